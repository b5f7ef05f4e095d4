// Stand-in for the base library com.jiuling.jltools: JlBaseRcAdpater, a RecyclerView adapter over a list of items.
package com.jiuling.jltools.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class JlBaseRcAdpater<T> extends RecyclerView.Adapter<JlRcViewHodler> {

    protected List<T> mItems = new ArrayList<>();

    /** The live list: callers change it, then notify. */
    public List<T> getmItems() {
        return mItems;
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
