/*
 * Modal dialog in the MyDialog style that shows dialog_get_goods; taps outside it are ignored, and
 * tv_submit dismisses it.
 */
package com.shop.yzgapp.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.shop.yzgapp.R;
import com.tortalia.common.BaseActivity;

/**
 * 功能：取货成功的View
 */

public class GetGoodsDialog extends Dialog {
    public BaseActivity context;

    public GetGoodsDialog(BaseActivity context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_get_goods);
        // Only outside taps are blocked; the back key can still cancel the dialog.
        this.setCanceledOnTouchOutside(false);
        this.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
