/*
 * Assigns LoginActivity's four view fields from views found under a root view and routes clicks on
 * four other views to its single onClick handler. References to those clickable views are kept so
 * unbind can detach their listeners. Clicks pass through DebouncingOnClickListener before reaching
 * the activity, which adds its own fast-click check. unbind works once: it nulls the target first,
 * so a second call throws.
 */
package com.shop.yzgapp.ac.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * This view and the three below are held only so unbind can remove their listeners; the activity
   * has no fields for them.
   */
  private View tvLoginView;

  private View llLoginAgreementView;

  private View tvAgreementView;

  private View llRegisteredView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.iv_login_agreement = Utils.findRequiredViewAsType(source, R.id.iv_login_agreement, "field 'iv_login_agreement'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.tv_login_err = Utils.findRequiredViewAsType(source, R.id.tv_login_err, "field 'tv_login_err'", TextView.class);
    // Uses findRequiredView without a type, since only click handling is needed and no field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginView = view;
    // Each listener captures the final target and passes the clicked view on. onClick then picks
    // its action by view id, so all four views share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Adding a click target means adding it here, to the activity's @OnClick id list and to
    // unbind, or its listener stays attached after unbind.
    view = Utils.findRequiredView(source, R.id.ll_login_agreement, "method 'onClick'");
    llLoginAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_registered, "method 'onClick'");
    llRegisteredView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_login_agreement = null;
    target.et_phone = null;
    target.et_password = null;
    target.tv_login_err = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    llLoginAgreementView.setOnClickListener(null);
    llLoginAgreementView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    llRegisteredView.setOnClickListener(null);
    llRegisteredView = null;
  }
}
