/*
 * Connects each bound field of OrderDetailsActivity to its view and releases it again through
 * ButterKnife's Unbinder interface. The one-argument constructor searches from the window's decor
 * view, while the other searches any root it is given. Each lookup fails if the id is missing or
 * the view has another type. unbind clears the held activity first, so a second call throws, and
 * then sets every field to null.
 */
package com.shop.yzgapp.ac.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.yzgapp.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private OrderDetailsActivity target;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Searches the whole window, so it must run after setContentView has placed the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the id is missing or the
        // type does not match.
        target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
        target.tv_shop_address = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tv_shop_address'", TextView.class);
        target.tv_tv_status = Utils.findRequiredViewAsType(source, R.id.tv_tv_status, "field 'tv_tv_status'", TextView.class);
        target.iv_goods_image = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'iv_goods_image'", ImageView.class);
        target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_color_size = Utils.findRequiredViewAsType(source, R.id.tv_color_size, "field 'tv_color_size'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_goods_code = Utils.findRequiredViewAsType(source, R.id.tv_goods_code, "field 'tv_goods_code'", TextView.class);
        target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
        target.tv_order_code = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tv_order_code'", TextView.class);
        target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
        target.ll_pay_time = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'll_pay_time'", LinearLayout.class);
        target.tv_order_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tv_order_pay_time'", TextView.class);
        target.ll_over_time = Utils.findRequiredViewAsType(source, R.id.ll_over_time, "field 'll_over_time'", LinearLayout.class);
        target.tv_order_over_time = Utils.findRequiredViewAsType(source, R.id.tv_order_over_time, "field 'tv_order_over_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be collected; after this the fields read
        // null, so any later use of them would fail.
        target.tv_shop_name = null;
        target.tv_shop_address = null;
        target.tv_tv_status = null;
        target.iv_goods_image = null;
        target.tv_goods_name = null;
        target.tv_price = null;
        target.tv_color_size = null;
        target.tv_count = null;
        target.tv_goods_code = null;
        target.tv_all_price = null;
        target.tv_order_code = null;
        target.tv_order_time = null;
        target.ll_pay_time = null;
        target.tv_order_pay_time = null;
        target.ll_over_time = null;
        target.tv_order_over_time = null;
    }
}
