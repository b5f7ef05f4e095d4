/*
 * Wires UnBindCardActivity's annotated fields and its click handler to the layout views. The
 * constructor looks up each view by id and fails when a required one is missing. Clicks on the
 * code view and the unbind view go through debouncing listeners to the activity's onClick, and
 * unbind reverses all of this once.
 */
package com.shop.yzgapp.ac.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class UnBindCardActivity_ViewBinding implements Unbinder {
  private UnBindCardActivity target;

  private View viewTvCode;

  private View viewTvUnbindCard;

  @UiThread
  public UnBindCardActivity_ViewBinding(UnBindCardActivity target) {
    // Searches the window's decor view, so it finds the views only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindCardActivity_ViewBinding(final UnBindCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    viewTvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // The unbind view has no field; it is kept only so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_unbind_card, "method 'onClick'");
    viewTvUnbindCard = view;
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
    UnBindCardActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_code = null;
    target.et_code = null;
    target.tv_phone = null;

    // Detaching the listeners drops their references to the activity.
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewTvUnbindCard.setOnClickListener(null);
    viewTvUnbindCard = null;
  }
}
