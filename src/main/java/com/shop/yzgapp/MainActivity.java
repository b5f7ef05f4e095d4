/*
 * Hosts the shop app's main screen: a five-tab bottom bar drives a pager of fragments, a floating
 * publish button sits over the middle tab, and a locked side drawer holds account, feedback, cache
 * and support entries. onCreate applies the theme and layout, then initUi builds the tabs and
 * pages and initView sets up the drawer, cache label and button width. Clicks from the drawer and
 * the button all reach onClick, which starts other screens or runs the cache and support flows.
 * RxBus events toggle the drawer and refresh the avatar and name, and the subscription is removed
 * in unRegistObservable.
 */
package com.shop.yzgapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jiuling.jltools.JlBaseFragment;
import com.jiuling.jltools.adapter.BaseFrgPagerAdapter;
import com.jiuling.jltools.dialog.ActionDialog;
import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.RxBus;
import com.jiuling.jltools.util.ScreenUtils;
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.ac.sliding.AccountInformationActivity;
import com.shop.yzgapp.ac.sliding.FeedBackActivity;
import com.shop.yzgapp.ac.sliding.MerchantsDealActivity;
import com.shop.yzgapp.ac.video.upload.UpLoadVideoActivity;
import com.shop.yzgapp.dialog.ServicePhoneDialog;
import com.shop.yzgapp.frm.code.CodeFragment;
import com.shop.yzgapp.frm.home.HomeFragment;
import com.shop.yzgapp.frm.me.MeFragment;
import com.shop.yzgapp.frm.order.OrderFragment;
import com.shop.yzgapp.utils.GlideCacheUtil;
import com.shop.yzgapp.vo.RxBusVo;
import com.shop.yzgapp.vo.ShopInfoVo;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;
import com.tortalia.common.rxvo.RxUserInfoVo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.apache.commons.lang3.StringUtils;

/**
 * 主界面
 */

public class MainActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    AHBottomNavigationViewPager view_pager;
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottom_navigation;
    @BindView(R.id.drawer_layout_main)
    DrawerLayout drawer_layout;
    @BindView(R.id.rl_sliding_left)
    RelativeLayout rl_sliding_left;

    @BindView(R.id.tv_clear_the_cache)
    TextView tv_clear_the_cache;
    @BindView(R.id.iv_user_img)
    ImageView iv_user_img;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.rl_publish_video)
    RelativeLayout rl_publish_video;

    public static void startthis(Context mContext) {
        mContext.startActivity(new Intent(mContext, MainActivity.class));
    }

    /**
     * Tab items in display order; index i here must match page i in fragments, since a tab tap
     * moves the pager to the same position.
     */
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    private ArrayList<JlBaseFragment> fragments = new ArrayList<>();
    private BaseFrgPagerAdapter adapter = null;
    /**
     * Page last reported by the adapter after a tab change; it is told about its selection through
     * pageSelected.
     */
    private JlBaseFragment currentFragment;

    /**
     * Kept in a field so onDestroy can cancel a dialog that is still showing.
     */
    private ServicePhoneDialog servicePhoneDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout is inflated with it.
        setTheme(R.style.AppThemeGreen);
        setContentView(R.layout.activity_main);
        // Both init steps use the bound view fields, so they must run after setContentView.
        initUi();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        // Users cannot swipe the drawer open; it opens and closes only through the RxBus type 1
        // event handled in registObservable.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawer_layout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        //获取GlideCache缓存大小
        String appCacheSize = GlideCacheUtil.getInstance().getCacheSize(getActivity());
        // The label has two colour spans: black fixed text, then the grey cache size in
        // parentheses.
        tv_clear_the_cache.setText(Html.fromHtml("<font color='#000000'>清除缓存</font><font color='#d2d2d2'>  ( " + appCacheSize + " )</font>"));

        // The cast needs the button's parent to be a CoordinatorLayout; any other parent throws
        // ClassCastException.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) rl_publish_video.getLayoutParams();
        // One fifth of the screen width, the width of one of the five tabs; on a 1080 px wide
        // screen the button is 216 px wide, so it covers exactly the middle slot.
        layoutParams.width =  ScreenUtils.getScreenWidth(getActivity())/5;
        rl_publish_video.setLayoutParams(layoutParams);
    }

    /**
     * 初始化
     */
    private void initUi() {
        AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.tb1, R.mipmap.icon_tab_home, R.color.white);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.tb2, R.mipmap.icon_tab_order, R.color.white);
        // Title resource 0 leaves the middle tab without text; the publish button is laid over
        // this slot.
        AHBottomNavigationItem item3 = new AHBottomNavigationItem(0, R.mipmap.icon_publish_video, R.color.white);
        AHBottomNavigationItem item4 = new AHBottomNavigationItem(R.string.tb3, R.mipmap.icon_tab_code, R.color.white);
        AHBottomNavigationItem item5 = new AHBottomNavigationItem(R.string.tb4, R.mipmap.icon_tab_me, R.color.white);

        bottomNavigationItems.add(item1);
        bottomNavigationItems.add(item2);
        bottomNavigationItems.add(item3);
        bottomNavigationItems.add(item4);
        bottomNavigationItems.add(item5);
        bottom_navigation.addItems(bottomNavigationItems);
        // 设置背景颜色 透明
        bottom_navigation.setDefaultBackgroundColor(Color.TRANSPARENT);
        // 强制着色图标
        bottom_navigation.setForceTint(true);
        // 始终显示标题
        bottom_navigation.setForceTitlesDisplay(true);
        bottom_navigation.setBehaviorTranslationEnabled(true);
        bottom_navigation.setInactiveColor(Color.parseColor("#9e9e9e"));
        bottom_navigation.setAccentColor(Color.parseColor("#000000"));
        // Active and inactive titles get the same size, 16 dp converted to pixels, so the text
        // does not change size when a tab is selected.
        bottom_navigation.setTitleTextSize(ScreenUtils.dip2px(getActivity(), 16), ScreenUtils.dip2px(getActivity(), 16));

        fragments.add(HomeFragment.newInstance(new Bundle()));
        fragments.add(OrderFragment.newInstance(new Bundle()));
        // A second OrderFragment fills position 2 so that the five pages line up one to one with
        // the five tabs, including the untitled middle tab.
        fragments.add(OrderFragment.newInstance(new Bundle()));
        fragments.add(CodeFragment.newInstance(new Bundle()));
        fragments.add(MeFragment.newInstance(new Bundle()));

        adapter = new BaseFrgPagerAdapter(getSupportFragmentManager(), fragments);

        bottom_navigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                if (currentFragment == null) {
                    currentFragment = adapter.getCurrentFragment();
                }
                // false switches the page without the scroll animation.
                view_pager.setCurrentItem(position, false);
                currentFragment = adapter.getCurrentFragment();
                // The adapter is read again after the page change so the newly shown fragment, not
                // the old one, receives pageSelected.
                currentFragment.pageSelected();
                return true;
            }
        });
        // With the limit equal to the page count (5), no page is destroyed when off screen, so
        // each fragment keeps its state across tab switches.
        view_pager.setOffscreenPageLimit(fragments.size());//保留全部页面
        view_pager.setAdapter(adapter);
    }


    /**
     * Every listed view reaches this one handler, which switches on the view id.
     */
    @OnClick({R.id.iv_user_img, R.id.tv_contact_customer_service, R.id.tv_update_app, R.id.tv_merchants_deal, R.id.tv_feedback,
            R.id.tv_account_information, R.id.tv_clear_the_cache, R.id.rl_publish_video})
    public void onClick(View view) {
        //防止快速点击
        if (!FastClickUtils.preventFastClick()) return;
        // A click that FastClickUtils rejects returns before this point, so repeated taps do not
        // open a screen twice.
        switch (view.getId()) {
            // The avatar has no statement of its own and falls through to the account-information
            // case, so both open the same screen.
            case R.id.iv_user_img:
            case R.id.tv_account_information://账号信息
                AccountInformationActivity.startthis(getActivity());
                break;
            case R.id.rl_publish_video://发布短视频
                UpLoadVideoActivity.startthis(getActivity());
                break;
            case R.id.tv_merchants_deal://商家公约
                MerchantsDealActivity.startthis(getActivity());
                break;
            case R.id.tv_feedback://意见反馈
                FeedBackActivity.startthis(getActivity());
                break;
            case R.id.tv_clear_the_cache://清除缓存
                clearCache();
                break;
            case R.id.tv_update_app://检查更新
                // No update check is made; this entry only shows a fixed toast.
                ToastUtils.showCenterToast(getActivity(), "暂无版本更新");
                break;
            case R.id.tv_contact_customer_service://联系客服
                getPhone();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches the support phone number on an IO thread and handles the answer on the main thread,
     * because it builds and shows a dialog.
     */
    private void getPhone() {
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .getCustomerPhone()//联系客服
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase respBase) {
                        if (respBase.isSuccess()) {
                            if (servicePhoneDialog != null) {
                                servicePhoneDialog = null;
                            }
                            // A new dialog is built on each successful answer, using the returned
                            // data as the phone number.
                            servicePhoneDialog = new ServicePhoneDialog(getActivity(), respBase.getData());
                            servicePhoneDialog.setOnServicePhoneClickListener(new ServicePhoneDialog.OnServicePhoneClickListener() {
                                @Override
                                public void onPhone() {
                                    // Dialling uses the same returned data that the dialog shows.
                                    diallPhone(respBase.getData());
                                }
                            });
                            servicePhoneDialog.show();
                        } else {
                            // On failure a toast appears only when the server sent a non-blank
                            // message; otherwise nothing is shown.
                            if (StringUtils.isNotBlank(respBase.getMsg())) {
                                ToastUtils.showCenterToast(getActivity(), respBase.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNetReqStart(Disposable d) {
                        super.onNetReqStart(d);
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable e, RespBase respBase) {
                        super.onNetReqFinshed(isError, e, respBase);
                    }
                });
    }

    /**
     * 拨号
     */
    private void diallPhone(String mPhone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves the user to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mPhone);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * 清除缓存
     */
    private void clearCache() {
        // Nothing is cleared until the user confirms in this dialog.
        ActionDialog actionDialog = new ActionDialog(getActivity()).builder();
        actionDialog.setMessage("确定要清除浏览生成的缓存？");
        actionDialog.setDialogLitner(new ActionDialog.SimpleActionDialogListner() {
            @Override
            public void onOkClick(Dialog dialog, Object obj) {
                // The size is read again once the clear has run so the label shows the new value.
                GlideCacheUtil.getInstance().clearImageDiskCache(getActivity(), () -> {
                    //获取GlideCache缓存大小
                    String appCacheSize = GlideCacheUtil.getInstance().getCacheSize(getActivity());
                    tv_clear_the_cache.setText(Html.fromHtml("<font color='#000000'>清除缓存</font><font color='#d2d2d2'>  ( " + appCacheSize + " )</font>"));
                });
                // The toast and dismiss run right after the clear is started, without waiting for
                // the callback that refreshes the label.
                ToastUtils.show(getActivity(), "清除缓存成功!");
                dialog.dismiss();
            }
        });
        actionDialog.show(null);
    }


    /**
     * 注册通知
     */
    private Observable<RxBusVo> rxBusObservable;

    @Override
    protected void registObservable() {
        super.registObservable();
        // The observable is kept in a field because unregistering needs this same instance.
        rxBusObservable = RxBus.get().register(RxBusVo.class);
        rxBusObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxBusVo>() {
            @Override
            public void accept(RxBusVo rxBusVo) throws Exception {
                if (rxBusVo != null) {
                    RxUserInfoVo rxUserInfoVo = YZGShopApp.getUserInfo();
                    // Types other than 1, 2, 3 and 5 are ignored.
                    switch (rxBusVo.getType()) {
                        case 1://左侧滑栏
                            // The drawer toggles by its current visibility: a shown drawer closes
                            // and a hidden one opens.
                            if (rl_sliding_left.isShown()) {
                                drawer_layout.closeDrawer(rl_sliding_left);
                            } else {
                                drawer_layout.openDrawer(rl_sliding_left);
                            }
                            break;
                        case 2://修改用户头像
                            // The avatar URL comes from the stored user info rather than the
                            // event; it is cropped to a circle with a placeholder shown while
                            // loading.
                            Glide.with(getActivity()).load(rxUserInfoVo.getUserImag()).apply(RequestOptions.bitmapTransform(new CropCircleTransformation()).placeholder(R.mipmap.icon_user_imgs)).into(iv_user_img);
                            break;
                        case 3://更新店铺信息
                            ShopInfoVo shopInfoVo = rxBusVo.getShopInfoVo();
                            if (shopInfoVo != null) {
                                // A blank head URL leaves the current avatar in place.
                                if (StringUtils.isNotBlank(shopInfoVo.getHead())) {
                                    Glide.with(getActivity()).load(shopInfoVo.getHead()).apply(RequestOptions.bitmapTransform(new CropCircleTransformation()).placeholder(R.mipmap.icon_user_imgs)).into(iv_user_img);
                                }
                                // Name falls back in order: real name, then user name, then a
                                // fixed anonymous label.
                                if (StringUtils.isNotBlank(shopInfoVo.getRealName())) {
                                    tv_user_name.setText(shopInfoVo.getRealName());
                                } else if (StringUtils.isNotBlank(shopInfoVo.getUserName())) {
                                    tv_user_name.setText(shopInfoVo.getUserName());
                                } else {
                                    tv_user_name.setText("匿名用户");
                                }
                            }
                            break;
                        case 5://更新店铺名称
                            tv_user_name.setText(rxUserInfoVo.getShopName());
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void unRegistObservable() {
        super.unRegistObservable();
        // Only removes the subscription made in registObservable; it relies on that method having
        // set rxBusObservable.
        RxBus.get().unregister(RxBusVo.class, rxBusObservable);
    }

    /**
     * 显示标题栏
     */
    @Override
    protected boolean showTitleBar() {
        // The title text, left and right areas and bottom line are all hidden, then the parent's
        // result is returned unchanged.
        xqtitle_textview.setVisibility(View.GONE);
        xqtitle_left_layout.setVisibility(View.GONE);
        xqtitle_right_layout.setVisibility(View.GONE);
        title_bottom_line.setVisibility(View.GONE);
        return super.showTitleBar();
    }

    /**
     * 再按一次退出
     */
    private long exitTime;

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms goes home; e.g. presses at 10000 ms and 11500 ms differ by
        // 1500, so the second one opens the home screen.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showCenterToast(this, "再按一次退出程序！");
            exitTime = System.currentTimeMillis();
        } else {
            // The home screen is started instead of finishing the activity, so the app moves to
            // the background and this screen stays alive.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling a dialog that is still open keeps it from outliving the activity's window.
        if (servicePhoneDialog != null) {
            servicePhoneDialog.cancel();
        }
    }

    @Override
    protected int getTitlBarColor() {
        // Plain white title bar colour.
        return Color.rgb(255, 255, 255);
    }
}
