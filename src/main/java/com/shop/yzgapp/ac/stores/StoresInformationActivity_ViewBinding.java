/*
 * Binds the store-information form of StoresInformationActivity: it looks views up by id under a
 * root view, writes the image selector, text views and edit fields into the activity's fields, and
 * attaches debouncing click listeners that all forward to the activity's single onClick. Five
 * views get listeners; three of them are also stored as activity fields, while the two upload
 * buttons are kept only here. unbind clears the activity's fields and detaches every listener, and
 * may run just once.
 */
package com.shop.yzgapp.ac.stores;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiuling.selectimagelayout.ImageSelView;
import com.shop.yzgapp.R;

public class StoresInformationActivity_ViewBinding implements Unbinder {
  private StoresInformationActivity target;

  /**
   * Views that carry a click listener, kept so unbind can remove it.
   */
  private View tvChooseCityView;
  private View tvWorkingTimeView;
  private View tvSubmitStoresInfoView;
  private View tvUploadPersonalCardView;
  private View tvUploadBusinessLicenseView;

  @UiThread
  public StoresInformationActivity_ViewBinding(StoresInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoresInformationActivity_ViewBinding(final StoresInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks that it is an ImageSelView, throwing
    // with this description otherwise.
    target.image_sel_view = Utils.findRequiredViewAsType(source, R.id.image_sel_view, "field 'image_sel_view'", ImageSelView.class);
    // One lookup serves both the field and the listener, so the same view is cast into the
    // activity and also remembered in tvChooseCityView.
    view = Utils.findRequiredView(source, R.id.tv_choose_city, "field 'tv_choose_city' and method 'onClick'");
    target.tv_choose_city = Utils.castView(view, R.id.tv_choose_city, "field 'tv_choose_city'", TextView.class);
    tvChooseCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_working_time, "field 'tv_working_time' and method 'onClick'");
    target.tv_working_time = Utils.castView(view, R.id.tv_working_time, "field 'tv_working_time'", TextView.class);
    tvWorkingTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_shop_name = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'et_shop_name'", EditText.class);
    target.et_people_name = Utils.findRequiredViewAsType(source, R.id.et_people_name, "field 'et_people_name'", EditText.class);
    target.et_telephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'et_telephone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_stores_info, "field 'tv_submit_stores_info' and method 'onClick'");
    target.tv_submit_stores_info = Utils.castView(view, R.id.tv_submit_stores_info, "field 'tv_submit_stores_info'", TextView.class);
    tvSubmitStoresInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_address is bound as a TextView, so the cast accepts any TextView in the layout, an
    // EditText included.
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", TextView.class);
    // The upload buttons are only clickable here; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.tv_upload_personal_card, "method 'onClick'");
    tvUploadPersonalCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_business_license, "method 'onClick'");
    tvUploadBusinessLicenseView = view;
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
    // The target is copied to a local first because this.target is cleared before the activity's
    // fields are nulled.
    StoresInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_sel_view = null;
    target.tv_choose_city = null;
    target.tv_working_time = null;
    target.et_shop_name = null;
    target.et_people_name = null;
    target.et_telephone = null;
    target.tv_submit_stores_info = null;
    target.et_address = null;

    // Removing the listeners lets the views drop the anonymous listeners, which hold target, so
    // the views no longer keep the activity reachable.
    tvChooseCityView.setOnClickListener(null);
    tvChooseCityView = null;
    tvWorkingTimeView.setOnClickListener(null);
    tvWorkingTimeView = null;
    tvSubmitStoresInfoView.setOnClickListener(null);
    tvSubmitStoresInfoView = null;
    tvUploadPersonalCardView.setOnClickListener(null);
    tvUploadPersonalCardView = null;
    tvUploadBusinessLicenseView.setOnClickListener(null);
    tvUploadBusinessLicenseView = null;
  }
}
