/*
 * Modal dialog in the MyDialog style that puts the constructor's title and content strings into
 * tv_title and tv_content. Taps outside it are ignored, and tv_submit dismisses it.
 */
package com.shop.yzgapp.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.shop.yzgapp.R;
import com.tortalia.common.BaseActivity;

/**
 * 功能：视频审核状态的View
 */

public class VideoStatusDialog extends Dialog {
    public BaseActivity context;
    private String title;
    private String content;

    public VideoStatusDialog(BaseActivity context, String title, String content) {
        super(context, R.style.MyDialog);
        this.context = context;
        // Kept until onCreate, because the text views only exist after setContentView runs there.
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_video_status);
        this.setCanceledOnTouchOutside(false);
        ((TextView) this.findViewById(R.id.tv_title)).setText(title);
        ((TextView) this.findViewById(R.id.tv_content)).setText(content);
        this.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
