/*
 * Shows published videos as rounded poster images, with an extra label when a video's status marks
 * it as off the shelf. Taps are not handled here; each one is passed by row position to the
 * listener registered through setOnClickItemListener. With no listener set, taps do nothing.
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
import com.jiuling.jltools.vo.VideoModelVo;
import com.shop.yzgapp.R;
import com.shop.yzgapp.vo.MyPublicVideoVo;
import com.shop.yzgapp.widget.CornerTransformView;
import com.tortalia.common.BaseActivity;

public class VideoAdapter extends JlBaseRcAdpater<MyPublicVideoVo> {

    /**
     * Receives row taps and may be null.
     */
    public OnClickItemListener onClickItemListener;
    BaseActivity mBaseActivity;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public VideoAdapter(BaseActivity baseActivity) {
        this.mBaseActivity = baseActivity;
    }

    @NonNull
    @Override
    public JlRcViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_video, parent, false);

        return new JlRcViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JlRcViewHodler hodler, int position) {
        ImageView ivVideo = (ImageView) hodler.get(R.id.iv_video_bg);
        TextView tvDownVideo = (TextView) hodler.get(R.id.tv_down_video);

        VideoModelVo videoModelVo = getItem(position).getVideoModel();
        // Radius is 5dp in pixels; all four corner flags are false.
        CornerTransformView cornerTransformView = new CornerTransformView(mBaseActivity, ScreenUtils.dip2px(mBaseActivity, 5));
        cornerTransformView.setExceptCorner(false, false, false, false);
        RequestOptions options = RequestOptions.bitmapTransform(cornerTransformView).placeholder(R.drawable.shape_fillet_f2f2f2_topl_topr_5dp);
        // The poster URL comes from the item's nested VideoModelVo, which must be non-null.
        Glide.with(mBaseActivity).load(videoModelVo.getPosterUrl()).apply(options).into(ivVideo);

        // The label shows for status "OFF_SHELF" or "5". Every other status hides it, so a reused
        // row never keeps a stale label. getStatus must be non-null.
        if (videoModelVo.getStatus().equals("OFF_SHELF") || videoModelVo.getStatus().equals("5")) {
            tvDownVideo.setVisibility(View.VISIBLE);
        } else {
            tvDownVideo.setVisibility(View.GONE);
        }

        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtils.preventFastClick()) {
                    return;
                }
                // Passes the position as it was when the row was bound.
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(position);
                }
            }
        });

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Callback the hosting screen implements to react to a tapped video row.
     */
    public interface OnClickItemListener {
        void onClick(int position);
    }
}
