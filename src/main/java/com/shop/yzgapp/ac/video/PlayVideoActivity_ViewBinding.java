/*
 * Binds PlayVideoActivity's views and click handlers using ButterKnife's helpers. The constructor
 * looks up the player, title and two icons and stores them in the activity's fields. It routes
 * four clickable views to the activity's single onClick and keeps each view so that unbind can
 * detach its listener. The binding must be created after the activity's content view is set, and
 * unbind may run only once.
 */
package com.shop.yzgapp.ac.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;
import com.shop.yzgapp.widget.MyVideoPlayer;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  private PlayVideoActivity target;

  /**
   * Holds the settings icon so unbind can remove its listener; the three fields below do the same
   * for the other clickable views.
   */
  private View view2131230933;

  private View view2131230934;

  private View view2131230916;

  private View view2131231239;

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the field if the id is missing from the
    // layout or the view has a different type.
    target.my_video = Utils.findRequiredViewAsType(source, R.id.my_video, "field 'my_video'", MyVideoPlayer.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_video_setting, "field 'iv_video_setting' and method 'onClick'");
    target.iv_video_setting = Utils.castView(view, R.id.iv_video_setting, "field 'iv_video_setting'", ImageView.class);
    view2131230933 = view;
    // ButterKnife's debouncing listener filters out rapid repeated taps before it forwards the
    // view to target.onClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_share, "field 'iv_video_share' and method 'onClick'");
    target.iv_video_share = Utils.castView(view, R.id.iv_video_share, "field 'iv_video_share'", ImageView.class);
    view2131230934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and shop views get a listener only and no field, because the activity declares no
    // field for them.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "method 'onClick'");
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_shop, "method 'onClick'");
    view2131231239 = view;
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
    PlayVideoActivity target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_video = null;
    target.tv_title = null;
    target.iv_video_setting = null;
    target.iv_video_share = null;

    // Removing the listeners drops their references to the activity, so views that outlive it do
    // not keep it reachable.
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
    view2131230934.setOnClickListener(null);
    view2131230934 = null;
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131231239.setOnClickListener(null);
    view2131231239 = null;
  }
}
