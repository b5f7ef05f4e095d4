/*
 * Binds AddShopToVideoActivity's list, refresh layout, empty-state container and empty-state text.
 * It also routes the add button's clicks through ButterKnife's debouncing listener to the
 * activity's onClick. The button view is kept in a field so that unbind can remove its listener.
 * unbind then clears every bound field and may be called only once.
 */
package com.shop.yzgapp.ac.video.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shop.yzgapp.R;

public class AddShopToVideoActivity_ViewBinding implements Unbinder {
  private AddShopToVideoActivity target;

  private View view2131231140;

  @UiThread
  public AddShopToVideoActivity_ViewBinding(AddShopToVideoActivity target) {
    // Uses the decor view as the search root, so the content view must already be set when the
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddShopToVideoActivity_ViewBinding(final AddShopToVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent from the layout or the view is not of the
    // requested type.
    target.rv_shop_list = Utils.findRequiredViewAsType(source, R.id.rv_shop_list, "field 'rv_shop_list'", RecyclerView.class);
    target.smart_refresh_view = Utils.findRequiredViewAsType(source, R.id.smart_refresh_view, "field 'smart_refresh_view'", SmartRefreshLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.tv_not_content = Utils.findRequiredViewAsType(source, R.id.tv_not_content, "field 'tv_not_content'", TextView.class);
    // The add button is bound only to the click method; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_add_shop, "method 'onClick'");
    view2131231140 = view;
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
    AddShopToVideoActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_shop_list = null;
    target.smart_refresh_view = null;
    target.ll_nodata = null;
    target.tv_not_content = null;

    // Detaching the listener removes the button's reference to the activity before the stored view
    // is released.
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
  }
}
