package com.shop.yzgapp.frm.order;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jiuling.jltools.statusbar.StatusBarTextCompat;
import com.shop.yzgapp.R;
import com.shop.yzgapp.adapter.OrderAdapter;
import com.tortalia.common.BaseFragment;

/**
 * 订单列表
 */
public class OrderFragment extends BaseFragment {
    @BindView(R.id.rc_order_list)
    RecyclerView rc_order_list;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.tv_not_content)
    TextView tv_not_content;
    private OrderAdapter orderAdapter;

    public static OrderFragment newInstance(Bundle bundle) {
        OrderFragment frm = new OrderFragment();
        frm.setArguments(bundle);
        return frm;
    }

    @Override
    public void afteronCreateView() {
        super.afteronCreateView();
        rc_order_list.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        orderAdapter = new OrderAdapter(getBaseActivity());
        rc_order_list.setAdapter(orderAdapter);
        tv_not_content.setText("暂无订单");
        showNoData();
    }

    private void showNoData() {
        ll_nodata.setVisibility(orderAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void pageSelected() {
        super.pageSelected();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏黑色字体
            StatusBarTextCompat.setStatuBarTextColor(getBaseActivity().getWindow(), true);
        }
    }

    @Override
    public int frgLayoutId() {
        return R.layout.frm_order;
    }
}
