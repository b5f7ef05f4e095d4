/*
 * Shows, in a two-column grid, the shop's videos whose status is in the list passed in the
 * arguments, with an empty-state view when nothing is listed. When the view is created, it reads
 * the status list and type, sets up the grid and requests the videos; each successful reply
 * replaces the adapter's items. It reloads when the parent calls upData with this page's type or
 * when an RxBus event of type 6 arrives. Tapping an item opens a screen chosen by the video's
 * status.
 */
package com.shop.yzgapp.frm.me;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.statusbar.StatusBarTextCompat;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.util.RxBus;
import com.jiuling.jltools.util.ScreenUtils;
import com.jiuling.jltools.util.ToastUtils;
import com.jiuling.jltools.vo.VideoModelVo;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.video.DraftsVidoActivity;
import com.shop.yzgapp.ac.video.LowerVideoActivity;
import com.shop.yzgapp.ac.video.PlayVideoActivity;
import com.shop.yzgapp.adapter.VideoAdapter;
import com.shop.yzgapp.vo.MyPublicVideoVo;
import com.shop.yzgapp.vo.RxBusVo;
import com.shop.yzgapp.widget.SpaceItemDecoration;
import com.tortalia.common.BaseFragment;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 个人发布的视频
 */
public class MyPublicVideoFragment extends BaseFragment {
    @BindView(R.id.rc_my_public_video)
    RecyclerView rc_my_public_video;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    /**
     * Holds the list shown; initData replaces its items on each successful load.
     */
    private VideoAdapter videoAdapter;
    /**
     * Kept so that unRegistObservable can remove the same observable that registObservable
     * obtained.
     */
    private Observable<RxBusVo> rxBusObservable;
    /**
     * Status values sent with the request, read from the arguments.
     */
    private ArrayList<String> status;
    /**
     * Page index given by the parent; upData compares against it.
     */
    private int type;

    public static MyPublicVideoFragment newInstance(Bundle bundle) {
        MyPublicVideoFragment frm = new MyPublicVideoFragment();
        frm.setArguments(bundle);
        return frm;
    }

    @Override
    public void afteronCreateView() {
        super.afteronCreateView();
        // Both arguments must be present: status is sent as-is with the request, and type gates
        // upData. They are read before initData, which needs status.
        status = getArguments().getStringArrayList("status");
        type = getArguments().getInt("type");
        // The grid and adapter are set up before the request, so its reply has an adapter to fill.
        initRecycleView();
        initData();
    }

    private void initRecycleView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseActivity(), 2);
        rc_my_public_video.setLayoutManager(gridLayoutManager);
        // The 5 dp spacing is converted to pixels for the current screen.
        rc_my_public_video.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dip2px(getActivity(), 5), 2));
        videoAdapter = new VideoAdapter(getBaseActivity());
        videoAdapter.setHasStableIds(true);
        ((DefaultItemAnimator) rc_my_public_video.getItemAnimator()).setSupportsChangeAnimations(false);
        rc_my_public_video.setAdapter(videoAdapter);
        videoAdapter.setOnClickItemListener(new VideoAdapter.OnClickItemListener() {
            @Override
            public void onClick(int position) {
                VideoModelVo videoModelVo = videoAdapter.getItem(position).getVideoModel();
                // Off-shelf videos, by name or by the code "5", open the off-shelf screen; drafts
                // ("INIT" or "1") open the drafts screen; any other status, such as "WAIT_AUTH",
                // plays the tapped item.
                if ("OFF_SHELF".equals(videoModelVo.getStatus()) || "5".equals(videoModelVo.getStatus())) { // 已下架
                    LowerVideoActivity.startthis(getActivity());
                } else if ("INIT".equals(videoModelVo.getStatus()) || "1".equals(videoModelVo.getStatus())) { //草稿箱
                    DraftsVidoActivity.startthis(getActivity());
                } else {
                    PlayVideoActivity.startthis(getActivity(), videoAdapter.getItem(position));
                }
            }
        });
    }

    private void initData() {
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .loadVideoByStatus(status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getBaseActivity()) {
                    @Override
                    public void onNetReqResult(RespBase respBase) {
                        if (respBase.isSuccess()) {
                            // A success without data leaves the current list in place.
                            if (respBase.getData() == null)
                                return;
                            List<MyPublicVideoVo> videoVos = Json.str2List(respBase.getData(), MyPublicVideoVo.class);
                            // Clearing before adding makes each load a full replacement, so
                            // repeated reloads never duplicate items.
                            videoAdapter.getmItems().clear();
                            videoAdapter.getmItems().addAll(videoVos);
                            videoAdapter.notifyDataSetChanged();
                        } else {
                            if (StringUtils.isNotBlank(respBase.getMsg()))
                                ToastUtils.showCenterToast(getActivity(), respBase.getMsg());
                        }
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable e, RespBase respBase) {
                        // Runs after success and failure alike, so the empty view matches whatever
                        // the list now holds; a reply after the view is unbound has no view to set.
                        if (ll_nodata == null)
                            return;
                        showNoData();
                    }

                    @Override
                    public void onNetReqStart(Disposable disposable) {

                    }
                });
    }

    private void showNoData() {
        // Zero items shows the empty view; one or more hides it.
        if (videoAdapter.getItemCount() <= 0) //当没有数据时显示
            ll_nodata.setVisibility(View.VISIBLE);
        else //有数据时隐藏
            ll_nodata.setVisibility(View.GONE);
    }

    @Override
    public int frgLayoutId() {
        return R.layout.frm_my_public_video;
    }

    @Override
    public void pageSelected() {
        super.pageSelected();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            StatusBarTextCompat.setStatuBarTextColor(getBaseActivity().getWindow(), true);
    }

    /**
     * Reloads only when the parent's page index equals this page's type: a page of type 1 ignores
     * upData(0) and reloads on upData(1).
     */
    public void upData(int type) {
        if (this.type == type)
            initData();
    }

    @Override
    public void registObservable() {
        super.registObservable();
        rxBusObservable = RxBus.get().register(RxBusVo.class);
        // Events are handled on the main thread because initData updates the adapter.
        rxBusObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxBusVo>() {
            @Override
            public void accept(RxBusVo rxBusVo) throws Exception {
                // Null events and any type other than 6 are ignored; type 6 reloads this page's
                // list.
                if (rxBusVo == null)
                    return;
                switch (rxBusVo.getType()) {
                    case 6: //刷新列表
                        initData();
                        break;
                }
            }
        });
    }

    @Override
    public void unRegistObservable() {
        super.unRegistObservable();
        // Unregisters with the stored observable, so registObservable must have run first.
        RxBus.get().unregister(RxBusVo.class, rxBusObservable);
    }
}
