/*
 * Binds MyGoodsVo rows with goods code, name, price, first image, a restock button and a
 * collapsible stock section whose open state lives in each item's isShow flag. The item's specs
 * are shown in a nested RecyclerView whose layout manager and GoodsSpecsAdapter are created anew
 * on every bind. Spec taps are forwarded to onItemChoose with both the outer row index and the
 * spec index. Opening a row that has no specs yet fetches them through goodsSpecs. The parsed list
 * is then handed to onShow, and the host must attach it to the item and refresh the row. Restock
 * taps go to onRemindReplenishment.
 */
package com.shop.yzgapp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jiuling.jltools.adapter.JlBaseRcAdpater;
import com.jiuling.jltools.adapter.JlRcViewHodler;
import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.util.ScreenUtils;
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.vo.GoodsSpecsVo;
import com.shop.yzgapp.vo.MyGoodsVo;
import com.shop.yzgapp.widget.CornerTransformView;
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
 * 商品列表
 */

public class MyGoodsAdapter extends JlBaseRcAdpater<MyGoodsVo> {

    /**
     * Used as the Glide context, for dp conversion, toasts, the nested adapter and each
     * HttpSubscriber.
     */
    BaseActivity mBaseActivity;
    /**
     * Host callbacks for spec taps, fetched specs and restock taps. When it is null, these events
     * are dropped.
     */
    public OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public MyGoodsAdapter(BaseActivity mBaseActivity) {
        this.mBaseActivity = mBaseActivity;
    }

    @NonNull
    @Override
    public JlRcViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rc_item_my_goods, viewGroup, false);
        return new JlRcViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JlRcViewHodler jlRcViewHodler, int i) {

        LinearLayout ll_show = (LinearLayout) jlRcViewHodler.get(R.id.ll_show);
        LinearLayout ll_show_tag = (LinearLayout) jlRcViewHodler.get(R.id.ll_show_tag);
        ImageView iv_show_tag = (ImageView) jlRcViewHodler.get(R.id.iv_show_tag);
        TextView tv_show_desc = (TextView) jlRcViewHodler.get(R.id.tv_show_desc);
        TextView tv_goods_code = (TextView) jlRcViewHodler.get(R.id.tv_goods_code);
        ImageView iv_goods_image = (ImageView) jlRcViewHodler.get(R.id.iv_goods_image);
        TextView tv_goods_name = (TextView) jlRcViewHodler.get(R.id.tv_goods_name);
        TextView tv_goods_price = (TextView) jlRcViewHodler.get(R.id.tv_goods_price);
        RecyclerView rv_goods_specs = (RecyclerView) jlRcViewHodler.get(R.id.rv_goods_specs);
        LinearLayout ll_remind_replenishment = (LinearLayout) jlRcViewHodler.get(R.id.ll_remind_replenishment);

        // isShow drives three things together: the arrow icon, the visibility of the stock section
        // and the toggle label.
        final MyGoodsVo myGoodsVo = getItem(i);
        if (myGoodsVo.isShow()) {//显示
            iv_show_tag.setImageResource(R.mipmap.icon_more_up);
            ll_show.setVisibility(View.VISIBLE);
            tv_show_desc.setText("收起");
        } else {
            iv_show_tag.setImageResource(R.mipmap.icon_more_down);
            ll_show.setVisibility(View.GONE);
            tv_show_desc.setText("查看库存");
        }
        //商品code
        tv_goods_code.setText("货号：" + myGoodsVo.getGoodsCode());
        //商品信息
        if (StringUtils.isNotBlank(myGoodsVo.getGoodName())) {
            tv_goods_name.setText(myGoodsVo.getGoodName());
        } else {
            tv_goods_name.setText("");
        }
        //金额
        tv_goods_price.setText("￥" + myGoodsVo.getGoodsPrice());

        //显示图片
        if (myGoodsVo.getGoodsImages() != null && myGoodsVo.getGoodsImages().size() > 0) {
            CornerTransformView cornerTransformView = new CornerTransformView(mBaseActivity, ScreenUtils.dip2px(mBaseActivity, 5));
            cornerTransformView.setExceptCorner(false, false, false, false);
            Glide.with(mBaseActivity)
                    .load(myGoodsVo.getGoodsImages().get(0))
                    .apply(RequestOptions.bitmapTransform(cornerTransformView)
                            .placeholder(R.drawable.shape_fillet_f2f2f2_3dp)
                    )
                    .into(iv_goods_image);
        } else {
            Glide.with(mBaseActivity).load(R.drawable.shape_fillet_f2f2f2_3dp).into(iv_goods_image);
        }


        // When specs exist, every bind builds a fresh layout manager and adapter for the nested
        // list; without them the nested list is emptied.
        if (myGoodsVo.getGoodsSpecsVo() != null && myGoodsVo.getGoodsSpecsVo().size() > 0) {
            // This layout manager catches an IndexOutOfBoundsException thrown during child layout
            // and prints its stack trace instead of letting it propagate.
            rv_goods_specs.setLayoutManager(new LinearLayoutManager(mBaseActivity) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    try {
                        super.onLayoutChildren(recycler, state);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            });
            GoodsSpecsAdapter goodsSpecsAdapter = new GoodsSpecsAdapter(mBaseActivity);
            rv_goods_specs.setAdapter(goodsSpecsAdapter);

            // The specs are appended to the fresh adapter's item list, and then the whole nested
            // list is redrawn.
            goodsSpecsAdapter.getmItems().addAll(myGoodsVo.getGoodsSpecsVo());
            goodsSpecsAdapter.notifyDataSetChanged();

            goodsSpecsAdapter.setOnClickSpecsListener(new GoodsSpecsAdapter.OnClickSpecsListener() {
                @Override
                public void onClickSpecs(int SpecsIndex, boolean status) {
                    //点击规格时执行回调
                    if (onClickItemListener != null) {
                        // i is the outer position captured at bind time. Together with SpecsIndex
                        // it identifies which spec of which goods row was tapped.
                        onClickItemListener.onItemChoose(i, SpecsIndex, status);
                    }
                }
            });
        } else {
            rv_goods_specs.setAdapter(null);
        }

        // Collapsing clears the flag and rebinds the row. Expanding sets the flag first. The row
        // is rebound at once only if specs are already present. Otherwise nothing is redrawn here,
        // and the row stays visually closed until the host reacts to onShow. Example: tapping a
        // row with an empty spec list sets isShow true and calls goodsSpecs(i, goodsId).
        ll_show_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.preventFastClick()) {
                    if (myGoodsVo.isShow()) {
                        myGoodsVo.setShow(false);
                        notifyItemChanged(i);
                    } else {
                        myGoodsVo.setShow(true);
                        if (myGoodsVo.getGoodsSpecsVo() != null && myGoodsVo.getGoodsSpecsVo().size() > 0) {
                            notifyItemChanged(i);
                        } else {
                            goodsSpecs(i, myGoodsVo.getGoodsId());
                        }
                    }
                }
            }
        });

        //提醒补货
        ll_remind_replenishment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The restock action is only forwarded. The adapter sends no request for it.
                if (FastClickUtils.preventFastClick()) {
                    if (onClickItemListener != null) {
                        onClickItemListener.onRemindReplenishment(i);
                    }
                }
            }
        });

    }

    /**
     * 发送获取新的商品规格
     */
    private void goodsSpecs(final int index, String goodsid) {
        // Success with null data only marks the row collapsed again. Otherwise the data is parsed
        // into a GoodsSpecsVo list and handed to onShow with the index. This adapter does not store
        // the list itself. On failure the row is marked collapsed again, and a message is shown
        // only if the server's message is non-blank.
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .getGoodsSpecs(goodsid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(mBaseActivity) {
                    @Override
                    public void onNetReqResult(RespBase response) {

                        if (response.isSuccess()) {
                            if (response.getData() == null) {
                                // getItem(index) assumes the list still holds an item at the
                                // position captured when the row was bound.
                                getItem(index).setShow(false);
                                return;
                            }
                            // The specs are parsed here but not stored. Only the listener receives
                            // them.
                            List<GoodsSpecsVo> list = Json.str2List(response.getData(), GoodsSpecsVo.class);
                            if (onClickItemListener != null) {
                                onClickItemListener.onShow(list, index);
                            }
                        } else {
                            getItem(index).setShow(false);
                            if (StringUtils.isNotBlank(response.getMsg())) {
                                ToastUtils.showCenterToast(mBaseActivity, response.getMsg());
                            }
                        }
                    }

                    // This override and the next only delegate to HttpSubscriber.
                    @Override
                    public void onNetReqStart(Disposable disposable) {
                        super.onNetReqStart(disposable);
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable throwable, RespBase response) {
                        super.onNetReqFinshed(isError, throwable, response);
                    }
                });
    }


    /**
     * Ids are positions, not goods ids.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * onShow is called on the main thread, because the request observes on
     * AndroidSchedulers.mainThread().
     */
    public interface OnClickItemListener {

        //点击规格时执行
        void onItemChoose(int index, int SpecsIndex, boolean status);

        //显示商品规格
        void onShow(List<GoodsSpecsVo> goodsSpecsVos, int index);

        //提醒补货
        void onRemindReplenishment(int index);

    }
}
