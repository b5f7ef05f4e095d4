/*
 * Looks up four views under a root view and assigns them, type-checked, to the fields of a
 * MyGoodsListActivity. unbind nulls those fields again and works once only: it clears the stored
 * target first, so a second call throws.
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

public class MyGoodsListActivity_ViewBinding implements Unbinder {
  private MyGoodsListActivity target;

  @UiThread
  public MyGoodsListActivity_ViewBinding(MyGoodsListActivity target) {
    // The window's decor view is used as the root, so the content view must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoodsListActivity_ViewBinding(MyGoodsListActivity target, View source) {
    this.target = target;

    // The field name rc_home_list maps to the id rc_goods_list, so renaming either must keep this
    // pairing.
    target.rc_home_list = Utils.findRequiredViewAsType(source, R.id.rc_goods_list, "field 'rc_home_list'", RecyclerView.class);
    target.smart_refresh_view = Utils.findRequiredViewAsType(source, R.id.smart_refresh_view, "field 'smart_refresh_view'", SmartRefreshLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.tv_not_content = Utils.findRequiredViewAsType(source, R.id.tv_not_content, "field 'tv_not_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_home_list = null;
    target.smart_refresh_view = null;
    target.ll_nodata = null;
    target.tv_not_content = null;
  }
}
