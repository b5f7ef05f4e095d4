/*
 * Connects the activity's two card previews and its submit button to their views, and sends all
 * three clicks to the activity's onClick through DebouncingOnClickListener. The constructor fills
 * the view fields and attaches the listeners. unbind reverses this and may run only once.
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

public class UploadPersonalCardActivity_ViewBinding implements Unbinder {
  private UploadPersonalCardActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131230913;

  private View view2131230914;

  private View view2131231220;

  @UiThread
  public UploadPersonalCardActivity_ViewBinding(UploadPersonalCardActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPersonalCardActivity_ViewBinding(final UploadPersonalCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.iv_card_front, "field 'iv_card_front' and method 'onClick'");
    target.iv_card_front = Utils.castView(view, R.id.iv_card_front, "field 'iv_card_front'", ImageView.class);
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_verso, "field 'iv_card_verso' and method 'onClick'");
    target.iv_card_verso = Utils.castView(view, R.id.iv_card_verso, "field 'iv_card_verso'", ImageView.class);
    view2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button has no field on the activity; it is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.tv_submit_personal_card, "method 'onClick'");
    view2131231220 = view;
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
    UploadPersonalCardActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_card_front = null;
    target.iv_card_verso = null;

    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
    view2131231220.setOnClickListener(null);
    view2131231220 = null;
  }
}
