/*
 * Shows a list of videos passed in the launching intent as full-height pages in a vertical
 * RecyclerView, one video per page. onCreate copies each video's URL into urlList in the same
 * order as mDatas and gives that list to the adapter. A scroll listener starts the player of the
 * page that has settled. It also shows the selected page's title, looking it up in mDatas by the
 * same position. Playback is released whenever the page changes or the activity pauses.
 */
package com.shop.yzgapp.ac.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.jiuling.jltools.util.FastClickUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.abstr.SnapPageScrollListener;
import com.shop.yzgapp.adapter.PlayVideoListAdapter;
import com.shop.yzgapp.vo.VideoVo;
import com.tortalia.common.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayVideoListActivity extends BaseActivity {

    @BindView(R.id.rcv_play_video_list)
    RecyclerView rcv_play_video_list;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    private List<VideoVo> mDatas;
    private List<String> urlList = new ArrayList<>();
    private PlayVideoListAdapter playVideoListAdapter;
    private PagerSnapHelper snapHelper;
    private LinearLayoutManager layoutManager;

    /**
     * The list is cast to Serializable for the extra, so the caller must pass a serializable
     * implementation such as ArrayList or the cast fails.
     */
    public static void startthis(Context context, List<VideoVo> mDatas) {
        Intent intent = new Intent(context, PlayVideoListActivity.class);
        intent.putExtra("VideoVo", (Serializable)mDatas);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_play_video_list);
        // If the activity is started without the "VideoVo" extra, this is null and the loop below
        // throws.
        mDatas = (List) getIntent().getSerializableExtra("VideoVo");
        // Adding the URLs in list order keeps adapter position i matched to mDatas.get(i), which
        // onPageSelected depends on.
        for (VideoVo videoVo : mDatas) {
            urlList.add(videoVo.getVideoUrl());
        }
        initData();
        addListener();
    }

    private void initData() {
        // The snap helper makes each fling settle on a single item, so every item behaves as a
        // page.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rcv_play_video_list);//绑定recycleview
        playVideoListAdapter = new PlayVideoListAdapter(getActivity(),urlList);
        layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        rcv_play_video_list.setLayoutManager(layoutManager);
        rcv_play_video_list.setAdapter(playVideoListAdapter);
    }

    @OnClick({ R.id.iv_go_back})
    public void onClick(View v) {
        // A false result from preventFastClick drops the tap.
        if (! FastClickUtils.preventFastClick()) {
            return;
        }

        if (R.id.iv_go_back == v.getId()) {
            finish();
        }
    }

    private void addListener() {
        rcv_play_video_list.addOnScrollListener(new SnapPageScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling stops, when findSnapView returns the page the helper
                // settled on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //通过SnapHelper 可以取到当前的view
                    View view = snapHelper.findSnapView(layoutManager);
                    // Releasing all players first means the previous page stops before the new one
                    // starts.
                    JZVideoPlayer.releaseAllVideos();
                    JZVideoPlayer.SAVE_PROGRESS = false;
                    RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                    // Playback starts only when the settled item is the adapter's video holder.
                    if(viewHolder != null && viewHolder instanceof PlayVideoListAdapter.VideoViewHolder){
                        ((PlayVideoListAdapter.VideoViewHolder)viewHolder).mp_video.startVideo();
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Uses the page position as an index into mDatas, relying on the order built in
                // onCreate.
                VideoVo videoVo = mDatas.get(position);
                tv_desc.setText(videoVo.getTitle());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases the player when the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // If the player handles the back press itself, the activity is not finished.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected boolean showTitleBar() {
        // Hides the title, both side areas and the bottom line of the base title bar; the
        // superclass still decides whether the bar itself is shown.
        xqtitle_textview.setVisibility(View.GONE);
        xqtitle_left_layout.setVisibility(View.GONE);
        xqtitle_right_layout.setVisibility(View.GONE);
        title_bottom_line.setVisibility(View.GONE);

        return super.showTitleBar();
    }

    @Override
    protected int getTitlBarColor() {
        return Color.rgb(255, 255, 255);
    }

    @Override
    protected boolean enableSwipeBack() {
        return true;
    }
}
