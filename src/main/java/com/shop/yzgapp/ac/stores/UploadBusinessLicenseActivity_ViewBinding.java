/*
 * Connects UploadBusinessLicenseActivity's license image and submit button to its onClick through
 * debouncing listeners, and stores the image view into the activity's iv_business_license field.
 * The two views are remembered so unbind can detach the listeners; unbind also clears the
 * activity's field and throws if run twice.
 */
package com.shop.yzgapp.ac.stores;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class UploadBusinessLicenseActivity_ViewBinding implements Unbinder {
  private UploadBusinessLicenseActivity target;

  private View ivBusinessLicenseView;
  private View tvSubmitBusinessLicenseView;

  @UiThread
  public UploadBusinessLicenseActivity_ViewBinding(UploadBusinessLicenseActivity target) {
    // With no root given, the lookup starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadBusinessLicenseActivity_ViewBinding(
      final UploadBusinessLicenseActivity target, View source) {
    this.target = target;

    View view;
    // The image view is both a field and a click target, so one lookup feeds both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'iv_business_license' and method 'onClick'");
    target.iv_business_license = Utils.castView(view, R.id.iv_business_license, "field 'iv_business_license'", ImageView.class);
    ivBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button only gets a listener; it is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.tv_submit_business_license, "method 'onClick'");
    tvSubmitBusinessLicenseView = view;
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
    // The local copy keeps the activity reachable for clearing its field after this.target is set
    // to null.
    UploadBusinessLicenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_business_license = null;

    ivBusinessLicenseView.setOnClickListener(null);
    ivBusinessLicenseView = null;
    tvSubmitBusinessLicenseView.setOnClickListener(null);
    tvSubmitBusinessLicenseView = null;
  }
}
