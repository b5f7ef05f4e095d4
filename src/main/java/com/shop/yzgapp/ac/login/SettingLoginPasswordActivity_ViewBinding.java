/*
 * Connects a SettingLoginPasswordActivity to its layout by looking up the agreement image, the
 * submit text and the password input under a root view and storing them in the activity's fields.
 * Clicks on the submit text, the agreement layout and the agreement link all go to the activity's
 * single onClick through debouncing listeners. unbind clears the three fields and detaches all
 * three listeners, and it can run only once.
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

public class SettingLoginPasswordActivity_ViewBinding implements Unbinder {
  private SettingLoginPasswordActivity target;

  /**
   * Each of the three clickable views is held here so unbind can remove its listener; only the
   * submit text is also an activity field.
   */
  private View view7f08022e;

  private View view7f08020e;

  private View view7f0800df;

  @UiThread
  public SettingLoginPasswordActivity_ViewBinding(SettingLoginPasswordActivity target) {
    // Searches the whole window's decor view, so each required id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingLoginPasswordActivity_ViewBinding(final SettingLoginPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the required lookup fail at once instead of leaving the field null.
    target.iv_login_agreement = Utils.findRequiredViewAsType(source, R.id.iv_login_agreement, "field 'iv_login_agreement'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    view7f08022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", EditText.class);
    // The agreement layout and link get listeners only, since the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.ll_login_agreement, "method 'onClick'");
    view7f08020e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    view7f0800df = view;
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
    SettingLoginPasswordActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_login_agreement = null;
    target.tv_login = null;
    target.et_confirm_password = null;

    view7f08022e.setOnClickListener(null);
    view7f08022e = null;
    view7f08020e.setOnClickListener(null);
    view7f08020e = null;
    view7f0800df.setOnClickListener(null);
    view7f0800df = null;
  }
}
