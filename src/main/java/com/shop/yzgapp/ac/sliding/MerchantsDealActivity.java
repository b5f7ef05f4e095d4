/*
 * Shows the merchant agreement screen: onCreate only inflates its layout, and the overrides set
 * the title text, a white title bar and swipe-back.
 */
package com.shop.yzgapp.ac.sliding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.shop.yzgapp.R;
import com.tortalia.common.BaseActivity;

/**
 * 商家协议
 */

public class MerchantsDealActivity extends BaseActivity {

    /**
     * Static launcher that opens the screen from any Context, with no extras.
     */
    public static void startthis(Context context) {
        context.startActivity(new Intent(context, MerchantsDealActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_merchants_deal);
    }

    @Override
    protected boolean showTitleBar() {
        xqtitle_textview.setText("商家协议");
        return super.showTitleBar();
    }

    @Override
    protected int getTitlBarColor() {
        return Color.rgb(255,255,255);
    }

    @Override
    protected boolean enableSwipeBack() {
        return true;
    }
}
