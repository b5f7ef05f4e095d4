/*
 * Looks up an order by the pick-up code passed to startthis and lets staff confirm that the goods
 * were picked up. onCreate calls orderInfo, which fetches the order; when data comes back it is
 * parsed into orderVo and initOrder fills the views, otherwise a not-found label is used. A tap on
 * the confirm button runs getGoods only when an order is loaded and not yet complete. A successful
 * verification marks orderVo complete, reloads the order through orderInfo and shows a pick-up
 * dialog.
 */
package com.shop.yzgapp.ac.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.util.ScreenUtils;
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.dialog.GetGoodsDialog;
import com.shop.yzgapp.utils.PriceUtils;
import com.shop.yzgapp.vo.OrderVo;
import com.shop.yzgapp.widget.CornerTransformView;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

public class LookOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_goods_image)
    ImageView iv_goods_image;//商品图片
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;//商品名字
    @BindView(R.id.tv_price)
    TextView tv_price;//售价
    @BindView(R.id.tv_color_size)
    TextView tv_color_size;//颜色
    @BindView(R.id.tv_count)
    TextView tv_count;//数量
    @BindView(R.id.tv_goods_code)
    TextView tv_goods_code;//货号
    @BindView(R.id.tv_all_price)
    TextView tv_all_price;//合计
    @BindView(R.id.tv_order_code)
    TextView tv_order_code;//订单号
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;//下单时间
    @BindView(R.id.tv_order_pay_time)
    TextView tv_order_pay_time;//支付时间
    @BindView(R.id.tv_submit_code)
    TextView tv_submit_code;//确认取货
    @BindView(R.id.tv_order_mo_time)
    TextView tv_order_mo_time;//取货时间
    @BindView(R.id.ll_order_mo_time)
    LinearLayout ll_order_mo_time;//取货时间
    @BindView(R.id.tv_not_order_details)
    TextView tv_not_order_details;//没有找到订单

    /**
     * The pick-up code used by both the lookup and the verify request.
     */
    private String code;

    /**
     * Stays null until a lookup succeeds with data; onClick relies on that null to ignore early
     * taps.
     */
    private OrderVo orderVo;//订单

    /**
     * Created on the first successful pick-up and reused after that.
     */
    private GetGoodsDialog getGoodsDialog;//取货弹窗

    public static void startthis(Context context, String code){
        Intent intent  = new Intent(context,LookOrderDetailsActivity.class);
        intent.putExtra("code",code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_look_order);
        code = getIntent().getStringExtra("code");
        orderInfo();
    }

    private void orderInfo(){
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .getByPickUpCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {

                    @Override
                    public void onNetReqResult(RespBase data) {
                        if(data.isSuccess()){
                            if(data.getData() == null){
                                // A successful reply with no data shows the not-found label and
                                // leaves every order view unfilled.
                                tv_not_order_details.setVisibility(View.VISIBLE);
                                return;
                            }
                            tv_not_order_details.setVisibility(View.GONE);
                            orderVo = Json.str2Obj(data.getData(), OrderVo.class);
                            initOrder();
                        }else {
                            // On failure only the label's text is replaced, and only when the
                            // message is not blank; its visibility is left as it was.
                            if(StringUtils.isNotBlank(data.getMsg())){
                                tv_not_order_details.setText(data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNetReqStart(Disposable d) {
                        super.onNetReqStart(d);
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable ex, RespBase data) {
                        super.onNetReqFinshed(isError, ex, data);
                    }
                });
    }

    private void initOrder(){
        // The corner radius is 3 dp converted to pixels for the current screen.
        CornerTransformView cornerTransformView = new CornerTransformView(getActivity(),ScreenUtils.dip2px(getActivity(),3));
        cornerTransformView.setExceptCorner(false, false, false, false);

        // Only the first image is shown; an empty image list loads nothing.
        Glide.with(getActivity()).load(orderVo.getGoods().getGoodsImages().isEmpty() ? null : orderVo.getGoods().getGoodsImages().get(0))
                .apply(RequestOptions
                        .bitmapTransform(cornerTransformView)).into(iv_goods_image);
        tv_goods_name.setText(orderVo.getGoods().getGoodName());
        // The price string is shown as received with a currency sign, unlike the total, which is
        // formatted.
        tv_price.setText("￥"+orderVo.getGoods().getRetailPrice());
        // Colour and size are joined by one space, so a null part shows as "null".
        tv_color_size.setText(orderVo.getColor()+" "+orderVo.getSize());
        tv_count.setText("x"+orderVo.getGoodsCount());
        tv_goods_code.setText("货号："+orderVo.getGoods().getGoodsCode());
        // Total is count times unit price, in exact decimals as a money amount. For example, "2" ×
        // "19.9" shows 39.80 and "3" × "10" shows 30.00. Both strings must parse, or
        // NumberFormatException is thrown.
        tv_all_price.setText("合计：￥"+PriceUtils.getCommaFormat(new BigDecimal(Integer.parseInt(orderVo.getGoodsCount())).multiply(new BigDecimal(orderVo.getGoods().getRetailPrice()))));
        tv_order_code.setText(orderVo.getOrderNo());
        tv_order_time.setText(orderVo.getCreateTime());
        tv_order_pay_time.setText(orderVo.getPayTime());
        // Status must be non-null; "COMPLETE" gives a grey button marked picked up and shows the
        // pick-up time row from modifyTime, any other status gives the gradient confirm button and
        // hides that row.
        if(orderVo.getStatus().equals("COMPLETE")){
            tv_submit_code.setBackgroundResource(R.drawable.shape_fillet_4a4a4a_5dp);
            tv_submit_code.setText("已取货");
            ll_order_mo_time.setVisibility(View.VISIBLE);
            tv_order_mo_time.setText(orderVo.getModifyTime());
        }else{
            tv_submit_code.setBackgroundResource(R.drawable.shape_fillet_gradient_5dp);
            tv_submit_code.setText("确认取货");
            ll_order_mo_time.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_submit_code})
    public void onClick(View view){
        if (!FastClickUtils.preventFastClick())
            return;
        switch (view.getId()){
            case R.id.tv_submit_code:{
                // Taps before a successful lookup do nothing.
                if(orderVo == null){
                    return;
                }
                // An order already marked complete is not verified again.
                if(orderVo.getStatus().equals("COMPLETE"))
                    return;
                getGoods();
            }
            break;
        }
    }

    private void getGoods(){
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .pickUpCodeVerify(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {

                    @Override
                    public void onNetReqResult(RespBase data) {
                        if(data.isSuccess()){
                            // Success with no data changes nothing: the status stays, no reload
                            // happens and no dialog is shown.
                            if(data.getData() == null){
                                return;
                            }
                            // The local status is updated so a later tap returns early without
                            // another request. The order is loaded again to show it picked up,
                            // with its pick-up time.
                            orderVo.setStatus("COMPLETE");
                            tv_submit_code.setBackgroundResource(R.drawable.shape_fillet_4a4a4a_5dp);
                            orderInfo();
                            // The dialog is built once and shown again on later pick-ups.
                            if(getGoodsDialog == null){
                                getGoodsDialog = new GetGoodsDialog(getActivity());
                            }
                            getGoodsDialog.show();
                        }else {
                            if(StringUtils.isNotBlank(data.getMsg())){
                                // A blank failure message shows no toast at all.
                                ToastUtils.showCenterToast(getActivity(),data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNetReqStart(Disposable d) {
                        super.onNetReqStart(d);
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable ex, RespBase data) {
                        super.onNetReqFinshed(isError, ex, data);
                    }
                });
    }

    @Override
    protected boolean showTitleBar() {
        // Sets the title text before the base class decides whether to show the bar.
        xqtitle_textview.setText("查询订单");
        return super.showTitleBar();
    }

    @Override
    protected int getTitlBarColor() {
        // Gives the base class a white title bar colour.
        return Color.rgb(0xFF,0xFF,0xFF);
    }

    @Override
    protected boolean enableSwipeBack() {
        return true;
    }
}
