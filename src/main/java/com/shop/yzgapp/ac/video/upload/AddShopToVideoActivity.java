/*
 * Lets the user pick goods to attach to a video being published. It loads the shop's goods through
 * WebApiPublicService.goodsListShop, marks those whose goods code matches the preselected list
 * passed in, and shows them in a two-column grid. The add button collects the items flagged as
 * chosen and returns them to the caller under "ShopS" with RESULT_OK. The title bar's search icon
 * opens SearchShopActivity with the same preselected list.
 */
package com.shop.yzgapp.ac.video.upload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shop.yzgapp.R;
import com.shop.yzgapp.adapter.AddShopToVideoAdapter;
import com.shop.yzgapp.vo.AddShopVo;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布视频-添加商品
 */
public class AddShopToVideoActivity extends BaseActivity{
	@BindView(R.id.ll_nodata)
	LinearLayout ll_nodata;
	@BindView(R.id.rv_shop_list)
	RecyclerView rv_shop_list;
	@BindView(R.id.smart_refresh_view)
	SmartRefreshLayout smart_refresh_view;
	@BindView(R.id.tv_not_content)
	TextView tv_not_content;
	private List<AddShopVo> selectedAddShopVos;
	private List<AddShopVo> mDatas = new ArrayList<>();
	private AddShopToVideoAdapter addShopToVideoAdapter;
	/**
	 * Set in onCreate, this holds the most recently created instance until it is destroyed.
	 */
	public static AddShopToVideoActivity instance;

	/**
	 * Starts with request code 100, so the caller's onActivityResult receives the chosen goods
	 * under that code.
	 */
	public static void startthis(BaseActivity context,List<AddShopVo> selectedAddShopVos) {
		Intent intent = new Intent(context, AddShopToVideoActivity.class);
		intent.putExtra("AddShopVos", (Serializable)selectedAddShopVos);
		context.startActivityForResult(intent, 100);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_add_shop_to_video);
		instance=this;
		// May be null or empty, in which case no loaded item is marked as already present.
		selectedAddShopVos= (List<AddShopVo>) getIntent().getSerializableExtra("AddShopVos");
		initView();
	}

	private void initView() {
		smart_refresh_view.setDisableContentWhenRefresh(true);
		smart_refresh_view.setDisableContentWhenLoading(true);
		// Only pull-to-refresh is enabled, so fetches normally go through initData(true).
		smart_refresh_view.setEnableLoadMore(false);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
		rv_shop_list.setLayoutManager(gridLayoutManager);
		addShopToVideoAdapter = new AddShopToVideoAdapter(getActivity());
		rv_shop_list.setAdapter(addShopToVideoAdapter);

		smart_refresh_view.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				initData(false);
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				initData(true);
			}
		});
		// Triggers onRefresh, which performs the first load through initData(true).
		smart_refresh_view.autoRefresh();
	}

	@OnClick({R.id.tv_add_shop})
	public void onClick(View v) {
		if (! FastClickUtils.preventFastClick()) {
			return;
		}

		if (R.id.tv_add_shop == v.getId()) {
			// mDatas is reused as the result buffer and cleared first, so repeated taps do not
			// build up duplicates.
			mDatas.clear();
			for (AddShopVo addShopVo : addShopToVideoAdapter.getmItems()) {
				if(addShopVo.isChoose()) {//勾选的商品
					mDatas.add(addShopVo);
				}
			}
			// With nothing chosen, the activity stays open and shows a toast instead of returning
			// an empty result.
			if (mDatas.size() > 0) {
				Intent intent = new Intent();
				intent.putExtra("ShopS", (Serializable)mDatas);
				setResult(Activity.RESULT_OK, intent);
				finish();
			} else {
				ToastUtils.showCenterToast(getActivity(), "请选择商品");
			}
		}
	}

	private void initData(boolean refresh) {
		JlHttpUtils.getInterface(WebApiPublicService.class)
				.goodsListShop()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new HttpSubscriber(getActivity()) {
					@Override
					public void onNetReqResult(RespBase resp) {
						if (resp.isSuccess()) {
							// A successful response with no data leaves the current list
							// unchanged.
							if (resp.getData() == null) {
								return;
							}
							List<AddShopVo> addShopVos = Json.str2List(resp.getData(), AddShopVo.class);
							// Marks every loaded item whose goods code equals a preselected one;
							// for example, loading A, B and C with B preselected calls
							// setHave(true) on B only.
							if(selectedAddShopVos!=null&&selectedAddShopVos.size()>0){
								for (AddShopVo addShopVo : addShopVos) {
									for (AddShopVo selectedAddShopVo : selectedAddShopVos) {
										if(addShopVo.getGoodsCode().equals(selectedAddShopVo.getGoodsCode())){
											addShopVo.setHave(true);
										}
									}
								}
								
							}
							// A refresh replaces the adapter's items, and any other load appends
							// to them.
							if(refresh){
								addShopToVideoAdapter.getmItems().clear();
							}
							addShopToVideoAdapter.getmItems().addAll(addShopVos);
							addShopToVideoAdapter.notifyDataSetChanged();
						} else {
							ToastUtils.showCenterToast(getActivity(), resp.getMsg());
						}
					}

					@Override
					public void onNetReqStart(Disposable d) {

					}

					@Override
					public void onNetReqFinshed(boolean isError, Throwable e, RespBase resp) {
						// The binding sets this field to null on unbind, so a response that
						// arrives after that returns early and does not touch the view.
						if(smart_refresh_view == null){
							return;
						}
						if(refresh){
							smart_refresh_view.finishRefresh();
							// The empty-state placeholder is updated only after a refresh, never
							// after a load-more.
							showNoData();
						}else{
							smart_refresh_view.finishLoadMore();
						}
					}
				});
	}

	private void showNoData() {
		// With zero items, the placeholder becomes visible with its "no goods" text; otherwise it
		// is hidden.
		if(addShopToVideoAdapter.getItemCount()<=0){
			ll_nodata.setVisibility(View.VISIBLE);
			tv_not_content.setText("暂无商品");
		}else{
			ll_nodata.setVisibility(View.GONE);
		}
	}

	@Override
	protected boolean showTitleBar() {
        xqtitle_textview.setText("添加商品");
        // The search icon is created in code and added to the right title area, and the whole
        // area, not just the icon, receives the click.
        ImageView searchView = new ImageView(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        searchView.setLayoutParams(layoutParams);
        searchView.setImageResource(R.mipmap.icon_search);
        xqtitle_right_layout.addView(searchView);
		xqtitle_right_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SearchShopActivity.startthis(getActivity(),selectedAddShopVos);
			}
		});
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference only if it still points to this instance, so destroying an
		// older instance does not clear a newer one.
		if (instance == this) {
			instance = null;
		}
	}
}
