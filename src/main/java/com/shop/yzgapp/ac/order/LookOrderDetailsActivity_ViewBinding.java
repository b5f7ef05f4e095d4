/*
 * Connects a LookOrderDetailsActivity to its layout by looking up fourteen views under a root view
 * and assigning each to the matching activity field. Only the confirm pick-up text gets a click
 * listener, a debouncing one that forwards to the activity's onClick. unbind nulls all fourteen
 * fields and detaches that listener, and it refuses to run a second time. Every lookup is
 * required, so a layout missing any of these ids fails while binding instead of leaving a null
 * field.
 */
package com.shop.yzgapp.ac.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class LookOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; it is set to null on the first unbind.
   */
  private LookOrderDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field for the view has
   * been cleared.
   */
  private View view7f08021c;

  @UiThread
  public LookOrderDetailsActivity_ViewBinding(LookOrderDetailsActivity target) {
    // Uses the window's decor view as the search root, so the ids must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookOrderDetailsActivity_ViewBinding(final LookOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.iv_goods_image = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'iv_goods_image'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_color_size = Utils.findRequiredViewAsType(source, R.id.tv_color_size, "field 'tv_color_size'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_goods_code = Utils.findRequiredViewAsType(source, R.id.tv_goods_code, "field 'tv_goods_code'", TextView.class);
    target.tv_order_code = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tv_order_code'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_order_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tv_order_pay_time'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast to TextView for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit_code, "field 'tv_submit_code' and method 'onClick'");
    target.tv_submit_code = Utils.castView(view, R.id.tv_submit_code, "field 'tv_submit_code'", TextView.class);
    view7f08021c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These remaining views get no listeners; they are filled by the activity after the order
    // loads.
    target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
    target.tv_not_order_details = Utils.findRequiredViewAsType(source, R.id.tv_not_order_details, "field 'tv_not_order_details'", TextView.class);
    target.ll_order_mo_time = Utils.findRequiredViewAsType(source, R.id.ll_order_mo_time, "field 'll_order_mo_time'", LinearLayout.class);
    target.tv_order_mo_time = Utils.findRequiredViewAsType(source, R.id.tv_order_mo_time, "field 'tv_order_mo_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookOrderDetailsActivity target = this.target;
    // A repeated call finds target already null and throws rather than clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.iv_goods_image = null;
    target.tv_goods_name = null;
    target.tv_price = null;
    target.tv_color_size = null;
    target.tv_count = null;
    target.tv_goods_code = null;
    target.tv_order_code = null;
    target.tv_order_time = null;
    target.tv_order_pay_time = null;
    target.tv_submit_code = null;
    target.tv_all_price = null;
    target.tv_not_order_details = null;
    target.ll_order_mo_time = null;
    target.tv_order_mo_time = null;

    // The listener is removed so the view no longer calls into the unbound activity.
    view7f08021c.setOnClickListener(null);
    view7f08021c = null;
  }
}
