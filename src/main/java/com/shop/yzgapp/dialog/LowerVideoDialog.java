/*
 * Shows a confirmation dialog built from dialog_lower_video that can only be closed with its own
 * buttons, because touches outside are ignored. Confirming calls the registered
 * OnLowerVideoClickListener, if there is one, and then dismisses; the other button only dismisses.
 * The listener field is read at click time, so it can be set even after show().
 */
package com.shop.yzgapp.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.shop.yzgapp.R;
import com.tortalia.common.BaseActivity;

/**
 * 功能：上下架的View
 */

public class LowerVideoDialog extends Dialog {
    public BaseActivity context;
    public OnLowerVideoClickListener onLowerVideoClickListener;

    public void setOnLowerVideoClickListener(OnLowerVideoClickListener onLowerVideoClickListener) {
        this.onLowerVideoClickListener = onLowerVideoClickListener;
    }

    public LowerVideoDialog(BaseActivity context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_lower_video);
        this.setCanceledOnTouchOutside(false);
        // initView must run after setContentView, because before that findViewById finds no views
        // and setting their listeners would throw.
        initView();
    }

    private void initView() {
        this.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing listener is allowed, and confirm then only closes the dialog.
                if (null != onLowerVideoClickListener) {
                    onLowerVideoClickListener.onLowerVideo();
                }
                dismiss();
            }
        });
    }

    public interface OnLowerVideoClickListener {
        void onLowerVideo();
    }
}
