/*
 * Binds HomeFragment's annotated fields to views found by id in the inflated layout and routes
 * clicks on four views to HomeFragment.onClick. The constructor does all lookups and listener
 * wiring at once; unbind reverses it by nulling every bound field and removing the listeners. The
 * null checks in HomeFragment's request callbacks rely on those nulled fields.
 */
package com.shop.yzgapp.frm.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shop.yzgapp.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held only so unbind can detach the click listeners these views were given.
   */
  private View iv_sidebar_view;
  private View tv_money_view;
  private View ll_goods_shelves_view;
  private View ll_my_goods_view;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.smart_refresh_view = Utils.findRequiredViewAsType(source, R.id.smart_refresh_view, "field 'smart_refresh_view'", SmartRefreshLayout.class);
    target.nsv_home = Utils.findRequiredViewAsType(source, R.id.nsv_home, "field 'nsv_home'", NestedScrollView.class);
    target.iv_top_bg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'iv_top_bg'", ImageView.class);
    target.iv_user_img = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'iv_user_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_unsettleamount = Utils.findRequiredViewAsType(source, R.id.tv_unsettleamount, "field 'tv_unsettleamount'", TextView.class);
    target.tv_today_sales_amount = Utils.findRequiredViewAsType(source, R.id.tv_today_sales_amount, "field 'tv_today_sales_amount'", TextView.class);
    target.tv_today_sales_num = Utils.findRequiredViewAsType(source, R.id.tv_today_sales_num, "field 'tv_today_sales_num'", TextView.class);
    target.tv_total_sales_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_sales_amount, "field 'tv_total_sales_amount'", TextView.class);
    target.tv_total_sales_num = Utils.findRequiredViewAsType(source, R.id.tv_total_sales_num, "field 'tv_total_sales_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sidebar, "method 'onClick'");
    iv_sidebar_view = view;
    // The debouncing listener lets a quick double tap reach onClick only once, and then
    // FastClickUtils applies its own check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money, "method 'onClick'");
    tv_money_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_shelves, "method 'onClick'");
    ll_goods_shelves_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_goods, "method 'onClick'");
    ll_my_goods_view = view;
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
    HomeFragment target = this.target;
    // A second unbind call fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so this binder keeps no reference to the fragment
    // afterwards.
    this.target = null;

    // Setting these to null is what HomeFragment's late request callbacks check for to skip
    // updating views.
    target.smart_refresh_view = null;
    target.nsv_home = null;
    target.iv_top_bg = null;
    target.iv_user_img = null;
    target.tv_name = null;
    target.tv_unsettleamount = null;
    target.tv_today_sales_amount = null;
    target.tv_today_sales_num = null;
    target.tv_total_sales_amount = null;
    target.tv_total_sales_num = null;

    // Removing the listeners drops their references to the fragment held through target.
    iv_sidebar_view.setOnClickListener(null);
    iv_sidebar_view = null;
    tv_money_view.setOnClickListener(null);
    tv_money_view = null;
    ll_goods_shelves_view.setOnClickListener(null);
    ll_goods_shelves_view = null;
    ll_my_goods_view.setOnClickListener(null);
    ll_my_goods_view = null;
  }
}
