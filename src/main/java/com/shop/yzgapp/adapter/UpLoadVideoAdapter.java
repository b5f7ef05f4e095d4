/*
 * Shows AddShopVo items as rows with a rounded image, name, code, price and a selection mark, for
 * picking goods to attach to an uploaded video. Tapping a row flips that item's selected flag and
 * redraws only that row. The selection lives on the item objects themselves, so whoever holds the
 * list reads the choice back from those items.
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
import com.shop.yzgapp.vo.AddShopVo;
import com.shop.yzgapp.widget.CornerTransformView;
import com.tortalia.common.BaseActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * 上传视频选择商品
 */
public class UpLoadVideoAdapter extends JlBaseRcAdpater<AddShopVo> {

    /**
     * Activity used as the Glide context and for dp-to-pixel conversion.
     */
    BaseActivity mBaseActivity;

    public UpLoadVideoAdapter(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    @NonNull
    @Override
    public JlRcViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_upload_video, parent, false);

        return new JlRcViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JlRcViewHodler hodler, int position) {
        ImageView imageView = (ImageView) hodler.get(R.id.iv_shop_image);
        TextView tvTitle = (TextView) hodler.get(R.id.tv_title);
        TextView tvGoodCode = (TextView) hodler.get(R.id.tv_goods_code);
        TextView tvGoodPrice = (TextView) hodler.get(R.id.tv_goods_price);
        ImageView ivSelected = (ImageView) hodler.get(R.id.iv_selected_shop);

        final AddShopVo addShopVo = getItem(position);

        // Corner radius is 3dp converted to pixels for the current screen density.
        CornerTransformView cornerTransformView = new CornerTransformView(mBaseActivity, ScreenUtils.dip2px(mBaseActivity, 3));
        cornerTransformView.setExceptCorner(false, false, true, true);
        RequestOptions options = RequestOptions.bitmapTransform(cornerTransformView).placeholder(R.drawable.shape_fillet_f2f2f2_3dp);
        // Takes imagesUrl when it is non-null and otherwise goodsImages, then loads its first
        // entry, so the chosen list needs at least one element.
        Glide.with(mBaseActivity).load((null != addShopVo.getImagesUrl() ? addShopVo.getImagesUrl() : addShopVo.getGoodsImages()).get(0)).apply(options).into(imageView);
        tvTitle.setText(addShopVo.getGoodsName());
        tvGoodCode.setText("货号：" + addShopVo.getGoodsCode());
        // A blank goodsPrice (null, empty or whitespace only) falls back to retailPrice; for
        // example, a goodsPrice of " " shows the retail price instead.
        tvGoodPrice.setText("￥" + (StringUtils.isNotBlank(addShopVo.getGoodsPrice()) ? addShopVo.getGoodsPrice() : addShopVo.getRetailPrice()));

        // The icon is set in both branches because row views are reused, and a recycled row would
        // otherwise keep the previous item's mark.
        if (addShopVo.isSelected()) {
            ivSelected.setImageResource(R.mipmap.icon_select_circles);
        } else {
            ivSelected.setImageResource(R.mipmap.icon_uncheck);
        }

        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // preventFastClick returning false means the tap came too soon after the last one,
                // and such taps are ignored.
                if (!FastClickUtils.preventFastClick()) {
                    return;
                }
                // Toggles the flag on the item and rebinds just this row so the mark updates.
                getItem(position).setSelected(!addShopVo.isSelected());
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Item ids are simply the row positions.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
}
