/*
 * Looks up goods by a typed goods code and lets the user tick results to hand back to the
 * video-upload flow. The caller passes the goods it has already chosen through the intent. Each
 * search response is parsed into AddShopVo items, any result whose goods code matches an already
 * chosen one is flagged with setHave, and the results replace the adapter's items. After each
 * request, showNotData switches between the empty placeholder and the add button. Confirming
 * collects the items the adapter marks as chosen, posts them on RxBus, and closes this screen
 * along with any open AddShopToVideoActivity instance.
 */
package com.shop.yzgapp.ac.video.upload;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.util.RxBus;
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.adapter.AddShopToVideoAdapter;
import com.shop.yzgapp.vo.AddShopVo;
import com.shop.yzgapp.vo.RxBusVo;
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

import org.apache.commons.lang3.StringUtils;

public class SearchShopActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.tv_not_content)
    TextView tv_not_content;
    @BindView(R.id.rc_search_shop_list)
    RecyclerView rc_search_shop_list;
    @BindView(R.id.tv_add_shop)
    TextView tv_add_shop;
    private AddShopToVideoAdapter addShopToVideoAdapter;
    //输入的搜索商品货号
    private String searchCode;
    //已经选择的商品
    private List<AddShopVo> selectedAddShopVos;
    /**
     * Buffer for the confirm action. Each tap clears it and refills it from the adapter's chosen
     * items, and this same list instance is then posted as the RxBus payload.
     */
    private List<AddShopVo> mDatas = new ArrayList<>();

    /**
     *
     * @param context
     * @param addShopVos 已经选择的商品
     */
    public static void startthis(Context context, List<AddShopVo> addShopVos) {
        // The list is cast to Serializable and stored under the "AddShopVos" key, which onCreate
        // reads back. The List passed in must therefore be serializable at runtime, or the cast
        // throws.
        Intent intent = new Intent(context, SearchShopActivity.class);
        intent.putExtra("AddShopVos", (Serializable) addShopVos);
        context.startActivity(intent);
    }


    @Override
    protected boolean showTitleBar() {
        return false;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_search_shop);
        // This is an unchecked cast of the extra. It is null when the activity was started without
        // the "AddShopVos" key, and searchData then skips the matching pass.
        selectedAddShopVos= (List<AddShopVo>) getIntent().getSerializableExtra("AddShopVos");
        initView();
        initRecycleView();
    }

    private void initView() {
        // Only the keyboard's search action runs the query. Returning true consumes that action,
        // and any other action returns false so it falls through to the default handling.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchCode = et_search.getText().toString();
                    searchData();
                    return true;
                }
                return false;
            }
        });
        // The screen starts in the empty state until the first search finishes and showNotData
        // re-evaluates it.
        ll_nodata.setVisibility(View.VISIBLE);
        tv_not_content.setText("暂无搜索结果~");
    }

    private void initRecycleView() {
        // The results are shown in a two-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rc_search_shop_list.setLayoutManager(gridLayoutManager);
        addShopToVideoAdapter = new AddShopToVideoAdapter(getActivity());
        rc_search_shop_list.setAdapter(addShopToVideoAdapter);
    }

    @OnClick({R.id.tv_cancel, R.id.iv_search, R.id.tv_add_shop})
    public void onClick(View view) {
        // The tap is dropped when FastClickUtils.preventFastClick returns false, which adds to the
        // debouncing the binding class already applies.
        if (!FastClickUtils.preventFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_add_shop:
                // The selection is rebuilt from scratch so repeated taps do not pile up
                // duplicates. If no item is chosen, a prompt is shown and nothing is posted.
                mDatas.clear();
                for (AddShopVo addShopVo : addShopToVideoAdapter.getmItems()) {
                    if (addShopVo.isChoose() == true) {
                        mDatas.add(addShopVo);
                    }
                }
                if (mDatas.size() <= 0) {
                    ToastUtils.showCenterToast(getActivity(),"请选择商品");
                    return;
                }
                // Subscribers receive the chosen items wrapped in RxBusVo. When the static
                // AddShopToVideoActivity.instance is set, it is finished too, so both screens
                // close together.
                RxBus.get().post(new RxBusVo(mDatas));
                if (AddShopToVideoActivity.instance != null) {
                    AddShopToVideoActivity.instance.finish();
                }
                finish();

                break;
            case R.id.iv_search:
                searchCode = et_search.getText().toString();
                // isBlank treats null, empty and whitespace-only text alike, so input of "  "
                // shows the prompt and sends no request.
                if (StringUtils.isBlank(searchCode)) {
                    ToastUtils.showCenterToast(getActivity(), "请输入货号");
                    return;
                }
                searchData();
                break;
        }
    }


    private void searchData() {
        // The goods-code lookup runs on the IO scheduler, and the response is delivered on the
        // main thread, where the adapter and views are touched.
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .queryByGoodsCode(searchCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//请求之后回到主线程
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase respBase) {
                        if (respBase.isSuccess()) {
                            // A successful response with null data returns early without touching
                            // the adapter, so the previous results stay as they were.
                            if (respBase.getData() == null) {
                                return;
                            }
                            List<AddShopVo> addShopVos = Json.str2List(respBase.getData(), AddShopVo.class);
                            // Results the caller already chose are found by comparing goods codes
                            // in a nested loop. For example, 10 results against 3 preselected
                            // goods take 30 comparisons, and a result matching any preselected
                            // code gets setHave(true).
                            if (selectedAddShopVos != null && selectedAddShopVos.size() > 0) {
                                for (AddShopVo addShopVo : addShopVos) {
                                    for (AddShopVo selectedAddShopVo : selectedAddShopVos) {
                                        if (addShopVo.getGoodsCode().equals(selectedAddShopVo.getGoodsCode())) {
                                            addShopVo.setHave(true);
                                        }
                                    }
                                }
                            }
                            // The adapter's backing list is replaced in place, and then a full
                            // data change is signalled.
                            addShopToVideoAdapter.getmItems().clear();
                            addShopToVideoAdapter.getmItems().addAll(addShopVos);
                            addShopToVideoAdapter.notifyDataSetChanged();
                        } else {
                            // The failure message is toasted only when the server supplies
                            // non-blank text.
                            if (StringUtils.isNotBlank(respBase.getMsg())) {
                                ToastUtils.showCenterToast(SearchShopActivity.this.getActivity(), respBase.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNetReqStart(Disposable d) {
                        super.onNetReqStart(d);
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable e, RespBase resp) {
                        // After the superclass handling, the empty state is re-evaluated from the
                        // adapter's current items. The isError flag is not consulted here.
                        super.onNetReqFinshed(isError, e, resp);
                        showNotData();
                    }
                });

    }

    /**
     * With zero items, the placeholder shows and the add button hides, so confirm cannot be tapped
     * on an empty list. Otherwise the reverse applies.
     */
    private void showNotData() {
        if (addShopToVideoAdapter.getmItems().size() <= 0) {
            ll_nodata.setVisibility(View.VISIBLE);
            tv_not_content.setText("暂无搜索结果~");
            tv_add_shop.setVisibility(View.GONE);
        } else {
            ll_nodata.setVisibility(View.GONE);
            tv_add_shop.setVisibility(View.VISIBLE);
        }
    }
}
