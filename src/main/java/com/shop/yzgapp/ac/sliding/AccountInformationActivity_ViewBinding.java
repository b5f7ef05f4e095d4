/*
 * Binds AccountInformationActivity's views by id. It fills the avatar, shop name and phone fields
 * and attaches debounced click listeners that forward taps on the shop name, the avatar row and
 * the update-password view to the activity's onClick. unbind reverses this by clearing the fields
 * and detaching the listeners.
 */
package com.shop.yzgapp.ac.sliding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class AccountInformationActivity_ViewBinding implements Unbinder {
  private AccountInformationActivity target;

  private View tvShopNameView;
  private View llUserImageView;
  private View tvUpdatePasswordView;

  @UiThread
  public AccountInformationActivity_ViewBinding(AccountInformationActivity target) {
    // Looks views up in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInformationActivity_ViewBinding(final AccountInformationActivity target, View source) {
    this.target = target;

    View view;
    target.iv_user_img = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'iv_user_img'", ImageView.class);
    // The shop name view is both a bound field and a click target, so it is looked up once and
    // used for both.
    view = Utils.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name' and method 'onClick'");
    target.tv_shop_name = Utils.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    tvShopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // The avatar row and the password view are click targets only; their views are kept just so
    // unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.ll_user_image, "method 'onClick'");
    llUserImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_password, "method 'onClick'");
    tvUpdatePasswordView = view;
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
    AccountInformationActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_img = null;
    target.tv_shop_name = null;
    target.tv_phone = null;

    tvShopNameView.setOnClickListener(null);
    tvShopNameView = null;
    llUserImageView.setOnClickListener(null);
    llUserImageView = null;
    tvUpdatePasswordView.setOnClickListener(null);
    tvUpdatePasswordView = null;
  }
}
