/*
 * Shows the shop's header (name, working hours, address and an image banner) above a four-tab
 * pager of the shop's own videos, grouped by review status. initView wires the pull-to-refresh
 * layout, builds the pages once and attaches them to the pager and tab strip. Each refresh calls
 * initMe, which fetches shop info on the IO scheduler and fills the header on the main thread, and
 * it also reloads the list on the selected page. The pager listener keeps the selected page index
 * in position, and onRefresh reads it back. Bound view fields may be null once the view is
 * unbound, so the asynchronous callbacks check them before use.
 */
package com.shop.yzgapp.frm.me;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.statusbar.StatusBarTextCompat;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shop.yzgapp.R;
import com.shop.yzgapp.adapter.TitleFragmentPagerAdapter;
import com.shop.yzgapp.vo.ShopInfoVo;
import com.shop.yzgapp.widget.GlideImageLoader;
import com.shop.yzgapp.widget.GradientTabLayout;
import com.tortalia.common.BaseFragment;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MeFragment extends BaseFragment {
    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smart_refresh_view;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_working_time)
    TextView tv_working_time;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.banner_view)
    Banner banner_view;
    @BindView(R.id.tv_banner_number)
    TextView tv_banner_number;
    @BindView(R.id.tab)
    GradientTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * onRefresh reads it to reach the page currently shown.
     */
    private TitleFragmentPagerAdapter adapter;
    /**
     * Page fragments in tab order; index i holds the page created with type i, which is what lets
     * onRefresh pass a page index straight to upData.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the selected pager page, starting at the first tab and changed only by the pager
     * listener set up in initView.
     */
    private int position = 0;


    /**
     * The bundle becomes the fragment's arguments, so Android keeps it when it recreates the
     * fragment.
     */
    public static MeFragment newInstance(Bundle bundle) {
        MeFragment frm = new MeFragment();
        frm.setArguments(bundle);
        return frm;
    }

    @Override
    public void afteronCreateView() {
        super.afteronCreateView();
        initView();
    }

    private void initView() {
        // Content is blocked while a refresh or load runs, and load more is switched off, so
        // pulling down is the user's way to start a request.
        smart_refresh_view.setDisableContentWhenRefresh(true);
        smart_refresh_view.setDisableContentWhenLoading(true);
        smart_refresh_view.setEnableLoadMore(false);
        smart_refresh_view.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Passes false so the finish callback closes the load-more state rather than the
                // refresh state.
                initMe(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads the header first, then only the selected page's list; the other pages
                // keep their data until they are refreshed themselves.
                initMe(true);
                // The null check covers a refresh that fires before the adapter is created further
                // down in initView.
                if (adapter != null) {
                    // The page index doubles as the type: page 2 was built with type 2, so
                    // upData(2) on it passes its type check and reloads.
                    Fragment fragment = adapter.getItem(position);
                    if (fragment instanceof MyPublicVideoFragment)
                        ((MyPublicVideoFragment) fragment).upData(position);
                }
            }
        });
        // Triggers the refresh listener above, so the header loads without the user pulling down.
        smart_refresh_view.autoRefresh();

        // The pages are made once: when the view is made again, the child fragment manager still
        // holds them and the pager shows them again.
        if (fragments.isEmpty()) {
            //视频
            Bundle videoBundle = new Bundle();
            // Each page gets the status values its request filters by and a type equal to its
            // index in fragments; the first page lists both on-shelf and off-shelf videos.
            ArrayList<String> statusList = new ArrayList<>();
            statusList.add("ON_SHELF");
            statusList.add("OFF_SHELF");
            videoBundle.putStringArrayList("status", statusList);
            videoBundle.putInt("type", 0);
            fragments.add(MyPublicVideoFragment.newInstance(videoBundle));

            //审核中
            Bundle examineBundle = new Bundle();
            ArrayList<String> examineList = new ArrayList<>();
            examineList.add("WAIT_AUTH");
            examineBundle.putStringArrayList("status", examineList);
            examineBundle.putInt("type", 1);
            fragments.add(MyPublicVideoFragment.newInstance(examineBundle));

            //未通过
            Bundle rejectedBundle = new Bundle();
            ArrayList<String> rejectedList = new ArrayList<>();
            rejectedList.add("NOT_PASS");
            rejectedBundle.putStringArrayList("status", rejectedList);
            rejectedBundle.putInt("type", 2);
            fragments.add(MyPublicVideoFragment.newInstance(rejectedBundle));

            //草稿
            Bundle draftsBundle = new Bundle();
            ArrayList<String> draftsList = new ArrayList<>();
            draftsList.add("INIT");
            draftsBundle.putStringArrayList("status", draftsList);
            draftsBundle.putInt("type", 3);
            fragments.add(MyPublicVideoFragment.newInstance(draftsBundle));
        }

        // Titles are matched to fragments by position, so this array must keep the same order in
        // which the pages are added above.
        adapter = new TitleFragmentPagerAdapter(getChildFragmentManager(), fragments, new String[]{"视频", "审核中", "未通过", "草稿箱"});
        viewPager.setAdapter(adapter);
        // With four pages, a limit of four keeps every other page alive while the user switches
        // tabs, so none has to be rebuilt and each keeps its loaded list.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // MeFragment.this is needed because the listener's parameter shadows the field.
                MeFragment.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * refresh picks which state the finish callback closes: true ends a refresh, false ends a load
     * more.
     */
    private void initMe(final boolean refresh) {
        // The request runs on the IO scheduler and its callbacks on the main thread, so the
        // callbacks may touch views.
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .getShopInfos()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getBaseActivity()) {
                    @Override
                    public void onNetReqResult(RespBase respBase) {
                        if (respBase.isSuccess()) {
                            final ShopInfoVo shopInfoVo = Json.str2Obj(respBase.getData(), ShopInfoVo.class);
                            // Data that cannot be parsed, or a reply after the view is unbound,
                            // leaves the header as it was.
                            if (shopInfoVo == null || tv_shop_name == null)
                                return;
                            tv_shop_name.setText(shopInfoVo.getShopName());
                            tv_working_time.setText("营业时间：" + shopInfoVo.getWorkingTime());
                            tv_address.setText(shopInfoVo.getAddress() + " " + shopInfoVo.getAddressDetail());
                            // With no image list the banner is left as it was; an empty list also
                            // skips the setup below.
                            if (shopInfoVo.getImagesUrlList() == null || banner_view == null)
                                return;
                            if (shopInfoVo.getImagesUrlList().size() > 0) {
                                //设置banner样式
                                banner_view.setBannerStyle(0);
                                //设置图片加载器
                                banner_view.setImageLoader(new GlideImageLoader());
                                //设置图片集合
                                banner_view.update(shopInfoVo.getImagesUrlList());
                                // Auto play is on only when there is more than one image: one
                                // image stays still, while three rotate every 3000 ms.
                                if (shopInfoVo.getImagesUrlList().size() > 1)
                                    banner_view.isAutoPlay(true);
                                else
                                    banner_view.isAutoPlay(false);
                                //设置轮播时间
                                banner_view.setDelayTime(3000);
                                //设置指示器位置（当banner模式中有指示器时）
                                banner_view.setIndicatorGravity(6);
                                //banner设置方法全部调用完毕时最后调用
                                banner_view.start();
                                banner_view.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageSelected(int position) {
                                        // Shows the 1-based index over the count, e.g. position 0
                                        // of three images reads "1 / 3".
                                        tv_banner_number.setText((position + 1) + " / " + shopInfoVo.getImagesUrlList().size());
                                    }

                                    @Override
                                    public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                            }
                        } else {
                            // A failed reply shows its message in a toast only when the message
                            // isn't blank; the header keeps its earlier values.
                            if (StringUtils.isNotBlank(respBase.getMsg()))
                                ToastUtils.showCenterToast(getActivity(), respBase.getMsg());
                        }
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable e, RespBase respBase) {
                        // isError is not checked, so the refresh or load indicator is closed
                        // whatever the outcome; the null check skips a reply that arrives after
                        // the views are unbound.
                        if (smart_refresh_view == null)
                            return;
                        if (refresh) {
                            smart_refresh_view.finishRefresh();
                        } else {
                            smart_refresh_view.finishLoadMore();
                        }
                    }

                    @Override
                    public void onNetReqStart(Disposable disposable) {

                    }
                });
    }

    @Override
    public int frgLayoutId() {
        return R.layout.frm_me;
    }

    @Override
    public void pageSelected() {
        super.pageSelected();
        // Only on API 23 (Android M) and later does it set the status bar text color for the host
        // window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            StatusBarTextCompat.setStatuBarTextColor(getBaseActivity().getWindow(), true);
    }
}
