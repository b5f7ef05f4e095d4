/*
 * Binds BankWithdrawalActivity's view fields and click handler to its layout. The constructor
 * looks up each required view by id and assigns it to the activity's package-visible field. It
 * also attaches a debouncing listener to each of the four clickable views that forwards to the
 * activity's onClick. unbind undoes both steps. The clickable views are kept in private fields so
 * unbind can later remove their listeners.
 */
package com.shop.yzgapp.ac.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class BankWithdrawalActivity_ViewBinding implements Unbinder {
  private BankWithdrawalActivity target;

  private View viewTvAddCard;

  private View viewTvSubmitWithdrawal;

  private View viewTvAddBankCard;

  private View viewTvAllWithdrawal;

  @UiThread
  public BankWithdrawalActivity_ViewBinding(BankWithdrawalActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankWithdrawalActivity_ViewBinding(final BankWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type. The text argument is used only in that message.
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.iv_bank_icon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'iv_bank_icon'", ImageView.class);
    target.tv_bank_card = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tv_bank_card'", TextView.class);
    target.ll_add_card = Utils.findRequiredViewAsType(source, R.id.ll_add_card, "field 'll_add_card'", LinearLayout.class);
    // tv_add_card is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_add_card, "field 'tv_add_card' and method 'onClick'");
    target.tv_add_card = Utils.castView(view, R.id.tv_add_card, "field 'tv_add_card'", TextView.class);
    viewTvAddCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_can_price = Utils.findRequiredViewAsType(source, R.id.tv_can_price, "field 'tv_can_price'", TextView.class);
    // The remaining click targets have no field in the activity; they are found only to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_submit_withdrawal, "method 'onClick'");
    viewTvSubmitWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_bank_card, "method 'onClick'");
    viewTvAddBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_withdrawal, "method 'onClick'");
    viewTvAllWithdrawal = view;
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
    BankWithdrawalActivity target = this.target;
    // A second unbind throws. target is set to null before the fields are cleared, so this check
    // always detects it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so the activity no longer holds the views.
    target.et_price = null;
    target.iv_bank_icon = null;
    target.tv_bank_card = null;
    target.ll_add_card = null;
    target.tv_add_card = null;
    target.tv_can_price = null;

    // Removes each listener so the views stop referencing the activity through it.
    viewTvAddCard.setOnClickListener(null);
    viewTvAddCard = null;
    viewTvSubmitWithdrawal.setOnClickListener(null);
    viewTvSubmitWithdrawal = null;
    viewTvAddBankCard.setOnClickListener(null);
    viewTvAddBankCard = null;
    viewTvAllWithdrawal.setOnClickListener(null);
    viewTvAllWithdrawal = null;
  }
}
