/*
 * Assigns WithdrawalDetailsActivity's seven view fields from its layout by id, and clears them on
 * unbind. The screen has no click handlers, so the binding keeps nothing besides the target.
 */
package com.shop.yzgapp.ac.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class WithdrawalDetailsActivity_ViewBinding implements Unbinder {
  private WithdrawalDetailsActivity target;

  @UiThread
  public WithdrawalDetailsActivity_ViewBinding(WithdrawalDetailsActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalDetailsActivity_ViewBinding(WithdrawalDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if its id is missing or the view has
    // another type.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_withdrawal_price = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_price, "field 'tv_withdrawal_price'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.ll_modify_time = Utils.findRequiredViewAsType(source, R.id.ll_modify_time, "field 'll_modify_time'", LinearLayout.class);
    target.tv_modify_time = Utils.findRequiredViewAsType(source, R.id.tv_modify_time, "field 'tv_modify_time'", TextView.class);
    target.tv_bank_card = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tv_bank_card'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalDetailsActivity target = this.target;
    // Throws on a second unbind. target is cleared before the fields, so this check catches any
    // repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price = null;
    target.tv_status = null;
    target.tv_withdrawal_price = null;
    target.tv_create_time = null;
    target.ll_modify_time = null;
    target.tv_modify_time = null;
    target.tv_bank_card = null;
  }
}
