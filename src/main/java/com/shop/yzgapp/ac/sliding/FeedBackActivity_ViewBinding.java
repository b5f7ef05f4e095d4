/*
 * Connects FeedBackActivity's annotated fields and click handler to views in the inflated layout,
 * and detaches them again. The constructor looks up each view by id, assigns it to the activity,
 * and sends the submit view's clicks to onClick through a debouncing listener. unbind clears the
 * fields and the listener, and it may run only once per binding.
 */
package com.shop.yzgapp.ac.sliding;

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

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View view2131231217;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root for every id lookup, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.et_feedback_desc = Utils.findRequiredViewAsType(source, R.id.et_feedback_desc, "field 'et_feedback_desc'", EditText.class);
    target.image_sel_view = Utils.findRequiredViewAsType(source, R.id.image_sel_view, "field 'image_sel_view'", ImageSelView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // The submit view is fetched untyped, then cast for the field. The same reference is kept so
    // unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view2131231217 = view;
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
    FeedBackActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_feedback_desc = null;
    target.image_sel_view = null;
    target.et_phone = null;
    target.tv_submit = null;

    view2131231217.setOnClickListener(null);
    view2131231217 = null;
  }
}
