/*
 * Turns the scrolling of a paged RecyclerView into page callbacks. onScrolled reports the first
 * visible page and its pixel offset on every scroll step, and onScrollStateChanged reports a newly
 * selected page once scrolling stops. Both share currentPosition, so a page is reported as
 * selected once per change. The layout manager must be a LinearLayoutManager, and offsets come
 * from getTop and getHeight, so paging is measured vertically.
 */
package com.shop.yzgapp.abstr;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 整页滑动（PagerSnapHelper）的RecyclerView，把滚动转换成翻页回调
 */
public abstract class SnapPageScrollListener extends RecyclerView.OnScrollListener {
    /**
     * -1 means no page has been reported yet.
     */
    private int currentPosition = -1;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Only a fully visible item counts, so stopping between pages yields NO_POSITION and
            // no callback.
            int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if (position != RecyclerView.NO_POSITION && position != currentPosition) {
                currentPosition = position;
                onPageSelected(position);
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(position);
        // A zero height would make the offset division NaN or infinite.
        if (view == null || view.getHeight() == 0) {
            return;
        }
        // E.g. a 1000 px page with its top at -250 gives an offset of 250 px and a positionOffset
        // of 0.25.
        int offsetPixels = -view.getTop();
        onPageScrolled(position, (float) offsetPixels / view.getHeight(), offsetPixels);
        // 首次布局（未滑动）时也给出当前页
        if (currentPosition == -1) {
            currentPosition = position;
            onPageSelected(position);
        }
    }

    public abstract void onPageSelected(int position);

    public abstract void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
