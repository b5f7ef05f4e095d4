/*
 * Connects WithdrawalSuccessActivity's two text views and its submit button. The button gets a
 * DebouncingOnClickListener that forwards taps to the activity's onClick. unbind clears the
 * fields, removes that listener and drops the button reference, after which the binding can't be
 * used again.
 */
package com.shop.yzgapp.ac.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class WithdrawalSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawalSuccessActivity target;

  /**
   * Holds the submit button so unbind can detach its listener later.
   */
  private View view2131231222;

  @UiThread
  public WithdrawalSuccessActivity_ViewBinding(WithdrawalSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalSuccessActivity_ViewBinding(final WithdrawalSuccessActivity target, View source) {
    this.target = target;

    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view2131231222 = Utils.findRequiredView(source, R.id.tv_submit_success, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick;
    // the activity adds its own FastClickUtils check on top of this.
    view2131231222.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalSuccessActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bank_name = null;
    target.tv_price = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131231222.setOnClickListener(null);
    view2131231222 = null;
  }
}
