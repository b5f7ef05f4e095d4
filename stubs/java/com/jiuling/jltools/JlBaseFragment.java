// Stand-in for the base library com.jiuling.jltools: JlBaseFragment, inflates frgLayoutId() and binds ButterKnife.
package com.jiuling.jltools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class JlBaseFragment extends Fragment {

    private Unbinder unbinder;

    public abstract int frgLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registObservable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(frgLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        afteronCreateView();
        return view;
    }

    /** Runs once the layout is inflated and bound. */
    public void afteronCreateView() {
    }

    /** Called by the host when this page becomes the one shown. */
    public void pageSelected() {
    }

    public void registObservable() {
    }

    public void unRegistObservable() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        unRegistObservable();
        super.onDestroy();
    }
}
