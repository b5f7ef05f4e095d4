/*
 * Binds MyPublicVideoFragment's grid and empty-state view by id, checking each view's type, and
 * sets both fields to null on unbind; a second unbind throws because target is already cleared.
 */
package com.shop.yzgapp.frm.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class MyPublicVideoFragment_ViewBinding implements Unbinder {
  private MyPublicVideoFragment target;

  @UiThread
  public MyPublicVideoFragment_ViewBinding(MyPublicVideoFragment target, View source) {
    this.target = target;

    target.rc_my_public_video = Utils.findRequiredViewAsType(source, R.id.rc_my_public_video, "field 'rc_my_public_video'", RecyclerView.class);
    // ll_nodata becoming null on unbind is what the fragment's finish callback checks before it
    // touches the empty view.
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublicVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_my_public_video = null;
    target.ll_nodata = null;
  }
}
