/*
 * Base adapter that keeps the list it was given and leaves holder creation and binding to
 * subclasses through onCreateHolder and onHolder. onCreateViewHolder records the parent and its
 * context before calling onCreateHolder, so getViewByRes works there and item layouts get the
 * list's layout params.
 */
package com.shop.yzgapp.ac.video.baseplay;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 视频列表适配器基类
 */
public abstract class BaseRecAdapter<T, K extends BaseRecViewHolder> extends RecyclerView.Adapter<K> {
    protected Context context;
    private List<T> mItems;
    private ViewGroup parent;

    public BaseRecAdapter(List<T> mItems) {
        // The list is kept by reference, so changes the caller makes show up after a notify call.
        this.mItems = mItems;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.parent = parent;
        this.context = parent.getContext();
        return onCreateHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        onHolder(holder, mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * 以列表为父布局加载item布局
     */
    public View getViewByRes(int layoutRes) {
        return LayoutInflater.from(context).inflate(layoutRes, parent, false);
    }

    public abstract void onHolder(K holder, T data, int position);

    public abstract K onCreateHolder();
}
