/*
 * Lists withdrawal records as rows showing the bank name, the card's last four digits, the amount,
 * the creation time and a status label. Tapping a row opens WithdrawalDetailsActivity for that
 * record. Each row's click handler keeps the record it was bound with.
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
import com.shop.yzgapp.ac.withdraw.WithdrawalDetailsActivity;
import com.shop.yzgapp.utils.TimeUtils;
import com.shop.yzgapp.vo.WithdrawalOrderVo;
import com.tortalia.common.BaseActivity;

public class WithdrawalOrderAdapter extends JlBaseRcAdpater<WithdrawalOrderVo> {

    BaseActivity mBaseActivity;

    public WithdrawalOrderAdapter(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    @NonNull
    @Override
    public JlRcViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_withdrawal_order, parent, false);

        return new JlRcViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JlRcViewHodler hodler, int position) {
        TextView tvBankCard = hodler.get(R.id.tv_bank_card);
        TextView tvPrice = hodler.get(R.id.tv_price);
        TextView tvCreateTime = hodler.get(R.id.tv_create_time);
        TextView tvStatus = hodler.get(R.id.tv_status);

        final WithdrawalOrderVo withdrawalOrderVo = getItem(position);
        // Keeps only the text before the first "·"; for example, "A·B" gives "A", and a name
        // without "·" is kept whole.
        String[] str = withdrawalOrderVo.getCardBank().split("·");
        // Shows the last four characters of the card number; for example, "12345678" gives "5678".
        // The number must have at least four characters.
        tvBankCard.setText("提现-" + str[0] + "(" + withdrawalOrderVo.getCardNo().substring(withdrawalOrderVo.getCardNo().length() - 4, withdrawalOrderVo.getCardNo().length()) + ")");
        tvPrice.setText("￥" + withdrawalOrderVo.getDrawAmount());
        tvCreateTime.setText(TimeUtils.getNewTime(withdrawalOrderVo.getCreateTime(), "MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss"));

        // Status codes are matched exactly as spelled here. Only these three codes set a label;
        // any other value leaves tvStatus unchanged.
        switch (withdrawalOrderVo.getStatus()) {
            case "APLLYING": //申请中
                tvStatus.setText("提现申请中");
                break;
            case "APPLY_SUCCESS": //申请成功
                tvStatus.setText("提现成功");
                break;
            case "APLLY_FAILED": //申请失败
                tvStatus.setText("提现失败");
                break;
        }

        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtils.preventFastClick()) {
                    return;
                }
                // Opens the details screen with the record captured when this row was bound.
                WithdrawalDetailsActivity.startthis(mBaseActivity, withdrawalOrderVo);
            }
        });
    }
}
