/*
 * Binds UpLoadVideoActivity's view fields and sends taps on eight views to its single onClick.
 * Four of the clickable views are also stored on activity fields (iv_video, tv_add_shop,
 * tv_add_shop_number, tv_public_video). The other four (delete goods, save drafts, video
 * background, add tag) are click-only and are kept here only so unbind can remove their listeners.
 * Three more views are plain fields with no listener. unbind clears the seven activity fields and
 * then detaches and drops all eight listeners; calling it twice throws.
 */
package com.shop.yzgapp.ac.video.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class UpLoadVideoActivity_ViewBinding implements Unbinder {
  private UpLoadVideoActivity target;

  private View ivVideoView;

  private View tvAddShopView;

  private View tvAddShopNumberView;

  private View tvPublicVideoView;

  private View tvDeletedShopView;

  private View tvSaveDraftsView;

  private View tvVideoBgView;

  private View tvAddTagView;

  @UiThread
  public UpLoadVideoActivity_ViewBinding(UpLoadVideoActivity target) {
    // The decor view is the lookup root, so the activity's layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadVideoActivity_ViewBinding(final UpLoadVideoActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both field and click target is looked up once with findRequiredView, cast
    // with castView for the field, and stored in ivVideoView for teardown.
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'iv_video' and method 'onClick'");
    target.iv_video = Utils.castView(view, R.id.iv_video, "field 'iv_video'", ImageView.class);
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These plain lookups attach no listener, so they appear in unbind's field clearing but not in
    // its listener teardown.
    target.ll_shop_list = Utils.findRequiredViewAsType(source, R.id.ll_shop_list, "field 'll_shop_list'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_shop, "field 'tv_add_shop' and method 'onClick'");
    target.tv_add_shop = Utils.castView(view, R.id.tv_add_shop, "field 'tv_add_shop'", TextView.class);
    tvAddShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_shop_number, "field 'tv_add_shop_number' and method 'onClick'");
    target.tv_add_shop_number = Utils.castView(view, R.id.tv_add_shop_number, "field 'tv_add_shop_number'", TextView.class);
    tvAddShopNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rc_add_shop = Utils.findRequiredViewAsType(source, R.id.rc_add_shop, "field 'rc_add_shop'", RecyclerView.class);
    target.et_video_title = Utils.findRequiredViewAsType(source, R.id.et_video_title, "field 'et_video_title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_public_video, "field 'tv_public_video' and method 'onClick'");
    target.tv_public_video = Utils.castView(view, R.id.tv_public_video, "field 'tv_public_video'", TextView.class);
    tvPublicVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is a click-only view with no activity field, so a missing id fails with a message
    // naming only the method.
    view = Utils.findRequiredView(source, R.id.tv_deleted_shop, "method 'onClick'");
    tvDeletedShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_drafts, "method 'onClick'");
    tvSaveDraftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_bg, "method 'onClick'");
    tvVideoBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_tag, "method 'onClick'");
    tvAddTagView = view;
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
    UpLoadVideoActivity target = this.target;
    // The first call clears target, so any later call fails here before touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_video = null;
    target.ll_shop_list = null;
    target.tv_add_shop = null;
    target.tv_add_shop_number = null;
    target.rc_add_shop = null;
    target.et_video_title = null;
    target.tv_public_video = null;

    // Each stored view has its listener detached before the reference is dropped, so the released
    // activity no longer receives taps.
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    tvAddShopView.setOnClickListener(null);
    tvAddShopView = null;
    tvAddShopNumberView.setOnClickListener(null);
    tvAddShopNumberView = null;
    tvPublicVideoView.setOnClickListener(null);
    tvPublicVideoView = null;
    tvDeletedShopView.setOnClickListener(null);
    tvDeletedShopView = null;
    tvSaveDraftsView.setOnClickListener(null);
    tvSaveDraftsView = null;
    tvVideoBgView.setOnClickListener(null);
    tvVideoBgView = null;
    tvAddTagView.setOnClickListener(null);
    tvAddTagView = null;
  }
}
