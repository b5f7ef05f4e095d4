/*
 * Shows the shop's orders in a RecyclerView with an empty-state panel. onViewCreated builds the
 * list and its adapter. Every pageSelected call sets dark status-bar text and requests a page of
 * up to ten orders. A successful reply with data replaces the adapter's items; a failed reply
 * shows the server's message as a toast.
 */
package com.shop.yzgapp.frm.order;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.statusbar.StatusBarTextCompat;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.adapter.OrderAdapter;
import com.shop.yzgapp.vo.OrderVo;
import com.shop.yzgapp.vo.ReqPageVo;
import com.tortalia.common.BaseFragment;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

/**
 * 订单列表
 */
public class OrderFragment extends BaseFragment {
    private LinearLayout ll_nodata;
    private OrderAdapter orderAdapter;

    public static OrderFragment newInstance(Bundle bundle) {
        OrderFragment frm = new OrderFragment();
        frm.setArguments(bundle);
        return frm;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rc_order_list = view.findViewById(R.id.rc_order_list);
        ll_nodata = view.findViewById(R.id.ll_nodata);
        rc_order_list.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        orderAdapter = new OrderAdapter(getBaseActivity());
        rc_order_list.setAdapter(orderAdapter);
        ((TextView) view.findViewById(R.id.tv_not_content)).setText("暂无订单");
        // The adapter is still empty here, so the placeholder shows until the first reply arrives.
        showNoData();
    }

    private void showNoData() {
        // Visibility follows the adapter count, so this must run after every change to the items.
        ll_nodata.setVisibility(orderAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void pageSelected() {
        super.pageSelected();
        // The status-bar text colour is only changed on Android M (API 23) or newer.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏黑色字体
            StatusBarTextCompat.setStatuBarTextColor(getBaseActivity().getWindow(), true);
        }
        shopOrders();
    }

    /** The shop's orders, newest first (the first page), each time the tab is shown. */
    private void shopOrders() {
        ReqPageVo reqPageVo = new ReqPageVo();
        // Only the page size is set; the page number is whatever ReqPageVo holds by default.
        reqPageVo.setPageSize(10);
        // The request runs on the io scheduler and the result on the main thread, where the
        // adapter may be changed.
        JlHttpUtils.getInterface(WebApiPublicService.class).shopOrders(reqPageVo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getBaseActivity()) {
                    @Override
                    public void onNetReqResult(RespBase resp) {
                        if (resp.isSuccess() && resp.getData() != null) {
                            // Clearing first replaces the list, so showing the tab again does not
                            // duplicate orders.
                            orderAdapter.getmItems().clear();
                            orderAdapter.getmItems().addAll(Json.str2List(resp.getData(), OrderVo.class));
                            orderAdapter.notifyDataSetChanged();
                            showNoData();
                        } else if (StringUtils.isNotBlank(resp.getMsg())) {
                            ToastUtils.showCenterToast(getActivity(), resp.getMsg());
                        }
                    }
                });
    }

    @Override
    public int frgLayoutId() {
        return R.layout.frm_order;
    }
}
