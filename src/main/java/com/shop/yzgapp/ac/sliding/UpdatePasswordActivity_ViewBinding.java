/*
 * Binds UpdatePasswordActivity's three password fields to their views and sends clicks on the
 * update button to onClick through a debouncing listener. The button has no field in the activity,
 * so its view is held here only so the listener can be removed in unbind. unbind clears everything
 * and throws if it is called twice.
 */
package com.shop.yzgapp.ac.sliding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  private View view2131231202;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    // The decor view is the search root for every id, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", EditText.class);
    target.et_now_password = Utils.findRequiredViewAsType(source, R.id.et_now_password, "field 'et_now_password'", EditText.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", EditText.class);
    // If the view is missing, the lookup fails at bind time, and the error message names onClick
    // as the member that needs it.
    view = Utils.findRequiredView(source, R.id.tv_password_update, "method 'onClick'");
    view2131231202 = view;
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
    UpdatePasswordActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_old_password = null;
    target.et_now_password = null;
    target.et_confirm_password = null;

    view2131231202.setOnClickListener(null);
    view2131231202 = null;
  }
}
