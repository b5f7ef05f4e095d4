/*
 * Shows the phone string given to the constructor inside dialog_service_phone and asks the user to
 * confirm. The string is kept in a field and written into tv_phone only when onCreate builds the
 * views, so the shown text is fixed at creation. Confirm calls onPhone with no arguments, so the
 * caller must already hold the number itself. The dismiss button closes without a callback, and
 * touches outside do not cancel the dialog.
 */
package com.shop.yzgapp.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.shop.yzgapp.R;
import com.tortalia.common.BaseActivity;

/**
 * 功能：客服电话的View
 */

public class ServicePhoneDialog extends Dialog {
    public BaseActivity context;
    public OnServicePhoneClickListener onServicePhoneClickListener;
    private String phone;


    /**
     * These stay null until onCreate has run initView, so reading them before the dialog is first
     * shown gives null.
     */
    public TextView tv_submit,tv_dismiss,tv_phone;

    public void setOnServicePhoneClickListener(OnServicePhoneClickListener onServicePhoneClickListener) {
        this.onServicePhoneClickListener = onServicePhoneClickListener;
    }

    public ServicePhoneDialog(BaseActivity context,String phone) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_service_phone);
        this.setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tv_dismiss = this.findViewById(R.id.tv_dismiss);
        tv_submit = this.findViewById(R.id.tv_submit);
        tv_phone = this.findViewById(R.id.tv_phone);
        tv_phone.setText(phone);
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onServicePhoneClickListener) {
                    onServicePhoneClickListener.onPhone();
                }
                dismiss();
            }
        });
    }

    public interface OnServicePhoneClickListener {
        void onPhone();
    }
}
