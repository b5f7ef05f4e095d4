/*
 * Shows the goods linked to one video, whose id comes from the launching intent, in a two-column
 * grid. onCreate reads the id and builds the list, and the automatic refresh at the end of setup
 * sends the first request. Each response is handled on the main thread and either replaces or
 * appends the adapter's items. The finish callback then ends the refresh animation and shows or
 * hides the empty-state panel. Load-more is switched off, so the pull gestures reach initData only
 * through the refresh path.
 */
package com.shop.yzgapp.ac.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shop.yzgapp.R;
import com.shop.yzgapp.adapter.VideoGoodsListAdapter;
import com.shop.yzgapp.vo.GoodsListVo;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class VideoGoodsListActivity extends BaseActivity {
@BindView(R.id.rc_goods_list)
RecyclerView rc_home_list;
@BindView(R.id.smart_refresh_view)
SmartRefreshLayout smart_refresh_view;
@BindView(R.id.ll_nodata)
LinearLayout ll_nodata;
@BindView(R.id.tv_not_content)
TextView tv_not_content;
private VideoGoodsListAdapter videoGoodsListAdapter;
/**
 * Read once in onCreate and passed to the request unchanged; it is null if the activity was
 * started without the extra.
 */
private String videoId;
/**
 * The extra key must match the one read in onCreate.
 */
public static void startthis(Context context,String videoId){
    Intent intent=new Intent(context,VideoGoodsListActivity.class);
    intent.putExtra("videoId",videoId);
    context.startActivity(intent);
}
    @Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ac_goods_shelves);
    this.videoId=getIntent().getStringExtra("videoId");
    // initRecycleView touches the view fields, so it runs only after the layout is set.
    initRecycleView();
}

    private void initRecycleView() {
    // Content is blocked while a request is in flight, so items about to be cleared by a refresh
    // cannot be tapped.
    smart_refresh_view.setDisableContentWhenRefresh(true);
    smart_refresh_view.setDisableContentWhenLoading(true);
    smart_refresh_view.setEnableLoadMore(false);
    final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
    rc_home_list.setLayoutManager(manager);
    videoGoodsListAdapter = new VideoGoodsListAdapter(getActivity());
    // Stable ids let RecyclerView match items across notifyDataSetChanged. The next line turns off
    // change animations so a full reload does not flash every cell, and its cast holds only while
    // the default animator is installed.
    videoGoodsListAdapter.setHasStableIds(true);
    ((DefaultItemAnimator) rc_home_list.getItemAnimator()).setSupportsChangeAnimations(false);
    rc_home_list.setAdapter(videoGoodsListAdapter);

    smart_refresh_view.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            initData(false);
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            initData(true);
        }
    });
    // This triggers the refresh listener above, which calls initData(true) for the first load.
    smart_refresh_view.autoRefresh();
}

    /**
     * isRefresh is true for a refresh, which clears the adapter's items and replaces them. When
     * false, results are appended. The whole list comes back in one request, and no page number is
     * sent.
     */
    private void initData(boolean isRefresh) {
    // Work runs on the io scheduler and callbacks on the main thread, so the adapter and the views
    // are only touched from the UI thread.
    JlHttpUtils.getInterface(WebApiPublicService.class).goodsListVideo(videoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpSubscriber(getActivity()) {
                @Override
                public void onNetReqResult(RespBase base) {
                    if (base.isSuccess()){
                        // A successful response without data leaves the current items as they
                        // were, even on a refresh.
                        if (base.getData()==null){
                            return;
                        }
                        // The data is parsed as a JSON array of GoodsListVo.
                        List<GoodsListVo> goodsListVoList= Json.str2List(base.getData(),GoodsListVo.class);
                        // The list is cleared only after a successful parse. For example, with 4
                        // items shown and 6 returned, a refresh ends with 6 items and an append
                        // ends with 10.
                        if (isRefresh){
                            videoGoodsListAdapter.getmItems().clear();
                        }
                        videoGoodsListAdapter.getmItems().addAll(goodsListVoList);
                        videoGoodsListAdapter.notifyDataSetChanged();
                    }else {
                        if (StringUtils.isNotBlank(base.getMsg())){
                            ToastUtils.showCenterToast(getActivity(),base.getMsg());
                        }
                    }
                }
                @Override
                public void onNetReqStart(Disposable d) {

                }
                @Override
                public void onNetReqFinshed(boolean isError, Throwable excetion, RespBase base) {
                    // Guards against a response that arrives after the bound views were cleared.
                    if (smart_refresh_view==null){
                        return;
                    }
                    // The empty-state check follows only a refresh, so an append never shows or
                    // hides the panel.
                    if (isRefresh){
                        smart_refresh_view.finishRefresh();
                        showNoData();
                    }else {
                        smart_refresh_view.finishLoadMore();
                    }
                }
            });
}

    private void showNoData() {
    // An item count of zero shows the panel with the empty-state text, and any item hides it.
    if (videoGoodsListAdapter.getItemCount()<=0){
        ll_nodata.setVisibility(View.VISIBLE);
        tv_not_content.setText("暂无商品内容~");
    }else {
        ll_nodata.setVisibility(View.GONE);
    }
}

    @Override
protected boolean showTitleBar() {
    // Sets the title on the base class's title view, then lets the base decide whether the bar is
    // shown.
    xqtitle_textview.setText("视频同款商品");
    return super.showTitleBar();
}

    @Override
protected boolean enableSwipeBack() {
    return true;
}

    @Override
protected int getTitlBarColor() {
    return Color.rgb(255, 255, 255);
}
}
