/*
 * Shows one order's details: the launcher passes an order id in the intent, and onCreate reads it
 * and starts a chain of two requests that run on an IO thread and report on the main thread. The
 * order-details response is parsed into orderVo, which supplies the shop id for the second
 * request. That request's ShopVo result lets initGoodsShop fill the bound views. A progress dialog
 * is shown before the first request and dismissed either when the chain stops without an order or
 * when the shop request finishes.
 */
package com.shop.yzgapp.ac.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jiuling.jltools.dialog.DataProgressDialog;
import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.util.ScreenUtils;
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.vo.OrderVo;
import com.shop.yzgapp.vo.ShopVo;
import com.shop.yzgapp.widget.CornerTransformView;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

public class OrderDetailsActivity extends BaseActivity {

    /**
     * Starts the screen with the order id stored under the "orderId" extra; onCreate reads the
     * same key, so both must change together.
     */
    static public void startthis(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Filled by the matching binding class from ids in the content layout; these fields are null
     * before binding and again after unbind.
     */
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_shop_address)
    TextView tv_shop_address;

    @BindView(R.id.tv_tv_status)
    TextView tv_tv_status;

    @BindView(R.id.iv_goods_image)
    ImageView iv_goods_image;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_color_size)
    TextView tv_color_size;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_goods_code)
    TextView tv_goods_code;
    @BindView(R.id.tv_all_price)
    TextView tv_all_price;

    @BindView(R.id.tv_order_code)
    TextView tv_order_code;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;

    /**
     * Rows for the pay and finish times; initGoodsShop shows or hides them by order status, while
     * their text views are filled for every status.
     */
    @BindView(R.id.ll_pay_time)
    LinearLayout ll_pay_time;
    @BindView(R.id.tv_order_pay_time)
    TextView tv_order_pay_time;

    @BindView(R.id.ll_over_time)
    LinearLayout ll_over_time;
    @BindView(R.id.tv_order_over_time)
    TextView tv_order_over_time;

    private String orderId;
    /**
     * shopVo and orderVo stay null until their requests succeed with data; the first request's
     * finish handler checks orderVo to decide whether it must close the dialog itself.
     */
    private ShopVo shopVo;
    private OrderVo orderVo;
    /**
     * Created on first use and reused if goodsInfo runs again.
     */
    private DataProgressDialog dataLoadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_order_details);
        // Null when the screen is started without the extra; the value is passed to the request as
        // is.
        orderId = getIntent().getStringExtra("orderId");
        goodsInfo();
    }

    @Override
    protected boolean showTitleBar() {
        // Sets the title text, then leaves the decision to show the bar to the base class.
        xqtitle_textview.setText("订单详情");
        return super.showTitleBar();
    }

    @Override
    protected int getTitlBarColor() {
        // White title bar.
        return Color.rgb(255, 255, 255);
    }

    @Override
    protected boolean enableSwipeBack() {
        return true;
    }

    private void goodsInfo() {

        if (dataLoadDialog == null) {
            dataLoadDialog = new DataProgressDialog(this);
        }
        // The back key can close the dialog, but a touch outside it cannot.
        dataLoadDialog.setCancelable(true);
        dataLoadDialog.setCanceledOnTouchOutside(false);
        // The dialog is not shown on a finishing or destroyed activity, but the request below
        // still goes out.
        if (!isXqAcDestroy() && !isFinishing()) {
            dataLoadDialog.show();
        }
        // Runs the request on an IO thread and delivers results on the main thread, so the
        // callbacks can touch views.
        JlHttpUtils.getInterface(WebApiPublicService.class).orderDetails(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {

                    @Override
                    public void onNetReqStart(Disposable d) {

                    }

                    @Override
                    public void onNetReqResult(RespBase respBase) {
                        if (respBase.isSuccess()) {
                            // A success without data ends the chain here; orderVo stays null, so
                            // the finish handler closes the dialog.
                            if (respBase.getData() == null) {
                                return;
                            }
                            orderVo = Json.str2Obj(respBase.getData(), OrderVo.class);
                            // The shop request needs orderVo's shop id, so it starts only after
                            // the order has been parsed.
                            shopInfo();
                        } else {
                            // On failure, the server message is shown only when it has text;
                            // otherwise nothing is shown.
                            if (StringUtils.isNotBlank(respBase.getMsg())) {
                                ToastUtils.showCenterToast(getActivity(), respBase.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable e, RespBase respBase) {
                        // With no order, shopInfo never runs to close the dialog, so it is closed
                        // here.
                        if (orderVo == null && dataLoadDialog != null) {
                            dataLoadDialog.dismiss();
                        }
                    }
                });
    }

    private void shopInfo() {
        // Called only after a successful order response, so orderVo is set here.
        JlHttpUtils.getInterface(WebApiPublicService.class).shopInfo(orderVo.getShopId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {

                    @Override
                    public void onNetReqStart(Disposable d) {

                    }

                    @Override
                    public void onNetReqResult(RespBase respBase) {
                        if (respBase.isSuccess()) {
                            // A success without data leaves the views unfilled; the dialog is
                            // still closed in the finish handler.
                            if (respBase.getData() == null) {
                                return;
                            }
                            shopVo = Json.str2Obj(respBase.getData(), ShopVo.class);
                            initGoodsShop();
                        } else {
                            if (StringUtils.isNotBlank(respBase.getMsg())) {
                                ToastUtils.showCenterToast(getActivity(), respBase.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable e, RespBase respBase) {
                        // Closes the dialog whatever the outcome, ending the loading state begun
                        // in goodsInfo.
                        if (dataLoadDialog != null) {
                            dataLoadDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Requires both shopVo and orderVo. Goods with no image load none.
     */
    private void initGoodsShop() {
        tv_shop_name.setText(shopVo.getShopName());
        tv_shop_address.setText(shopVo.getAddress());
        // The corner transform is built with 3dp converted to pixels for this screen's density,
        // and all four except flags are passed as false.
        CornerTransformView cornerTransformView = new CornerTransformView(getActivity(), ScreenUtils.dip2px(getActivity(), 3));
        cornerTransformView.setExceptCorner(false, false, false, false);
        // Only the first image is loaded, and the images list itself must be non-null.
        Glide.with(getActivity()).load(orderVo.getGoods().getGoodsImages().isEmpty() ? null : orderVo.getGoods().getGoodsImages().get(0)).apply(RequestOptions.bitmapTransform(cornerTransformView)).into(iv_goods_image);
        tv_goods_name.setText(orderVo.getGoods().getGoodName());
        // Example: price 59 gives "￥59", a count of 2 below gives "x2", and color "Red" with size
        // "M" gives "Red M".
        tv_price.setText("￥" + orderVo.getGoodsPrice());
        tv_color_size.setText(orderVo.getColor() + " " + orderVo.getSize());
        tv_count.setText("x" + orderVo.getGoodsCount());
        tv_goods_code.setText("货号：" + orderVo.getGoods().getGoodsCode());
        tv_all_price.setText("合计：￥" + orderVo.getRealAmount());
        tv_order_code.setText(orderVo.getOrderNo());
        tv_order_time.setText(orderVo.getCreateTime());
        // Both times are written whatever the status; the switch below only controls whether their
        // rows are visible.
        tv_order_pay_time.setText(orderVo.getPayTime());
        tv_order_over_time.setText(orderVo.getModifyTime());
        // The status must be non-null, because a switch on a null String throws
        // NullPointerException; any unlisted value leaves the status text, its color and both rows
        // as the layout set them.
        switch (orderVo.getStatus()) {
            case "UN_PAY":
                tv_tv_status.setText("未付款");
                ll_pay_time.setVisibility(View.GONE);
                ll_over_time.setVisibility(View.GONE);
                break;
            case "PAYED":
                tv_tv_status.setText("已付款");
                ll_pay_time.setVisibility(View.VISIBLE);
                ll_over_time.setVisibility(View.GONE);
                break;
            case "COMPLETE":
                tv_tv_status.setText("已成交");
                // Only the completed state changes the text color.
                tv_tv_status.setTextColor(getResources().getColor(R.color.black));
                ll_pay_time.setVisibility(View.VISIBLE);
                ll_over_time.setVisibility(View.VISIBLE);
                break;
        }
    }
}
