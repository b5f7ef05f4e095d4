/*
 * Shows a shop profile header (avatar, name) and sales figures (unsettled amount, today's and
 * total sales amounts and counts), reloaded by pull-to-refresh. A refresh runs two requests in
 * sequence: shop info first, then commission info from the shop-info finish callback, and only the
 * second one's finish callback stops the refresh indicator. Replies that arrive after the views
 * are unbound are dropped by null checks on bound fields. The fragment also listens on RxBus for
 * RxBusVo events that change the avatar or name, posts its own RxBusVo events, and opens the
 * withdrawal and goods screens from clicks.
 */
package com.shop.yzgapp.frm.home;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.statusbar.StatusBarTextCompat;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.util.RxBus;
import com.jiuling.jltools.util.ScreenUtils;
import com.jiuling.jltools.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shop.yzgapp.R;
import com.shop.yzgapp.YZGShopApp;
import com.shop.yzgapp.ac.goods.GoodsShelvesActivity;
import com.shop.yzgapp.ac.goods.MyGoodsListActivity;
import com.shop.yzgapp.ac.withdraw.BankWithdrawalActivity;
import com.shop.yzgapp.utils.PriceUtils;
import com.shop.yzgapp.vo.RxBusVo;
import com.shop.yzgapp.vo.ShopCommisitionInfoVo;
import com.shop.yzgapp.vo.ShopInfoVo;
import com.tortalia.common.BaseFragment;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;
import com.tortalia.common.rxvo.RxUserInfoVo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.apache.commons.lang3.StringUtils;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smart_refresh_view;
    @BindView(R.id.nsv_home)
    NestedScrollView nsv_home;
    @BindView(R.id.iv_top_bg)
    ImageView iv_top_bg;
    @BindView(R.id.iv_user_img)
    ImageView iv_user_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_unsettleamount)
    TextView tv_unsettleamount;
    @BindView(R.id.tv_today_sales_amount)
    TextView tv_today_sales_amount;
    @BindView(R.id.tv_today_sales_num)
    TextView tv_today_sales_num;
    @BindView(R.id.tv_total_sales_amount)
    TextView tv_total_sales_amount;
    @BindView(R.id.tv_total_sales_num)
    TextView tv_total_sales_num;
    /**
     * Kept so unRegistObservable can hand RxBus the same instance registered here; it stays null
     * until registObservable runs.
     */
    private Observable<RxBusVo> rxBusObservable;

    /**
     * The bundle is passed through as given; none of the code here reads the arguments back.
     */
    public static HomeFragment newInstance(Bundle bundle) {
        HomeFragment frm = new HomeFragment();
        frm.setArguments(bundle);
        return frm;
    }

    @Override
    public int frgLayoutId() {
        return R.layout.frm_home;
    }

    @Override
    public void afteronCreateView() {
        super.afteronCreateView();
        // initView uses the @BindView fields, so it has to run only after the views are bound.
        initView();
    }

    private void initView() {
        // fade the top background in over the first 48dp of scrolling
        nsv_home.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The threshold is recomputed on every scroll event; if it comes out as 96 pixels, a
            // scrollY of 24 gives alpha 24 / 96 = 0.25 and 96 or more gives 1.0.
            int top_header_height = ScreenUtils.dip2px(getActivity(),48);
            // Zero and negative scroll positions keep the image fully transparent.
            if (scrollY <= 0) {
                iv_top_bg.setAlpha(0.0F);
            } else if (scrollY > 0 && scrollY < top_header_height) {
                float f = (float) scrollY / (float) top_header_height;
                iv_top_bg.setAlpha(1 * f);
            } else {
                iv_top_bg.setAlpha(1.0F);
            }
        });
        // 刷新与加载设置
        smart_refresh_view.setDisableContentWhenRefresh(true);
        smart_refresh_view.setDisableContentWhenLoading(true);
        // With load-more off, the bottom pull does not start a load, so the refresh path is what
        // drives the two requests below.
        smart_refresh_view.setEnableLoadMore(false);
        // Each callback passes its flag down the request chain so the last request knows which
        // indicator to finish.
        smart_refresh_view.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                initInfo(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initInfo(true);
            }
        });
        // Triggers onRefresh, so the first load starts as soon as the view is set up and shows the
        // refresh animation.
        smart_refresh_view.autoRefresh();
    }

    /**
     * Fetches shop info on the io scheduler and handles the reply on the main thread; isRefresh is
     * only carried through to initCommisionInfo.
     */
    private void initInfo(boolean isRefresh) {
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .getShopInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getBaseActivity()) {
                    @Override
                    public void onNetReqStart(Disposable d) {

                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable e, RespBase respBase) {
                        // Chained without checking isError, so a failed shop-info request still
                        // goes on to load the commission figures and end the refresh.
                        initCommisionInfo(isRefresh);
                    }

                    @Override
                    public void onNetReqResult(RespBase respBase) {
                        // The views are unbound once the fragment's view is gone.
                        if (tv_name == null) {
                            return;
                        }
                        if (respBase.isSuccess()) {
                            // A null parse result skips the header update and the RxBus post,
                            // leaving whatever was shown before.
                            ShopInfoVo shopInfoVo = Json.str2Obj(respBase.getData(), ShopInfoVo.class);
                            // A parsed object is posted as RxBusVo type 3 carrying the whole
                            // ShopInfoVo; this fragment's own listener has no case for 3 and
                            // ignores it.
                            if (shopInfoVo != null) {
                                // A blank head URL leaves the current avatar image untouched
                                // instead of clearing it.
                                if (StringUtils.isNotBlank(shopInfoVo.getHead())) {
                                    Glide.with(getActivity())
                                            .load(shopInfoVo.getHead())
                                            .apply(RequestOptions.bitmapTransform(new CropCircleTransformation())
                                                    .placeholder(R.mipmap.icon_user_imgs))
                                            .into(iv_user_img);
                                }
                                // Name choice falls through real name, then user name, then a
                                // fixed fallback text when both are blank.
                                if (StringUtils.isNotBlank(shopInfoVo.getRealName())) {
                                    tv_name.setText(shopInfoVo.getRealName());
                                } else if (StringUtils.isNotBlank(shopInfoVo.getUserName())) {
                                    tv_name.setText(shopInfoVo.getUserName());
                                } else {
                                    tv_name.setText("匿名用户");
                                }
                                //发出更新用户信息
                                RxBus.get().post(new RxBusVo(3, shopInfoVo));
                            }
                        } else {
                            // A failed reply with a blank message shows no toast at all.
                            if (StringUtils.isNotBlank(respBase.getMsg())) {
                                ToastUtils.showCenterToast(getActivity(),respBase.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Second request of the chain; its finish callback is what ends the refresh or load-more
     * started in initView.
     */
    private void initCommisionInfo(boolean isRefresh) {
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .getShopCommisionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getBaseActivity()) {
                    @Override
                    public void onNetReqStart(Disposable d) {

                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable e, RespBase respBase) {
                        // unbind nulls the fields, so a request that completes after the view is
                        // destroyed stops here.
                        if (smart_refresh_view == null) {
                            return;
                        }
                        // The flag picked in the refresh listener chooses the matching finish
                        // call; calling the other one would leave the spinner running.
                        if (isRefresh) {
                            smart_refresh_view.finishRefresh();
                        } else {
                            smart_refresh_view.finishLoadMore();
                        }
                    }

                    @Override
                    public void onNetReqResult(RespBase respBase) {
                        // As in the finish callback, a reply after the view is gone is dropped.
                        if (tv_unsettleamount == null) {
                            return;
                        }
                        if (respBase.isSuccess()) {
                            ShopCommisitionInfoVo shopCommisitionInfoVo = Json.str2Obj(respBase.getData(), ShopCommisitionInfoVo.class);
                            // On a null parse the figures keep their previous values, while the
                            // indicator is still finished by onNetReqFinshed.
                            if (shopCommisitionInfoVo == null) {
                                return;
                            }
                            // Money values are turned into BigDecimal and comma-formatted by
                            // PriceUtils, while the two sales counts are set without formatting.
                            tv_unsettleamount.setText(PriceUtils.getCommaFormat(new BigDecimal(shopCommisitionInfoVo.getUnSettleAmount())));
                            tv_today_sales_amount.setText(PriceUtils.getCommaFormat(new BigDecimal(shopCommisitionInfoVo.getTodaySalesAmount())));
                            tv_today_sales_num.setText(shopCommisitionInfoVo.getTodaySalesNum());
                            tv_total_sales_amount.setText(PriceUtils.getCommaFormat(new BigDecimal(shopCommisitionInfoVo.getTotalSalesAmount())));
                            tv_total_sales_num.setText(shopCommisitionInfoVo.getTotalSalesNum());
                        } else {
                            if (StringUtils.isNotBlank(respBase.getMsg())) {
                                ToastUtils.showCenterToast(getActivity(),respBase.getMsg());
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.iv_sidebar, R.id.tv_money,R.id.ll_goods_shelves,R.id.ll_my_goods})
    public void onClick(View view) {
        // When preventFastClick returns false the click is dropped before any navigation or RxBus
        // post.
        if (!FastClickUtils.preventFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_sidebar:
                //侧拉
                RxBus.get().post(new RxBusVo(1));
                break;
            // For example a displayed 12,345.60 is passed on as 12345.60.
            case R.id.tv_money:
                // The withdrawal screen parses the amount, so the displayed text goes without its
                // thousands commas. Before the first successful load it gets whatever the layout
                // shows.
                BankWithdrawalActivity.startthis(getActivity(),tv_unsettleamount.getText().toString().replace(",", ""));
                break;
            case R.id.ll_goods_shelves:
                GoodsShelvesActivity.startthis(getActivity());
                break;
            case R.id.ll_my_goods:
                MyGoodsListActivity.startthis(getActivity());
                break;
        }
    }

    @Override
    public void registObservable() {
        super.registObservable();
        rxBusObservable = RxBus.get().register(RxBusVo.class);
        // The returned Disposable is not kept; the subscription is ended by the RxBus unregister
        // in unRegistObservable.
        rxBusObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxBusVo>() {
            @Override
            public void accept(RxBusVo rxBusVo) throws Exception {
                if (rxBusVo != null) {
                    // User info is read from the app object on each event; the event payload
                    // itself is not used for cases 2 and 5.
                    RxUserInfoVo rxUserInfoVo = YZGShopApp.getUserInfo();
                    switch (rxBusVo.getType()) {
                        // Reloads the avatar from the app-wide user info with the same circle crop
                        // and placeholder as the refresh path.
                        case 2:
                            //更换头像
                            Glide.with(getActivity())
                                    .load(rxUserInfoVo.getUserImag())
                                    .apply(RequestOptions.bitmapTransform(new CropCircleTransformation())
                                            .placeholder(R.mipmap.icon_user_imgs))
                                    .into(HomeFragment.this.iv_user_img);
                            break;
                        // Sets the shop name, whereas a refresh sets real name or user name, so
                        // the next refresh replaces this text.
                        case 5:
                            //修改昵称
                            tv_name.setText(rxUserInfoVo.getShopName());
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void unRegistObservable() {
        super.unRegistObservable();
        // Passes the instance stored by registObservable, so that method has to have run first for
        // the right subscription to be removed.
        RxBus.get().unregister(RxBusVo.class, rxBusObservable);
    }
    @Override
    public void pageSelected() {
        super.pageSelected();
        // The status bar text color is only changed on API level 23 (Build.VERSION_CODES.M) and
        // above, each time this page is selected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarTextCompat.setStatuBarTextColor(getBaseActivity().getWindow(), true);
        }
    }
}
