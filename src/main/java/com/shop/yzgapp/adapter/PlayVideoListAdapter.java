/*
 * Feeds a list of video URL strings to full-height MyVideoPlayer rows. Each bind sets up the
 * player with the row's URL and loads its thumbnail from the same URL with Glide. Only the item at
 * position 0 starts playing on bind.
 */
package com.shop.yzgapp.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.video.baseplay.BaseRecAdapter;
import com.shop.yzgapp.ac.video.baseplay.BaseRecViewHolder;
import com.shop.yzgapp.widget.MyVideoPlayer;
import com.tortalia.common.BaseActivity;

import java.util.List;

/**
 * 播放视频列表适配器
 */

public class PlayVideoListAdapter extends BaseRecAdapter<String, PlayVideoListAdapter.VideoViewHolder> {
    BaseActivity mBaseActivity;

    public PlayVideoListAdapter(BaseActivity mBaseActivity, List<String> mItems) {
        super(mItems);
        this.mBaseActivity = mBaseActivity;
    }


    @Override
    public void onHolder(VideoViewHolder holder, String data, final int position) {
        // Each item is forced to the parent's full height, so one video fills the list viewport.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        // SAVE_PROGRESS is a static field on JZVideoPlayer, so this turns off saved progress for
        // every player, and it is set again on each bind.
        JZVideoPlayer.SAVE_PROGRESS = false;
        holder.mp_video.setUp(data, 0);
        // Only the first item starts playback when it is bound. Other rows are set up but wait to
        // be started.
        if (position == 0) {
            holder.mp_video.startVideo();
        }
        // context comes from BaseRecAdapter. Glide loads the video URL itself as the thumbnail
        // source.
        Glide.with(context).load(data).into(holder.mp_video.thumbImageView);
    }

    @Override
    public VideoViewHolder onCreateHolder() {
        return new VideoViewHolder(
                getViewByRes(R.layout.rc_item_play_video)
        );
    }

    public class VideoViewHolder extends BaseRecViewHolder {
        public View rootView;
        public MyVideoPlayer mp_video;

        /**
         * Finds the player view once per holder, so each bind can reuse it without another lookup.
         */
        public VideoViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            mp_video = (MyVideoPlayer) rootView.findViewById(R.id.mp_video);
        }
    }

}
