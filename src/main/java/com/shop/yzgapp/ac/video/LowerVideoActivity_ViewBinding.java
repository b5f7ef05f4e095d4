/*
 * Binds LowerVideoActivity's list, empty-state and refresh-layout fields to views found by id, and
 * clears them on unbind. With the single-argument constructor, the search starts at the window's
 * decor view, so the layout must already be set. A missing id or a view of the wrong type makes
 * the lookup fail.
 */
package com.shop.yzgapp.ac.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shop.yzgapp.R;

public class LowerVideoActivity_ViewBinding implements Unbinder {
  private LowerVideoActivity target;

  @UiThread
  public LowerVideoActivity_ViewBinding(LowerVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LowerVideoActivity_ViewBinding(LowerVideoActivity target, View source) {
    this.target = target;

    // Each field is assigned from the view with the same-named id, checked against the declared
    // type.
    target.rc_lower_video = Utils.findRequiredViewAsType(source, R.id.rc_lower_video, "field 'rc_lower_video'", RecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.smart_refresh_view = Utils.findRequiredViewAsType(source, R.id.smart_refresh_view, "field 'smart_refresh_view'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LowerVideoActivity target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, LowerVideoActivity's onNetReqFinshed sees a null
    // smart_refresh_view and returns without touching the views.
    target.rc_lower_video = null;
    target.ll_nodata = null;
    target.smart_refresh_view = null;
  }
}
