/*
 * Shows one withdrawal record passed in as a Serializable extra. startthis puts a
 * WithdrawalOrderVo into the intent, and onCreate reads it back and fills in the amount, the
 * times, the card label and the status. The status string chooses both the status text and whether
 * the modify-time row is visible. A status matching no case leaves both as the layout has them.
 */
package com.shop.yzgapp.ac.withdraw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.shop.yzgapp.R;
import com.shop.yzgapp.vo.WithdrawalOrderVo;
import com.tortalia.common.BaseActivity;

public class WithdrawalDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_withdrawal_price)
    TextView tv_withdrawal_price;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.ll_modify_time)
    LinearLayout ll_modify_time;
    @BindView(R.id.tv_modify_time)
    TextView tv_modify_time;
    @BindView(R.id.tv_bank_card)
    TextView tv_bank_card;

    public static void startthis(Context context, WithdrawalOrderVo withdrawalOrderVo) {
        Intent intent = new Intent(context, WithdrawalDetailsActivity.class);
        intent.putExtra("WithdrawalOrderVo", withdrawalOrderVo);
        context.startActivity(intent);
    }

    private WithdrawalOrderVo withdrawalOrderVo;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_withdrawal_details);

        // The extra must be present, because the fields below use it with no null check.
        withdrawalOrderVo = (WithdrawalOrderVo) this.getIntent().getSerializableExtra("WithdrawalOrderVo");

        // The same draw amount fills both price views.
        tv_price.setText("￥" + withdrawalOrderVo.getDrawAmount());
        tv_withdrawal_price.setText("￥" + withdrawalOrderVo.getDrawAmount());
        tv_create_time.setText(withdrawalOrderVo.getCreateTime());
        tv_modify_time.setText(withdrawalOrderVo.getModifyTime());

        // Same label format as the withdrawal screen: the bank name up to the first "·" plus the
        // last four characters of the card number, which must have at least four.
        String[] split = withdrawalOrderVo.getCardBank().split("·");
        tv_bank_card.setText(split[0]+"(" + withdrawalOrderVo.getCardNo().substring(withdrawalOrderVo.getCardNo().length() - 4,withdrawalOrderVo.getCardNo().length()+0) + ")");

        // A record still applying hides the modify-time row; both settled outcomes show it.
        switch (withdrawalOrderVo.getStatus()){
            case "APLLYING":
                //申请中
                tv_status.setText("提现申请中\n\n预计3-7个工作日到账");
                ll_modify_time.setVisibility(View.GONE);
                break;
            case "APPLY_SUCCESS":
                //申请成功
                tv_status.setText("提现成功");
                ll_modify_time.setVisibility(View.VISIBLE);
                break;
            case "APLLY_FAILED":
                //申请失败
                tv_status.setText("提现失败");
                ll_modify_time.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean showTitleBar() {
        xqtitle_textview.setText("提现");
        return super.showTitleBar();
    }

    @Override protected int getTitlBarColor() {
        return Color.rgb(255, 255, 255);
    }

    @Override protected boolean enableSwipeBack() {
        return true;
    }
}
