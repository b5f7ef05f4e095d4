/*
 * Shows the user's withdrawal orders in a RecyclerView, with a no-data panel when there are none.
 * onCreate sets the layout and calls initRecycleView, which attaches a layout manager and adapter
 * and only then calls initData. initData starts the request, so the adapter always exists by the
 * time results arrive. The request runs on an IO thread and its callbacks on the main thread. A
 * successful response replaces the adapter's items, a failure shows the server message as a toast,
 * and once the request finishes showNoData toggles the empty panel from the adapter's item count.
 */
package com.shop.yzgapp.ac.withdraw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.adapter.WithdrawalOrderAdapter;
import com.shop.yzgapp.vo.WithdrawalOrderVo;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 提现订单
 */
public class WithdrawalOrderActivity extends BaseActivity {

    /**
     * These views are assigned by WithdrawalOrderActivity_ViewBinding, which looks each one up by
     * id in the activity's window.
     */
    @BindView(R.id.rc_withdrawal_list)//提现订单列表
     RecyclerView rc_withdrawal_list;
    @BindView(R.id.ll_nodata)//无数据布局
     LinearLayout ll_nodata;
    @BindView(R.id.tv_not_content)
    TextView tv_not_content;
    /**
     * Created in initRecycleView; the success callback and showNoData both read it, so it must be
     * set before the request starts.
     */
    private WithdrawalOrderAdapter withdrawalOrderAdapter;

    /**
     * Opens the screen with no extras; the list is fetched again from the server each time
     * onCreate runs.
     */
    public static void startthis(Context context) {
        Intent intent = new Intent(context, WithdrawalOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_withdrawal_order);
        // Must follow setContentView, because it configures the list view from the inflated
        // layout.
        initRecycleView();
    }

    private void initRecycleView(){
        // An IndexOutOfBoundsException thrown while laying out children is printed and ignored, so
        // it does not end the activity.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity()){
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        };
        rc_withdrawal_list.setLayoutManager(linearLayoutManager);
        withdrawalOrderAdapter=new WithdrawalOrderAdapter(getActivity());
        rc_withdrawal_list.setAdapter(withdrawalOrderAdapter);
        // Loading starts only after the adapter is attached, because the success callback writes
        // into withdrawalOrderAdapter.
        initData();
    }

    private void initData() {
        // The call is subscribed on Schedulers.io and observed on the Android main thread, so the
        // callbacks below can touch views and the adapter directly.
        JlHttpUtils.getInterface(WebApiPublicService.class).withdrawApplyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()){
                    @Override
                    public void onNetReqResult(RespBase respBase) {
                        if (respBase.isSuccess()){
                            // A success with null data leaves the current items as they were.
                            if (respBase.getData() == null){
                                return;
                            }
                            // The adapter's own list is cleared and refilled, then notified once,
                            // so it shows only this response's orders; for example, 3 old rows and
                            // 5 parsed orders give 5 rows.
                            List<WithdrawalOrderVo> list= Json.str2List(respBase.getData(),WithdrawalOrderVo.class);
                            withdrawalOrderAdapter.getmItems().clear();
                            withdrawalOrderAdapter.getmItems().addAll(list);
                            withdrawalOrderAdapter.notifyDataSetChanged();
                        }else {
                            // Only a non-blank message is shown; an empty or whitespace-only
                            // message gives no toast.
                            if (StringUtils.isNotBlank(respBase.getMsg())){
                                ToastUtils.showCenterToast(WithdrawalOrderActivity.this.getActivity(),respBase.getMsg());
                            }
                        }
                    }
                    @Override
                    public void onNetReqStart(Disposable d) {
                        super.onNetReqStart(d);
                    }
                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable e, RespBase result) {
                        // Runs for both success and error, since it receives isError, so the empty
                        // panel reflects whatever the adapter holds at that point.
                        super.onNetReqFinshed(isError, e, result);
                        showNoData();
                    }
                });
    }

    /**
     * A count of zero or less shows the panel with its message; any item hides it and leaves the
     * list visible.
     */
    private void showNoData(){
        if (withdrawalOrderAdapter.getItemCount()<=0){
            ll_nodata.setVisibility(View.VISIBLE);
            tv_not_content.setText("暂无提现订单");
        }else {
            ll_nodata.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean showTitleBar() {
        // The title text is set before the base class decides whether to show the bar.
        xqtitle_textview.setText("提现账单");
        return super.showTitleBar();
    }

    @Override
    protected int getTitlBarColor() {
        // rgb(255, 255, 255) gives a white title bar.
        return Color.rgb(255, 255, 255);
    }

    @Override
    protected boolean enableSwipeBack() {
        return true;
    }
}
