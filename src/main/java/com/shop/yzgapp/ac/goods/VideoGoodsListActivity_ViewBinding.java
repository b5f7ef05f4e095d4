/*
 * Finds the list, refresh layout, empty-state panel and message view of a VideoGoodsListActivity
 * under a root view and stores them in its bound fields. unbind clears them. A binding serves one
 * unbind: the target reference is dropped first, and any later call throws IllegalStateException.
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

public class VideoGoodsListActivity_ViewBinding implements Unbinder {
  private VideoGoodsListActivity target;

  @UiThread
  public VideoGoodsListActivity_ViewBinding(VideoGoodsListActivity target) {
    // Uses the decor view as the root, so setContentView has to run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoGoodsListActivity_ViewBinding(VideoGoodsListActivity target, View source) {
    this.target = target;

    // The field rc_home_list is filled from the id rc_goods_list, and a type mismatch fails here
    // rather than at first use.
    target.rc_home_list = Utils.findRequiredViewAsType(source, R.id.rc_goods_list, "field 'rc_home_list'", RecyclerView.class);
    target.smart_refresh_view = Utils.findRequiredViewAsType(source, R.id.smart_refresh_view, "field 'smart_refresh_view'", SmartRefreshLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.tv_not_content = Utils.findRequiredViewAsType(source, R.id.tv_not_content, "field 'tv_not_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_home_list = null;
    target.smart_refresh_view = null;
    target.ll_nodata = null;
    target.tv_not_content = null;
  }
}
