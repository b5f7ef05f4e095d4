/*
 * Shows a two-column grid of videos from the shelves endpoint, with pull-to-refresh. Paging state
 * lives in reqPageVo. A refresh resets the page to 0 and replaces the adapter's items, while load
 * more increments the page and appends. Both paths end by stopping the refresh indicators and
 * toggling the empty view. Tapping an item passes that item and every item after it to
 * PlayVideoListActivity, and the title bar's search icon only shows a toast.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.video.PlayVideoListActivity;
import com.shop.yzgapp.adapter.GoodsShelvesAdapter;
import com.shop.yzgapp.vo.ReqPageVo;
import com.shop.yzgapp.vo.VideoListVo;
import com.shop.yzgapp.vo.VideoVo;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 选款上货
 */
public class GoodsShelvesActivity extends BaseActivity {
    @BindView(R.id.rc_goods_list)
    RecyclerView rc_home_list;
    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smart_refresh_view;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.tv_not_content)
    TextView tv_not_content;
    /**
     * Assigned from the adapter's item list after each successful load; null until the first one.
     */
    private List<VideoListVo> videoListVos;
    private ReqPageVo reqPageVo;
    private GoodsShelvesAdapter goodsShelvesAdapter;
    /**
     * Scratch list that each item click rebuilds.
     */
    private List<VideoListVo> mDatas = new ArrayList<>();

    public static void startthis(Context activity) {
        Intent intent = new Intent(activity, GoodsShelvesActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_goods_shelves);
        initRecycleView();

    }


    private void initRecycleView() {
        reqPageVo = new ReqPageVo();
        // Ten items are requested per page.
        reqPageVo.setPageSize(10);
        // Content stays disabled while a refresh or load is running, so touches don't reach the
        // list mid-update.
        smart_refresh_view.setDisableContentWhenRefresh(true);
        smart_refresh_view.setDisableContentWhenLoading(true);
        // Load more is switched off, so only the refresh path runs unless it is enabled again.
        smart_refresh_view.setEnableLoadMore(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);//创建布局管理
        rc_home_list.setLayoutManager(gridLayoutManager);
        goodsShelvesAdapter = new GoodsShelvesAdapter(getActivity());
        // Stable ids let RecyclerView match rows by id across notifyDataSetChanged.
        goodsShelvesAdapter.setHasStableIds(true);
        ((DefaultItemAnimator) rc_home_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rc_home_list.setAdapter(goodsShelvesAdapter);

        //商品条目点击监听：保留点击位置及其后的数据
        goodsShelvesAdapter.setOnClickGoodsShelvesItemListener(new GoodsShelvesAdapter.OnClickGoodsShelvesItemListener() {
            @Override
            public void onClickItem(int position) {
                // Keeps the tapped position and every later one, e.g. five items and position 2
                // pass items 2, 3 and 4 in order.
                mDatas.clear();
                for (int i = 0; i < videoListVos.size(); i++) {
                    if (i >= position) {
                        mDatas.add(videoListVos.get(i));
                    }
                }
                // The copy into an ArrayList<VideoVo> compiles only because VideoListVo is a
                // subtype of VideoVo.
                PlayVideoListActivity.startthis(getActivity(), new ArrayList<VideoVo>(mDatas));

            }
        });

        smart_refresh_view.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances to the next page before the request.
                reqPageVo.setPageNo(reqPageVo.getPageNo() + 1);
                shelvesList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page numbering starts at 0.
                reqPageVo.setPageNo(0);
                shelvesList(true);
            }
        });



        // Fires onRefresh, which loads page 0; nothing is fetched before this call.
        smart_refresh_view.autoRefresh();

    }

    /** One page of the shelves' videos: a refresh replaces the list, load more appends to it. */
    private void shelvesList(final boolean isRefresh) {
        JlHttpUtils.getInterface(WebApiPublicService.class).shelvesList(reqPageVo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase resp) {
                        // A failed or empty response leaves the current list unchanged, and only a
                        // non-blank message is shown.
                        if (resp.isSuccess() && resp.getData() != null) {
                            if (isRefresh)
                                goodsShelvesAdapter.getmItems().clear();
                            goodsShelvesAdapter.getmItems().addAll(Json.str2List(resp.getData(), VideoListVo.class));
                            // The item click handler reads this reference, so it sees what the
                            // adapter holds after the load.
                            videoListVos = goodsShelvesAdapter.getmItems();
                            goodsShelvesAdapter.notifyDataSetChanged();
                        } else if (StringUtils.isNotBlank(resp.getMsg())) {
                            ToastUtils.showCenterToast(getActivity(), resp.getMsg());
                        }
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable throwable, RespBase respBase) {
                        super.onNetReqFinshed(isError, throwable, respBase);
                        smart_refresh_view.finishRefresh();
                        smart_refresh_view.finishLoadMore();
                        showNoData();
                    }
                });
    }

    private void showNoData() {
        // A count of zero, including after a failed first load, shows the empty placeholder.
        if (goodsShelvesAdapter.getItemCount() <= 0) {

            ll_nodata.setVisibility(View.VISIBLE);
            tv_not_content.setText("暂无视频内容~");
        } else {
            ll_nodata.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean showTitleBar() {
        xqtitle_left_textview.setText("选款上货");

        // The search icon is built in code and added to the title bar's right slot.
        ImageView imageView = new ImageView(getActivity());
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setBackgroundResource(R.mipmap.icon_search);
        xqtitle_right_layout.addView(imageView);

        xqtitle_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored.
                if (!FastClickUtils.preventFastClick())
                    return;
                ToastUtils.showCenterToast(getActivity(),"搜索");
            }
        });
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
