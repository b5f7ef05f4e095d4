/*
 * Shows a confirmation after a withdrawal. The amount and bank name that startthis puts in the
 * intent are read in onCreate and written into two text views. The submit button just closes the
 * screen, and taps that FastClickUtils rejects are dropped.
 */
package com.shop.yzgapp.ac.withdraw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jiuling.jltools.util.FastClickUtils;
import com.shop.yzgapp.R;
import com.tortalia.common.BaseActivity;

/**
 * 提现成功
 */
public class WithdrawalSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_price)//提现价格
    TextView tv_price;
    @BindView(R.id.tv_bank_name)//提现的银行卡
    TextView tv_bank_name;

    /**
     * Both values come from the intent extras "price" and "bankName" and are kept as plain
     * strings.
     */
    private String price,bankName;

    public static void startthis(Context context, String price, String bankName) {
        Intent intent = new Intent(context, WithdrawalSuccessActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("bankName", bankName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_withdrawal_success);
        // These keys must match the ones written in startthis.
        price = getIntent().getStringExtra("price");
        bankName = getIntent().getStringExtra("bankName");
        initData();
    }

    private void initData(){
        // The amount gets a yuan sign in front; for example, "100.00" is shown as "￥100.00".
        tv_price.setText("￥"+price);
        tv_bank_name.setText(bankName);
    }

    @OnClick({R.id.tv_submit_success})
    public void onClick(View v) {
        // When preventFastClick returns false the tap is ignored, so a quick double tap cannot
        // call finish twice.
        if (!FastClickUtils.preventFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_submit_success:
                finish();
                break;
        }
    }

    @Override
    protected boolean showTitleBar() {
        xqtitle_textview.setText("提现");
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
}
