/*
 * Binds EditShopNameActivity's et_shop_name field to its view by id, looking in the activity's
 * decor view by default; unbind clears the field again, and a second unbind throws because the
 * target reference is already null.
 */
package com.shop.yzgapp.ac.sliding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class EditShopNameActivity_ViewBinding implements Unbinder {
  private EditShopNameActivity target;

  @UiThread
  public EditShopNameActivity_ViewBinding(EditShopNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditShopNameActivity_ViewBinding(EditShopNameActivity target, View source) {
    this.target = target;

    target.et_shop_name = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'et_shop_name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditShopNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_shop_name = null;
  }
}
