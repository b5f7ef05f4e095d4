/*
 * Connects SearchShopActivity's annotated view fields to views found under a given root view and
 * routes taps on the cancel, search and add views to its onClick. Each click listener is a
 * debouncing listener. The three clickable views are kept so that unbind can detach their
 * listeners. unbind nulls the activity's view fields and works only once.
 */
package com.shop.yzgapp.ac.video.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class SearchShopActivity_ViewBinding implements Unbinder {
  private SearchShopActivity target;

  private View tvAddShopView;

  private View tvCancelView;

  private View ivSearchView;

  @UiThread
  public SearchShopActivity_ViewBinding(SearchShopActivity target) {
    // The window's decor view serves as the root, so lookups cover the whole layout set by
    // setContentView; this constructor must therefore run after the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchShopActivity_ViewBinding(final SearchShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, using the quoted field description in its message, when the id
    // is absent or the view has a different type.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.tv_not_content = Utils.findRequiredViewAsType(source, R.id.tv_not_content, "field 'tv_not_content'", TextView.class);
    target.rc_search_shop_list = Utils.findRequiredViewAsType(source, R.id.rc_search_shop_list, "field 'rc_search_shop_list'", RecyclerView.class);
    // tv_add_shop is both a field and a click target, so the view is looked up once, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_add_shop, "field 'tv_add_shop' and method 'onClick'");
    target.tv_add_shop = Utils.castView(view, R.id.tv_add_shop, "field 'tv_add_shop'", TextView.class);
    tvAddShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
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
    SearchShopActivity target = this.target;
    // Because target is cleared on the first call, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.ll_nodata = null;
    target.tv_not_content = null;
    target.rc_search_shop_list = null;
    target.tv_add_shop = null;

    // The listeners are removed from the stored views so they can no longer call into the released
    // activity.
    tvAddShopView.setOnClickListener(null);
    tvAddShopView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
