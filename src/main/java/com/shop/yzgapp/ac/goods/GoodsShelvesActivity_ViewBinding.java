/*
 * Binds GoodsShelvesActivity's four view fields to its layout by id, failing if a required view is
 * missing or has the wrong type, and clears them again in unbind. It attaches no click listeners;
 * the activity sets its own in code.
 */
package com.shop.yzgapp.ac.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shop.yzgapp.R;

public class GoodsShelvesActivity_ViewBinding implements Unbinder {
  private GoodsShelvesActivity target;

  @UiThread
  public GoodsShelvesActivity_ViewBinding(GoodsShelvesActivity target) {
    // Searches the window's decor view, so it works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsShelvesActivity_ViewBinding(GoodsShelvesActivity target, View source) {
    this.target = target;

    // The field rc_home_list is bound to the view with id rc_goods_list.
    target.rc_home_list = Utils.findRequiredViewAsType(source, R.id.rc_goods_list, "field 'rc_home_list'", RecyclerView.class);
    target.smart_refresh_view = Utils.findRequiredViewAsType(source, R.id.smart_refresh_view, "field 'smart_refresh_view'", SmartRefreshLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.tv_not_content = Utils.findRequiredViewAsType(source, R.id.tv_not_content, "field 'tv_not_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsShelvesActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_home_list = null;
    target.smart_refresh_view = null;
    target.ll_nodata = null;
    target.tv_not_content = null;
  }
}
