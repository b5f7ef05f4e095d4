/*
 * A RecyclerView.ViewHolder that only wraps the item view and adds no fields or behaviour.
 */
package com.shop.yzgapp.ac.video.baseplay;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecViewHolder extends RecyclerView.ViewHolder {
    public BaseRecViewHolder(View itemView) {
        super(itemView);
    }
}
