/*
 * RecyclerView grid decoration that splits space into left and right insets by column and adds a
 * top inset from the second row on; spanCount must match the grid's column count.
 */
package com.shop.yzgapp.widget;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表间距：列与列、行与行之间都是space
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int spanCount;

    public SpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With space 30 and 3 columns, the left and right insets are 0/20, 10/10 and 20/0, so
        // every gap sums to 30 and every item loses 20.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Only rows after the first get a top gap, so the top edge stays flush.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
