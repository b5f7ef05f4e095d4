/*
 * Binds each MyPublicVideoVo row of a RecyclerView: a rounded poster, the title, the creation time
 * and one action button whose label and request depend on the video's status. Off-shelf videos
 * ("OFF_SHELF" or "5") send a put-on-shelf request. Every other status sends a submit-drafts
 * request. Both requests run on the io scheduler and report back on the main thread, where success
 * calls the listener's onLower with the bound row index and failure toasts any non-blank server
 * message. The adapter never edits its own items, so the host must update the list after onLower.
 * Recycling clears the Glide request and the poster tag so a reused row reloads its image.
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
import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.ScreenUtils;
import com.jiuling.jltools.util.ToastUtils;
import com.jiuling.jltools.vo.VideoModelVo;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.video.upload.UpLoadVideoActivity;
import com.shop.yzgapp.vo.MyPublicVideoVo;
import com.shop.yzgapp.widget.CornerTransformView;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

/**
 * 已经下架的视频
 */

public class LowerVideoAdapter extends JlBaseRcAdpater<MyPublicVideoVo> {


    /**
     * Receives the bound position after a successful shelf or submit request. When it is null, a
     * success has no visible effect from this adapter.
     */
    public OnClickLowerVideoListener onClickLowerVideoListener;

    public void setOnClickLowerVideoListener(OnClickLowerVideoListener onClickLowerVideoListener) {
        this.onClickLowerVideoListener = onClickLowerVideoListener;
    }

    /**
     * Used as the Glide context, for the dp-to-pixel conversion, for toasts and for each
     * HttpSubscriber.
     */
    BaseActivity mBaseActivity;

    public LowerVideoAdapter(BaseActivity mBaseActivity) {
        this.mBaseActivity = mBaseActivity;
    }

    @NonNull
    @Override
    public JlRcViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rc_item_lower_video, viewGroup, false);
        return new JlRcViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JlRcViewHodler jlRcViewHodler, int i) {
        ImageView iv_video_bg = (ImageView) jlRcViewHodler.get(R.id.iv_video_bg);
        TextView tv_video_title = (TextView) jlRcViewHodler.get(R.id.tv_video_title);
        TextView tv_video_time = (TextView) jlRcViewHodler.get(R.id.tv_video_time);
        TextView tv_down_video = (TextView) jlRcViewHodler.get(R.id.tv_down_video);
        TextView tv_editor = (TextView) jlRcViewHodler.get(R.id.tv_editor);

        // getItem(i), getVideoModel() and getStatus() are used without null checks, so every item
        // must carry a video model with a non-null status.
        MyPublicVideoVo myPublicVideoVo = getItem(i);
        VideoModelVo videoModelVo = myPublicVideoVo.getVideoModel();
        if (StringUtils.isNotBlank(videoModelVo.getPosterUrl())) {
            // The loaded URL is stored as a tag under the image view's own id. When the bound URL
            // equals that tag, this recycled view already shows the poster, so the load is
            // skipped. Example: a row bound with "p.jpg" and rebound with "p.jpg" does not start a
            // second request.
            if (!videoModelVo.getPosterUrl().equals(iv_video_bg.getTag(R.id.iv_video_bg))) {
                // Rounded-corner transform with a radius of 5 dp, converted to pixels for the
                // current screen.
                CornerTransformView cornerTransformView = new CornerTransformView(mBaseActivity, ScreenUtils.dip2px(mBaseActivity, 5));
                cornerTransformView.setExceptCorner(false, false, false, false);
                Glide.with(mBaseActivity)
                        .load(videoModelVo.getPosterUrl())
                        .apply(RequestOptions.bitmapTransform(cornerTransformView))
                        .into(iv_video_bg);
                iv_video_bg.setTag(R.id.iv_video_bg, videoModelVo.getPosterUrl());
            }

        } else {
            // A blank poster URL loads a local drawable instead of a network image.
            Glide.with(mBaseActivity).load(R.drawable.shape_fillet_66000000_5dp).into(iv_video_bg);
        }
        //标题
        if (StringUtils.isNotBlank(videoModelVo.getTitle())) {
            tv_video_title.setText(videoModelVo.getTitle());
        } else {
            tv_video_title.setText("");
        }
        //时间
        tv_video_time.setText(videoModelVo.getCreateTime());
        //OFF_SHELF 或 5 为下架
        if (videoModelVo.getStatus().equals("OFF_SHELF") || videoModelVo.getStatus().equals("5")) {
            // Off-shelf rows label the button "上架" and hide the editor button. Every other status
            // labels it "发布" and shows the editor button.
            tv_down_video.setText("上架");
            tv_editor.setVisibility(View.GONE);
        } else {
            tv_down_video.setText("发布");
            tv_editor.setVisibility(View.VISIBLE);
        }

        iv_video_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is acted on only when preventFastClick returns true. Only unsubmitted
                // videos ("INIT" or "1") open the upload screen with the whole row item, and a tap
                // on any other status is ignored.
                if (FastClickUtils.preventFastClick()) {
                    //未提交
                    if (videoModelVo.getStatus().equals("INIT") ||
                            videoModelVo.getStatus().equals("1")) {
                        UpLoadVideoActivity.startthis(mBaseActivity, myPublicVideoVo, true);
                    }
                }
            }
        });

        // The status is read again at click time from the model captured at bind. The index passed
        // on is the position at bind time.
        tv_down_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.preventFastClick()) {
                    if (videoModelVo.getStatus().equals("OFF_SHELF") || videoModelVo.getStatus().equals("5")) {
                        upVideo(videoModelVo.getId(), i);
                    } else {
                        publicVideoVo(videoModelVo.getId(), i);
                    }
                }
            }
        });

    }

    /**
     * 上架视频
     */
    private void upVideo(String videoId, final int index) {
        // Sends putOnShelfVideo for the id. The index is not used in the request and only comes
        // back to the listener through onLower.
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .putOnShelfVideo(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(mBaseActivity) {
                    @Override
                    public void onNetReqResult(RespBase response) {
                        if (response.isSuccess()) {
                            if (onClickLowerVideoListener != null) {
                                onClickLowerVideoListener.onLower(index);
                            }
                        } else {
                            if (StringUtils.isNotBlank(response.getMsg())) {
                                ToastUtils.showCenterToast(mBaseActivity, response.getMsg());
                            }
                        }
                    }

                    // This override and the next only delegate to HttpSubscriber and add no
                    // behaviour.
                    @Override
                    public void onNetReqStart(Disposable disposable) {
                        super.onNetReqStart(disposable);
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable throwable, RespBase response) {
                        super.onNetReqFinshed(isError, throwable, response);
                    }
                });
    }

    /**
     * 发布视频
     */
    private void publicVideoVo(String videoId, final int index) {
        // Sends submitDraftsVideo for the id. The result is handled exactly as in upVideo,
        // including the same onLower callback, so the listener cannot tell the two actions apart.
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .submitDraftsVideo(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(mBaseActivity) {
                    @Override
                    public void onNetReqResult(RespBase response) {
                        if (response.isSuccess()) {
                            if (onClickLowerVideoListener != null) {
                                onClickLowerVideoListener.onLower(index);
                            }
                        } else {
                            if (StringUtils.isNotBlank(response.getMsg())) {
                                ToastUtils.showCenterToast(mBaseActivity, response.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNetReqStart(Disposable disposable) {
                        super.onNetReqStart(disposable);
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable throwable, RespBase response) {
                        super.onNetReqFinshed(isError, throwable, response);
                    }
                });
    }

    /**
     * Cancels any pending Glide load and resets the tag to "", so the URL comparison in
     * onBindViewHolder fails and the next bind always loads.
     */
    @Override
    public void onViewRecycled(@NonNull JlRcViewHodler holder) {
        super.onViewRecycled(holder);
        ImageView iv = (ImageView) holder.get(R.id.iv_video_bg);
        if (iv != null) {
            Glide.with(mBaseActivity).clear(iv);
            iv.setTag(R.id.iv_video_bg, "");
        }
    }

    /**
     * Ids are the adapter positions, so an id follows the row slot, not the video.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Implemented by the host to update the list after a video was put on shelf or submitted.
     */
    public interface OnClickLowerVideoListener {

        void onLower(int index);
    }
}
