/*
 * Lists goods that can be attached to a video; each row shows a rounded cover, the code, name,
 * price and a check mark. Tapping a row flips that item's choose flag and rebinds the row. An item
 * already marked by isHave gets a toast instead. Selection lives only in the AddShopVo objects, so
 * choices are read back from the adapter's items.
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
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.vo.AddShopVo;
import com.shop.yzgapp.widget.CornerTransformView;
import com.tortalia.common.BaseActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * 添加商品到视频中
 */
public class AddShopToVideoAdapter extends JlBaseRcAdpater<AddShopVo> {

    /**
     * Serves as Glide's request owner, as the context for the corner transform and the dip
     * conversion, and as the toast context.
     */
    BaseActivity mBaseActivity;

    public AddShopToVideoAdapter(BaseActivity activity) {
        mBaseActivity = activity;
    }

    @Override
    public JlRcViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rc_item_add_shop, viewGroup, false);
        return new JlRcViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JlRcViewHodler viewHodler, final int i) {
        ImageView ivCertHead;//商品封面头像
        TextView tvGoodsCode;//商品编码
        ImageView ivChoose;//是否选中
        TextView tvTitle;//商品名称
        TextView tvGoodsPrice;//商品价格
        ivCertHead = (ImageView) viewHodler.get(R.id.iv_shop_image);
        tvGoodsCode = (TextView) viewHodler.get(R.id.tv_goods_code);
        ivChoose = (ImageView) viewHodler.get(R.id.iv_choose_goods);
        tvTitle = (TextView) viewHodler.get(R.id.tv_title);
        tvGoodsPrice = (TextView) viewHodler.get(R.id.tv_goods_price);

        final AddShopVo item = getItem(i);

        //设置圆角
        CornerTransformView cornerTransformView = new CornerTransformView(mBaseActivity, ScreenUtils.dip2px(mBaseActivity, 5));
        // The corner radius is 5dp converted to pixels for the current screen.
        cornerTransformView.setExceptCorner(false, false, false, false);

        // The cover is the first entry of getImagesUrl when that list is non-null, otherwise the
        // first entry of getGoodsImages; the grey placeholder shows while it loads.
        Glide.with(mBaseActivity)
                .load((item.getImagesUrl()!=null?item.getImagesUrl():item.getGoodsImages()).get(0))
                .apply(RequestOptions.bitmapTransform(cornerTransformView)
                        .placeholder(R.drawable.shape_fillet_f2f2f2_3dp)
                )
                .into(ivCertHead);
        tvGoodsCode.setText(item.getGoodsCode());
        tvTitle.setText(item.getGoodsName());
        // A non-blank goods price wins over the retail price; for example, a blank goodsPrice with
        // retailPrice "59" shows "￥59".
        tvGoodsPrice.setText("￥"+(StringUtils.isNotBlank(item.getGoodsPrice())?item.getGoodsPrice():item.getRetailPrice()));
        if (item.isChoose()){
            ivChoose.setImageResource(R.mipmap.icon_select_circles);
        }else {
            ivChoose.setImageResource(R.mipmap.icon_uncheck);
        }

        viewHodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isHave check comes before the fast-click check, so every tap on such an item
                // shows the toast.
                if (item.isHave()){
                    ToastUtils.showCenterToast(mBaseActivity,"该商品已经选择");
                    return;
                }else {
                    if (!FastClickUtils.preventFastClick()) {
                        return;
                    }
                    // Toggles the flag on the stored item and rebinds only this position, which
                    // swaps the check icon.
                    getItem(i).setChoose(!item.isChoose());
                    notifyItemChanged(i);
                }
            }
        });
    }

    /**
     * Each row's id is its position, so ids follow positions rather than items.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
}
