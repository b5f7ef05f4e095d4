/*
 * Lists the specs of one goods item (color, size and stock) and lets only low-stock specs be
 * toggled. A spec with stock of 3 or less shows a low-stock label and a checked or unchecked icon
 * from its choose flag. Higher stock shows a plain circle and ignores taps. A tap on a low-stock
 * row reports the position and the new state it asks for to OnClickSpecsListener; the adapter
 * itself never changes the flag.
 */
package com.shop.yzgapp.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jiuling.jltools.adapter.JlBaseRcAdpater;
import com.jiuling.jltools.adapter.JlRcViewHodler;
import com.jiuling.jltools.util.FastClickUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.vo.GoodsSpecsVo;
import com.tortalia.common.BaseActivity;

/**
 * 商品规格
 */
public class GoodsSpecsAdapter extends JlBaseRcAdpater<GoodsSpecsVo> {

    //点击条目监听
    public OnClickSpecsListener onClickSpecsListener;

    public void setOnClickSpecsListener(OnClickSpecsListener onClickSpecsListener) {
        this.onClickSpecsListener = onClickSpecsListener;
    }

    BaseActivity mBaseActivity;

    public GoodsSpecsAdapter(BaseActivity activity) {
        mBaseActivity = activity;
    }

    @Override
    public JlRcViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rc_item_goods_specs, viewGroup, false);
        return new JlRcViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JlRcViewHodler viewHodler, final int i) {
        TextView tvColor;//颜色
        TextView tvSize;//商品规格
        // Despite its id, this view shows the stock count with the unit appended.
        TextView tvStock;//商品库存
        ImageView ivSelected;//是否选中
        TextView tvLowStocks;//库存偏低
        tvColor = (TextView) viewHodler.get(R.id.tv_color);
        tvSize = (TextView) viewHodler.get(R.id.tv_size);
        tvStock = (TextView) viewHodler.get(R.id.tv_goods_price);
        ivSelected = (ImageView) viewHodler.get(R.id.iv_selected);
        tvLowStocks = (TextView) viewHodler.get(R.id.tv_low_stocks);

        final GoodsSpecsVo item = getItem(i);

        tvColor.setText(item.getColor());
        tvSize.setText(item.getSize());
        // For example, a stock of 2 is shown as "2件".
        tvStock.setText(item.getStock()+"件");
        // The threshold includes 3: stock 3 is selectable and labelled low, stock 4 is neither.
        if (item.getStock()<=3){
            if (item.isChoose()){
                ivSelected.setImageResource(R.mipmap.icon_select_circles);
            }else {
                ivSelected.setImageResource(R.mipmap.icon_uncheck);
            }
            tvLowStocks.setVisibility(View.VISIBLE);
        }else {
            // icon_circles marks a row that can't be selected, whatever its choose flag says.
            ivSelected.setImageResource(R.mipmap.icon_circles);
            tvLowStocks.setVisibility(View.GONE);
        }

        viewHodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtils.preventFastClick()) {
                    return;
                }
                //库存大于3时点击不起效果
                if (item.getStock()>3){
                    return;
                }
                if (onClickSpecsListener!=null){
                    // Passes the opposite of the current flag, which is the state the row should
                    // move to; the listener must update the item and refresh the row.
                    onClickSpecsListener.onClickSpecs(i,!item.isChoose());
                }
            }
        });
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public interface OnClickSpecsListener{
        /**
         * isArrayCheck is the requested new choose state for the spec at position i.
         */
        void onClickSpecs(int i,boolean isArrayCheck);
    }
}
