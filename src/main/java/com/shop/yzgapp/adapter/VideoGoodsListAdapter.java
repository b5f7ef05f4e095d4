/*
 * Binds GoodsListVo items into rows showing an image, code, name and retail price. The first image
 * URL last loaded into a row's ImageView is cached in a view tag keyed by R.id.iv_goods_image.
 * Rebinding with the same URL therefore skips a new Glide load. onViewRecycled cancels the pending
 * load and resets that tag, so the next bind of a reused view always loads again.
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
import com.jiuling.jltools.util.ScreenUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.vo.GoodsListVo;
import com.shop.yzgapp.widget.CornerTransformView;
import com.tortalia.common.BaseActivity;

import org.apache.commons.lang3.StringUtils;

public class VideoGoodsListAdapter extends JlBaseRcAdpater<GoodsListVo> {

    BaseActivity mBaseActivity;

    public VideoGoodsListAdapter(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    @NonNull
    @Override
    public JlRcViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_video_goods_list, parent, false);

        return new JlRcViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JlRcViewHodler hodler, int position) {
        ImageView ivGoods = (ImageView) hodler.get(R.id.iv_goods_image);
        TextView tvGoodsCode = (TextView) hodler.get(R.id.tv_goods_code);
        TextView tvTitle = (TextView) hodler.get(R.id.tv_title);
        TextView tvGoodsPrice = (TextView) hodler.get(R.id.tv_goods_price);

        GoodsListVo goodsListVo = getItem(position);

        tvGoodsCode.setText("货号："+goodsListVo.getGoodsCode());
        // A blank name is shown as an empty string.
        tvTitle.setText(StringUtils.isNotBlank(goodsListVo.getGoodName())?goodsListVo.getGoodName():"");
        tvGoodsPrice.setText("￥"+goodsListVo.getRetailPrice());

        // Loads the first image only when the list is non-empty and its first entry is not blank.
        // The list itself must be non-null.
        if (!goodsListVo.getGoodsImages().isEmpty() && StringUtils.isNotBlank(goodsListVo.getGoodsImages().get(0))) {
            // Compares against the cached tag. A null or "" tag never equals a non-blank URL, so a
            // fresh or recycled view always loads; a tag of "a.jpg" with the same URL skips the
            // load.
            if(!goodsListVo.getGoodsImages().get(0).equals(ivGoods.getTag(R.id.iv_goods_image))){
                CornerTransformView cornerTransformView = new CornerTransformView(mBaseActivity, ScreenUtils.dip2px(mBaseActivity, 5));
                cornerTransformView.setExceptCorner(false, false, true, true);
                RequestOptions options = RequestOptions.bitmapTransform(cornerTransformView).placeholder(R.drawable.shape_fillet_f2f2f2_topl_topr_5dp);
                Glide.with(mBaseActivity).load(goodsListVo.getGoodsImages().get(0)).apply(options).into(ivGoods);
                // Records the URL just requested, for the comparison on the next bind.
                ivGoods.setTag(R.id.iv_goods_image, goodsListVo.getGoodsImages().get(0));
            }
        } else {
            // A blank URL loads the placeholder shape itself, and forgets the URL last loaded.
            Glide.with(mBaseActivity).load(R.drawable.shape_fillet_f2f2f2_topl_topr_5dp).into(ivGoods);
            ivGoods.setTag(R.id.iv_goods_image, null);
        }
    }

    @Override
    public void onViewRecycled(@NonNull JlRcViewHodler holder) {
        ImageView ivGoods = holder.get(R.id.iv_goods_image);
        // The holder may not find the view, so the lookup is null-checked before clearing.
        if (null != ivGoods) {
            Glide.with(mBaseActivity).clear(ivGoods);
            // Resetting the tag to "" forces the next bind to reload instead of trusting an image
            // that Glide has just cleared.
            ivGoods.setTag(R.id.iv_goods_image, "");
        }
        // The base class runs its recycling after the image state is cleared.
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
