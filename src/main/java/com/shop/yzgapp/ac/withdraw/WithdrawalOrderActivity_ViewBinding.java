/*
 * Binds WithdrawalOrderActivity's list, no-data panel and message view by id, and clears them
 * again. The one-argument constructor searches the activity's decor view; the two-argument one
 * searches whatever root view it is given. unbind nulls the target's fields and may run only once
 * per binding.
 */
package com.shop.yzgapp.ac.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class WithdrawalOrderActivity_ViewBinding implements Unbinder {
  private WithdrawalOrderActivity target;

  @UiThread
  public WithdrawalOrderActivity_ViewBinding(WithdrawalOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalOrderActivity_ViewBinding(WithdrawalOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the error.
    target.rc_withdrawal_list = Utils.findRequiredViewAsType(source, R.id.rc_withdrawal_list, "field 'rc_withdrawal_list'", RecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.tv_not_content = Utils.findRequiredViewAsType(source, R.id.tv_not_content, "field 'tv_not_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalOrderActivity target = this.target;
    // A second unbind throws IllegalStateException because target was already set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_withdrawal_list = null;
    target.ll_nodata = null;
    target.tv_not_content = null;
  }
}
