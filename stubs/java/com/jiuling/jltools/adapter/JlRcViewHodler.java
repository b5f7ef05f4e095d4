// Stand-in for the base library com.jiuling.jltools: JlRcViewHodler, a ViewHolder that finds and keeps its views.
package com.jiuling.jltools.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class JlRcViewHodler extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public JlRcViewHodler(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
