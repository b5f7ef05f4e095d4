/*
 * Connects MainActivity to its layout with ButterKnife: the constructor finds each required view,
 * assigns eight fields on the activity, and attaches debouncing click listeners that all forward
 * to MainActivity.onClick. Each clickable view is kept in its own field so unbind can detach its
 * listener later. unbind then clears the activity's fields and these references, and a second call
 * throws.
 */
package com.shop.yzgapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * Each of the eight view fields below holds one clickable view so unbind can remove its
   * listener; the number in the name is used only as a label.
   */
  private View view2131231161;

  private View view2131230930;

  private View view2131231165;

  private View view2131231041;

  private View view2131231178;

  private View view2131231137;

  private View view2131231188;

  private View view2131231233;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With only an activity given, views are searched in the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view is the wrong type; the text in
    // quotes names the field in that error.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", AHBottomNavigationViewPager.class);
    target.bottom_navigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottom_navigation'", AHBottomNavigation.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout_main, "field 'drawer_layout'", DrawerLayout.class);
    target.rl_sliding_left = Utils.findRequiredViewAsType(source, R.id.rl_sliding_left, "field 'rl_sliding_left'", RelativeLayout.class);
    // Views that are both fields and click targets are found once, cast for the field, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_clear_the_cache, "field 'tv_clear_the_cache' and method 'onClick'");
    target.tv_clear_the_cache = Utils.castView(view, R.id.tv_clear_the_cache, "field 'tv_clear_the_cache'", TextView.class);
    view2131231161 = view;
    // The debouncing listener drops a click that comes while an earlier one is still pending,
    // before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_img, "field 'iv_user_img' and method 'onClick'");
    target.iv_user_img = Utils.castView(view, R.id.iv_user_img, "field 'iv_user_img'", ImageView.class);
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_publish_video, "field 'rl_publish_video' and method 'onClick'");
    target.rl_publish_video = Utils.castView(view, R.id.rl_publish_video, "field 'rl_publish_video'", RelativeLayout.class);
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Feedback, account, deal, update and support entries get only a listener; the activity holds
    // no field for them.
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    view2131231178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_information, "method 'onClick'");
    view2131231137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_merchants_deal, "method 'onClick'");
    view2131231188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_app, "method 'onClick'");
    view2131231233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_customer_service, "method 'onClick'");
    view2131231165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding drops its hold on the activity even though the field clearing
    // follows.
    this.target = null;

    target.view_pager = null;
    target.bottom_navigation = null;
    target.drawer_layout = null;
    target.rl_sliding_left = null;
    target.tv_clear_the_cache = null;
    target.iv_user_img = null;
    target.tv_user_name = null;
    target.rl_publish_video = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    view2131231161.setOnClickListener(null);
    view2131231161 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
    view2131231178.setOnClickListener(null);
    view2131231178 = null;
    view2131231137.setOnClickListener(null);
    view2131231137 = null;
    view2131231188.setOnClickListener(null);
    view2131231188 = null;
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
    view2131231165.setOnClickListener(null);
    view2131231165 = null;
  }
}
