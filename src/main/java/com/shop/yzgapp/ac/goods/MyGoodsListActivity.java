/*
 * Lists the user's goods with expandable specs and lets the user send restock reminders for the
 * specs they choose. The refresh and load-more callbacks set the page number in reqPageVo and call
 * initData. initData fetches the goods, replaces or extends the adapter's items, and steps the
 * page number back when a load more fails. Adapter callbacks change the MyGoodsVo at a row and
 * redraw only that row: showing specs stores the spec list, choosing sets a spec's flag, and the
 * reminder gathers the chosen specs into one request. It uses the same layout as
 * GoodsShelvesActivity.
 */
package com.shop.yzgapp.ac.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.requestvo.ShortageWarnRequest;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shop.yzgapp.R;
import com.shop.yzgapp.adapter.MyGoodsAdapter;
import com.shop.yzgapp.vo.GoodsSpecsVo;
import com.shop.yzgapp.vo.MyGoodsVo;
import com.shop.yzgapp.vo.ReqPageVo;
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
 * 我的商品列表
 */
public class MyGoodsListActivity extends BaseActivity {
    @BindView(R.id.rc_goods_list)
    RecyclerView rc_home_list;
    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smart_refresh_view;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.tv_not_content)
    TextView tv_not_content;
    /**
     * Paging state shared by the refresh and load-more callbacks; initData's failure handling
     * rolls it back.
     */
    private ReqPageVo reqPageVo;
    private MyGoodsAdapter myGoodsAdapter;

    public static void startthis(Context activity) {
        Intent intent = new Intent(activity, MyGoodsListActivity.class);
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
        // Ten items per page.
        reqPageVo.setPageSize(10);
        smart_refresh_view.setDisableContentWhenRefresh(true);
        smart_refresh_view.setDisableContentWhenLoading(true);
        // Load more is off, so only the refresh path runs unless it is enabled again.
        smart_refresh_view.setEnableLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            /**
             * 布局时捕获 IndexOutOfBoundsException，避免崩溃
             */
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    // The exception is logged and swallowed.
                    e.printStackTrace();
                }
            }
        };
        rc_home_list.setLayoutManager(linearLayoutManager);
        myGoodsAdapter = new MyGoodsAdapter(getActivity());
        // Stable ids let RecyclerView match rows by id.
        myGoodsAdapter.setHasStableIds(true);
        ((DefaultItemAnimator) rc_home_list.getItemAnimator()).setSupportsChangeAnimations(false);
        rc_home_list.setAdapter(myGoodsAdapter);

        myGoodsAdapter.setOnClickItemListener(new MyGoodsAdapter.OnClickItemListener() {
            @Override
            public void onShow(List<GoodsSpecsVo> specsVoList, int position) {
                // Stores the spec list on the row's item so the adapter can render it when the row
                // is redrawn.
                MyGoodsVo myGoodsVo = myGoodsAdapter.getItem(position);
                myGoodsVo.setGoodsSpecsVo(specsVoList);
                myGoodsAdapter.notifyItemChanged(position);
            }

            @Override
            public void onItemChoose(int parentPos, int childPos, boolean choose) {
                MyGoodsVo myGoodsVo = myGoodsAdapter.getItem(parentPos);
                // childPos indexes this item's spec list, which onShow must have set first; the
                // flag set here is what onRemindReplenishment later reads.
                GoodsSpecsVo goodsSpecsVo = myGoodsVo.getGoodsSpecsVo().get(childPos);
                goodsSpecsVo.setChoose(choose);
                myGoodsAdapter.notifyItemChanged(parentPos);
            }

            @Override
            public void onRemindReplenishment(int position) {
                // One request per chosen spec, carrying the goods id and the spec id.
                List<ShortageWarnRequest> shortageWarnRequests = new ArrayList<>();
                //补货提醒
                MyGoodsVo myGoodsVo = myGoodsAdapter.getItem(position);
                for (GoodsSpecsVo specsVo : myGoodsVo.getGoodsSpecsVo()) {
                    // Each flag is cleared as it is collected, so the selection resets whether or
                    // not the request succeeds; e.g. three specs with two chosen give two requests
                    // and leave none chosen.
                    if (specsVo.isChoose()) {
                        specsVo.setChoose(false);
                        ShortageWarnRequest shortageWarnRequest = new ShortageWarnRequest();
                        shortageWarnRequest.setGoodsId(specsVo.getGoodsId());
                        shortageWarnRequest.setGoodsSpecId(specsVo.getId());
                        shortageWarnRequests.add(shortageWarnRequest);
                    }
                }

                // Nothing is sent when no spec is chosen.
                if (shortageWarnRequests.size() > 0) {
                    remindReplenishment(shortageWarnRequests);
                }
                // The row is redrawn in every case to show the cleared flags.
                myGoodsAdapter.notifyItemChanged(position);

            }
        });

        smart_refresh_view.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before loading; onNetReqFinshed rolls it back if the load
                // fails.
                reqPageVo.setPageNo(reqPageVo.getPageNo() + 1);
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 0.
                reqPageVo.setPageNo(0);
                initData(true);
            }
        });


        // Starts the first load through onRefresh.
        smart_refresh_view.autoRefresh();
    }

    /**
     * isRefresh is true for a refresh, which replaces the list, and false for load more, which
     * appends to it.
     */
    private void initData(boolean isRefresh) {
        // The request carries no page arguments; isRefresh only decides whether the parsed list
        // replaces or extends the current items.
        JlHttpUtils.getInterface(WebApiPublicService.class).getMyGoods()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase resp) {
                        if (resp.isSuccess()) {
                            // A success with no data changes nothing.
                            if (resp.getData() == null)
                                return;

                            List<MyGoodsVo> myGoodsVoList = Json.str2List(resp.getData(), MyGoodsVo.class);

                            if (isRefresh)
                                myGoodsAdapter.getmItems().clear();

                            myGoodsAdapter.getmItems().addAll(myGoodsVoList);
                            myGoodsAdapter.notifyDataSetChanged();
                        } else {
                            //出错
                            if (StringUtils.isNotBlank(resp.getMsg())) {
                                ToastUtils.showCenterToast(MyGoodsListActivity.this.getActivity(), resp.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable throwable, RespBase respBase) {
                        // The view fields are null once the bindings are cleared, so a response
                        // that arrives after that is ignored.
                        if (smart_refresh_view == null)
                            return;

                        //加载完成
                        if (isRefresh) {
                            // Only a refresh re-checks the empty view; load more just stops its
                            // indicator.
                            smart_refresh_view.finishRefresh();
                            showNoData();
                        } else
                            smart_refresh_view.finishLoadMore();

                        // A failed load more steps the page back by one, e.g. page 3 advanced to 4
                        // returns to 3, so the next load more asks for page 4 again.
                        if (isError || !respBase.isSuccess()) {
                            if (!isRefresh) {
                                reqPageVo.setPageNo(reqPageVo.getPageNo() - 1);
                            }
                        }


                    }

                    // The body is empty, so the base class's start handling does not run for this
                    // request.
                    @Override
                    public void onNetReqStart(Disposable disposable) {
                    }
                });
    }

    /**
     * 补货提醒
     */
    private void remindReplenishment(List<ShortageWarnRequest> shortageWarnRequests) {
        // Sends all collected requests in one call and reports the outcome in a toast.
        JlHttpUtils.getInterface(WebApiPublicService.class).shopWarn(shortageWarnRequests)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase resp) {
                        if (resp.isSuccess()) {
                            ToastUtils.showCenterToast(MyGoodsListActivity.this.getActivity(), "补货提醒成功!");
                        } else {
                            if (StringUtils.isNotBlank(resp.getMsg())) {
                                ToastUtils.showCenterToast(MyGoodsListActivity.this.getActivity(), resp.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNetReqStart(Disposable disposable) {
                        super.onNetReqStart(disposable);
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable throwable, RespBase respBase) {
                        super.onNetReqFinshed(isError, throwable, respBase);
                    }
                });
    }

    private void showNoData() {
        // A count of zero shows the placeholder and its message; any item hides it.
        if (myGoodsAdapter.getItemCount() <= 0) {

            ll_nodata.setVisibility(View.VISIBLE);
            tv_not_content.setText("暂无商品列表~");
        } else {
            ll_nodata.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean showTitleBar() {
        xqtitle_textview.setText("我的商品");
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
