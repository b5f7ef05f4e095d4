/*
 * Shows address regions (AddressProvinceVo) by name and colors the chosen one differently. The
 * adapter changes no state on a tap. It passes the item's name, id, level and the item itself to
 * OnclickAddressListener and leaves the choose flags to the listener's owner.
 */
package com.shop.yzgapp.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jiuling.jltools.adapter.JlBaseRcAdpater;
import com.jiuling.jltools.adapter.JlRcViewHodler;
import com.jiuling.jltools.util.FastClickUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.vo.AddressProvinceVo;
import com.tortalia.common.BaseActivity;

/**
 * 地址适配器
 */
public class AddressAdapter extends JlBaseRcAdpater<AddressProvinceVo> {

    //点击条目监听
    public OnclickAddressListener onclickAddressListener;

    /**
     * Until a listener is set, taps on rows do nothing.
     */
    public void setOnclickAddressListener(OnclickAddressListener onclickAddressListener) {
        this.onclickAddressListener = onclickAddressListener;
    }

    BaseActivity mBaseActivity;

    public AddressAdapter(BaseActivity activity) {
        mBaseActivity = activity;
    }

    @Override
    public JlRcViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rc_item_address, viewGroup, false);
        return new JlRcViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JlRcViewHodler viewHodler, final int i) {
        TextView tvAddressName;//地址名称

        tvAddressName = (TextView) viewHodler.get(R.id.tv_address_name);

        final AddressProvinceVo item = getItem(i);

        tvAddressName.setText(item.getName());

        // Both branches set a color, so a recycled row never keeps the previous item's highlight.
        if (item.isChoose()){
            tvAddressName.setTextColor(mBaseActivity.getResources().getColor(R.color.d_9372e6));
        }else {
            tvAddressName.setTextColor(mBaseActivity.getResources().getColor(R.color.d_444444));
        }

        viewHodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtils.preventFastClick()) {
                    return;
                }
                if (onclickAddressListener!=null){
                    // The item's level is passed as the listener's type argument.
                    onclickAddressListener.onAddress(item.getName(),item.getId(),item.getLevel(),item);
                }
            }
        });
    }

    public interface OnclickAddressListener{
        /**
         * type receives AddressProvinceVo.getLevel(), and the full item comes last so the receiver
         * can update it.
         */
        void onAddress(String name,String id,int type,AddressProvinceVo addressProvinceVo);
    }
}
