/*
 * Binds StoresActivity's two buttons by id and routes both clicks to its onClick through
 * debouncing listeners, keeping the views so unbind can detach the listeners and drop every
 * reference.
 */
package com.shop.yzgapp.ac.stores;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class StoresActivity_ViewBinding implements Unbinder {
  private StoresActivity target;

  private View tvStoresView;
  private View tvBackLoginView;

  @UiThread
  public StoresActivity_ViewBinding(StoresActivity target) {
    // With no root given, the ids are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoresActivity_ViewBinding(final StoresActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the string is only used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_stores, "method 'onClick'");
    tvStoresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_login, "method 'onClick'");
    tvBackLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvStoresView.setOnClickListener(null);
    tvStoresView = null;
    tvBackLoginView.setOnClickListener(null);
    tvBackLoginView = null;
  }
}
