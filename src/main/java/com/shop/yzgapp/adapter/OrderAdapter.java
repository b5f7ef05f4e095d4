/*
 * Binds OrderVo rows with the goods price, name and code, the first goods image, a
 * status-dependent time line, and a button that opens the order details screen. Image loads are
 * skipped when the view's tag already holds the same URL. onViewRecycled cancels the load and
 * resets the tag, so a reused view reloads its image.
 */
package com.shop.yzgapp.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jiuling.jltools.adapter.JlBaseRcAdpater;
import com.jiuling.jltools.adapter.JlRcViewHodler;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.ScreenUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.order.OrderDetailsActivity;
import com.shop.yzgapp.vo.OrderVo;
import com.shop.yzgapp.widget.CornerTransformView;
import com.tortalia.common.BaseActivity;

import org.apache.commons.lang3.StringUtils;

public class OrderAdapter extends JlBaseRcAdpater<OrderVo> {

    /**
     * Used as the Glide context, for dp conversion and to start the details activity.
     */
    BaseActivity mBaseActivity;

    public OrderAdapter(BaseActivity mBaseActivity) {
        this.mBaseActivity = mBaseActivity;
    }

    @NonNull
    @Override
    public JlRcViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rc_item_order_list, viewGroup, false);
        return new JlRcViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JlRcViewHodler jlRcViewHodler, int i) {
        TextView tv_create_time = (TextView) jlRcViewHodler.get(R.id.tv_create_time);
        ImageView iv_shop_image = (ImageView) jlRcViewHodler.get(R.id.iv_shop_image);
        TextView tv_shop_name = (TextView) jlRcViewHodler.get(R.id.tv_shop_name);
        TextView tv_shop_price = (TextView) jlRcViewHodler.get(R.id.tv_shop_price);
        TextView tv_goods_code = (TextView) jlRcViewHodler.get(R.id.tv_goods_code);
        TextView tv_look_order_details = (TextView) jlRcViewHodler.get(R.id.tv_look_order_details);

        OrderVo orderVo = getItem(i);
        // The price shown is the goods retail price, prefixed with "￥".
        tv_shop_price.setText("￥" + orderVo.getGoods().getRetailPrice());
        tv_shop_name.setText(orderVo.getGoods().getGoodName());
        tv_goods_code.setText("货号：" + orderVo.getGoods().getGoodsCode());
        // getGoods() and getGoodsImages() are required here. Only the first image URL is used.
        if (!orderVo.getGoods().getGoodsImages().isEmpty() && StringUtils.isNotBlank(orderVo.getGoods().getGoodsImages().get(0))) {
            // The first image URL is compared with the tag stored under the view's id. Example:
            // the tag "a.jpg" and a bound URL "a.jpg" skip the load, while a bound URL "b.jpg"
            // loads the new image and stores "b.jpg" as the tag.
            if (!orderVo.getGoods().getGoodsImages().get(0).equals(iv_shop_image.getTag(R.id.iv_shop_image))) {
                // The radius here is 3 dp, converted to pixels.
                CornerTransformView cornerTransformView = new CornerTransformView(mBaseActivity, ScreenUtils.dip2px(mBaseActivity, 3));
                cornerTransformView.setExceptCorner(false, false, false, false);
                Glide.with(mBaseActivity)
                        .load(orderVo.getGoods().getGoodsImages().get(0))
                        .apply(RequestOptions.bitmapTransform(cornerTransformView))
                        .into(iv_shop_image);
                iv_shop_image.setTag(R.id.iv_shop_image, orderVo.getGoods().getGoodsImages().get(0));
            }
        } else {
            Glide.with(mBaseActivity).load(R.drawable.shape_fillet_f2f2f2_3dp).into(iv_shop_image);
            // The tag is cleared to null on the placeholder path, so the next real URL never
            // matches it and always loads.
            iv_shop_image.setTag(R.id.iv_shop_image, null);
        }

        // UN_PAY shows the creation time, PAYED the payment time, and COMPLETE the modify time
        // labelled as the deal time. Other statuses show none.
        switch (orderVo.getStatus()) {
            case "UN_PAY": //待付款
                tv_create_time.setText("创建时间：" + orderVo.getCreateTime());
                break;
            case "PAYED"://已支付
                tv_create_time.setText("付款时间：" + orderVo.getPayTime());
                break;
            case "COMPLETE"://完成
                tv_create_time.setText("成交时间：" + orderVo.getModifyTime());
                break;
            default://其他
                tv_create_time.setText("");
        }

        tv_look_order_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.preventFastClick()) {
                    // Opens the details screen with the order id captured when the row was bound.
                    OrderDetailsActivity.startthis(mBaseActivity, orderVo.getOrderId());
                }
            }
        });


    }


    /**
     * Cancels the pending load and resets the tag to "", so the next bind of this view always
     * reloads.
     */
    @Override
    public void onViewRecycled(@NonNull JlRcViewHodler holder) {
        super.onViewRecycled(holder);
        ImageView iv = (ImageView) holder.get(R.id.iv_shop_image);
        if (iv != null) {
            Glide.with(mBaseActivity).clear(iv);
            iv.setTag(R.id.iv_shop_image, "");
        }
    }

    /**
     * Ids are positions, not order ids.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
}
