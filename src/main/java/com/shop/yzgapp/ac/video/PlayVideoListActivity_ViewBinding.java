/*
 * Binds PlayVideoListActivity's list and description views and connects the back button to its
 * onClick through a debouncing listener. The button view is kept so that unbind can detach the
 * listener and clear the bound fields, and unbind may be called only once.
 */
package com.shop.yzgapp.ac.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class PlayVideoListActivity_ViewBinding implements Unbinder {
  private PlayVideoListActivity target;

  private View view2131230916;

  @UiThread
  public PlayVideoListActivity_ViewBinding(PlayVideoListActivity target) {
    // Searches the whole window's view tree for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoListActivity_ViewBinding(final PlayVideoListActivity target, View source) {
    this.target = target;

    View view;
    target.rcv_play_video_list = Utils.findRequiredViewAsType(source, R.id.rcv_play_video_list, "field 'rcv_play_video_list'", RecyclerView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_go_back, "method 'onClick'");
    // This view is kept only so unbind can remove its listener, because the activity has no field
    // for it.
    view2131230916 = view;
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
    PlayVideoListActivity target = this.target;
    // Calling unbind again throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_play_video_list = null;
    target.tv_desc = null;

    // Clears the listener so the retained view stops referencing the activity.
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
  }
}
