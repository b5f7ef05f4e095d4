/*
 * Connects a RegisteredActivity to its layout: the constructor looks up the phone and code inputs
 * and two clickable views under a root view and stores them in the activity's fields. Clicks on
 * the verification-code text and on the go-login layout are both sent to the activity's onClick
 * through ButterKnife debouncing listeners. unbind reverses this by clearing the fields and
 * detaching both listeners, and it may run only once per binding.
 */
package com.shop.yzgapp.ac.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class RegisteredActivity_ViewBinding implements Unbinder {
  private RegisteredActivity target;

  /**
   * The clickable views are kept here, not only in the activity, so unbind can detach their
   * listeners after the activity fields are nulled.
   */
  private View view7f08022d;

  private View view7f08020d;

  @UiThread
  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'et_code'", EditText.class);
    // One lookup serves both the field and the listener, so the view is found once and then cast
    // to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'tv_get_verification_code' and method 'onClick'");
    target.tv_get_verification_code = Utils.castView(view, R.id.tv_get_verification_code, "field 'tv_get_verification_code'", TextView.class);
    view7f08022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_login, "method 'onClick'");
    view7f08020d = view;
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
    RegisteredActivity target = this.target;
    // A second unbind call finds target already null and throws instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.tv_get_verification_code = null;

    view7f08022d.setOnClickListener(null);
    view7f08022d = null;
    view7f08020d.setOnClickListener(null);
    view7f08020d = null;
  }
}
