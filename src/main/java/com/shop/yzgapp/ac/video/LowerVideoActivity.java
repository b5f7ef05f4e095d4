/*
 * Lists the user's videos with status OFF_SHELF in a pull-to-refresh list, and shows an
 * empty-state view when the list is empty. onCreate sets OFF_SHELF as the single entry of mStutas
 * and then calls initView, which wires the refresh layout, the RecyclerView and the adapter
 * callback, and then calls autoRefresh. Each refresh calls initData(true), which requests
 * loadVideoByStatus on an IO thread and updates the adapter's item list on the main thread. The
 * adapter's lower action triggers a fresh reload of the whole list.
 */
package com.shop.yzgapp.ac.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shop.yzgapp.R;
import com.shop.yzgapp.adapter.LowerVideoAdapter;
import com.shop.yzgapp.vo.MyPublicVideoVo;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 下架视频
 * OFF_SHELF
 */
public class LowerVideoActivity extends BaseActivity {


    @BindView(R.id.rc_lower_video)
    RecyclerView rc_lower_video;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smart_refresh_view;

    private LowerVideoAdapter lowerVideoAdapter;

    /**
     * The status list sent to loadVideoByStatus. It holds only OFF_SHELF, added before the first
     * request is made.
     */
    private ArrayList<String> mStutas = new ArrayList<>();


    public static void startthis(Context context) {
        Intent intent = new Intent(context, LowerVideoActivity.class);
        context.startActivity(intent);
    }


    protected void onCreate(Bundle savedinstancestate) {
        super.onCreate(savedinstancestate);
        setContentView(R.layout.ac_lower_video);
        // This must run before initView, because initView's autoRefresh issues the first request
        // using mStutas.
        mStutas.add("OFF_SHELF");
        initView();
    }

    private void initView() {
        smart_refresh_view.setDisableContentWhenRefresh(true);//如果下拉刷新被触发刷新，那么在刷新的过程中，是否允许操作Content的内容
        smart_refresh_view.setDisableContentWhenLoading(true);//如果上拉加载被触发加载，那么在加载的过程中，是否允许操作Content的内容
        // With load-more disabled, only refresh reaches initData, always with true.
        smart_refresh_view.setEnableLoadMore(false);
        // Catches IndexOutOfBoundsException raised while laying out children and prints it, so
        // that layout pass is dropped instead of crashing.
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(getActivity()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        };
        rc_lower_video.setLayoutManager(linearlayoutmanager);
        lowerVideoAdapter = new LowerVideoAdapter(getActivity());
        lowerVideoAdapter.setHasStableIds(true);//这个label，title改变了，默认是闪一下的，这样处理后就不闪了
        ((DefaultItemAnimator) rc_lower_video.getItemAnimator()).setSupportsChangeAnimations(false);
        rc_lower_video.setAdapter(lowerVideoAdapter);
        lowerVideoAdapter.setOnClickLowerVideoListener(new LowerVideoAdapter.OnClickLowerVideoListener() {
            @Override
            public void onLower(int index) {
                // Reloads the full OFF_SHELF list from the server after an item's lower action,
                // instead of editing the adapter locally.
                smart_refresh_view.autoRefresh();
            }
        });
        smart_refresh_view.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData(true);
            }
        });
        // The first load goes through onRefresh and therefore initData(true).
        smart_refresh_view.autoRefresh();
    }

    /**
     * isReflash set to true replaces the adapter's items with the response; set to false, it
     * appends them. It also selects which finish call the refresh layout receives.
     */
    private void initData(final boolean isReflash) {
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .loadVideoByStatus(mStutas)
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程去处理请求结果
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqStart(Disposable d) {

                    }

                    @Override
                    public void onNetReqResult(RespBase respBase) {
                        if (respBase.isSuccess()) {
                            // Null data on success returns before the clear, so the rows already
                            // shown stay visible.
                            if (respBase.getData() == null) {
                                return;
                            }
                            // The response data is parsed into a list of MyPublicVideoVo.
                            List<MyPublicVideoVo> videos =
                                    Json.str2List(respBase.getData(), MyPublicVideoVo.class);
                            if (isReflash) {
                                lowerVideoAdapter.getmItems().clear();
                            }
                            lowerVideoAdapter.getmItems().addAll(videos);
                            // notifyDataSetChanged covers both the clear and the add in a single
                            // update.
                            lowerVideoAdapter.notifyDataSetChanged();
                        } else {
                            // The server's message is toasted only if it is not blank.
                            if (StringUtils.isNotBlank(respBase.getMsg())) {
                                ToastUtils.showCenterToast(LowerVideoActivity.this.getActivity(), respBase.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable e, RespBase respBase) {
                        // Returns if unbind has already cleared the bound views.
                        if (smart_refresh_view == null) {
                            return;
                        }
                        // Only a refresh rechecks the empty state, after the list has been
                        // replaced.
                        if (isReflash) {
                            smart_refresh_view.finishRefresh();
                            showNoData();
                        } else {
                            smart_refresh_view.finishLoadMore();
                        }
                    }
                });
    }


    private void showNoData() {
        // Zero items shows ll_nodata; one or more hides it.
        if (lowerVideoAdapter.getItemCount() <= 0) {
            ll_nodata.setVisibility(View.VISIBLE);
        } else {
            ll_nodata.setVisibility(View.GONE);
        }
    }


    @Override
    protected boolean showTitleBar() {
        xqtitle_textview.setText("下架视频");
        return super.showTitleBar();
    }

    @Override
    protected int getTitlBarColor() {
        // Opaque white.
        return Color.rgb(255, 255, 255);
    }

    @Override
    protected boolean enableSwipeBack() {
        return true;
    }


}
