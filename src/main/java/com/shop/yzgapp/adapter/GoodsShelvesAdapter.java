/*
 * Shows videos (VideoListVo) with poster, like count and title, and reports taps to a listener as
 * row positions. To avoid reloading an unchanged poster when a row is rebound, the last requested
 * URL is stored as a tag on the image view, keyed by the view's own id. A load happens only when
 * the item's URL differs from that tag. onViewRecycled cancels the Glide request and resets the
 * tag, so a reused view loads its next poster afresh.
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
import com.shop.yzgapp.vo.VideoListVo;
import com.shop.yzgapp.widget.CornerTransformView;
import com.tortalia.common.BaseActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * 商品下架
 */
public class GoodsShelvesAdapter extends JlBaseRcAdpater<VideoListVo> {

    //点击条目监听
    public OnClickGoodsShelvesItemListener onClickGoodsShelvesItemListener;

    public void setOnClickGoodsShelvesItemListener(OnClickGoodsShelvesItemListener onClickGoodsShelvesItemListener) {
        this.onClickGoodsShelvesItemListener = onClickGoodsShelvesItemListener;
    }

    BaseActivity mBaseActivity;

    public GoodsShelvesAdapter(BaseActivity activity) {
        mBaseActivity = activity;
    }

    @Override
    public JlRcViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rc_item_goods_shelves, viewGroup, false);
        return new JlRcViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JlRcViewHodler viewHodler, final int i) {
        ImageView ivHomeImage;//视频封面
        TextView tvLikedNum;//点赞数量
        TextView tvTitle;//视频标题

        ivHomeImage = (ImageView) viewHodler.get(R.id.iv_home_image);
        tvLikedNum = (TextView) viewHodler.get(R.id.tv_liked_num);
        tvTitle = (TextView) viewHodler.get(R.id.tv_title);

        final VideoListVo item = getItem(i);

        // Appending "" turns the count into a String, so setText treats it as text and not as a
        // resource id.
        tvLikedNum.setText(item.getLikedNum()+"");
        tvTitle.setText(item.getTitle());

        if (StringUtils.isNotBlank(item.getPosterUrl())){
            // For example, rebinding a view whose tag already holds "a.jpg" for an item with
            // "a.jpg" skips Glide, while "b.jpg" loads and retags.
            if (!item.getPosterUrl().equals(ivHomeImage.getTag(R.id.iv_home_image))) {
                //设置圆角
                CornerTransformView cornerTransformView = new CornerTransformView(mBaseActivity, ScreenUtils.dip2px(mBaseActivity, 5));
                // The radius is 5dp in pixels, with the last two except flags set, unlike the
                // add-goods list.
                cornerTransformView.setExceptCorner(false, false, true, true);
                Glide.with(mBaseActivity).load(item.getPosterUrl())
                        .apply(RequestOptions.bitmapTransform(cornerTransformView)
                                .placeholder(R.drawable.shape_fillet_f2f2f2_topl_topr_5dp))
                        .into(ivHomeImage);
                // The tag is set right after the request starts, so it records the requested URL
                // before the image has arrived.
                ivHomeImage.setTag(R.id.iv_home_image, item.getPosterUrl());
            }
        }else {
            // A blank poster URL loads the placeholder shape instead, and forgets the URL last
            // loaded.
            Glide.with(mBaseActivity)
                    .load(R.drawable.shape_fillet_f2f2f2_topl_topr_5dp)
                    .into(ivHomeImage);
            ivHomeImage.setTag(R.id.iv_home_image, null);
        }


        viewHodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtils.preventFastClick()) {
                    return;
                }
                if (onClickGoodsShelvesItemListener!=null){
                    // The position reported is the one captured when the row was bound.
                    onClickGoodsShelvesItemListener.onClickItem(i);
                }
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull JlRcViewHodler viewHodler) {
        // The image view is looked up again through the holder, and the null check covers holders
        // without it.
        ImageView ivHomeImage = (ImageView) viewHodler.get(R.id.iv_home_image);
        if (ivHomeImage != null) {
            Glide.with(mBaseActivity).clear(ivHomeImage);
            // After this reset, any non-blank URL differs from the tag, so the next bind of this
            // view always loads its poster.
            ivHomeImage.setTag(R.id.iv_home_image, "");
        }
        super.onViewRecycled(viewHodler);
    }

    @Override
    public long getItemId(int i) {
        // Each row's id is its position.
        return i;
    }
    public interface OnClickGoodsShelvesItemListener{
        void onClickItem(int i);
    }
}
