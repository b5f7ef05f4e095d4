/*
 * Lets the user type one video tag and returns it to the calling screen as an activity result. A
 * caller opens it with startthis, which starts it for a result with request code 99. The confirm
 * control is built in code inside showTitleBar and placed in the title bar's right-hand area. Its
 * click handler reads et_video_tag, which the matching _ViewBinding class fills, and returns
 * RESULT_OK with the text under the extra key "TAG" only when that text is not blank.
 */
package com.shop.yzgapp.ac.video;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.R;
import com.tortalia.common.BaseActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * 添加视频标签
 */
public class AddVideoTagActivity extends BaseActivity {

    @BindView(R.id.et_video_tag)
    EditText et_video_tag;//标签内容

    public static void startthis(BaseActivity activity) {
        Intent intent = new Intent(activity, AddVideoTagActivity.class);
        // The caller should match request code 99 in its onActivityResult to pick up the "TAG"
        // extra.
        activity.startActivityForResult(intent,99);
    }


    protected void onCreate(Bundle savedinstancestate) {
        super.onCreate(savedinstancestate);
        setContentView(R.layout.ac_add_video_tag);
    }

    @Override
    protected boolean showTitleBar() {
        xqtitle_textview.setText("标签");
        // The confirm label is created here rather than taken from the layout, so it is added to
        // xqtitle_right_layout each time this method runs.
        TextView confirmView = new TextView(getActivity());
        confirmView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        confirmView.setText("确定");
        confirmView.setTextSize(15);
        confirmView.setTextColor(getResources().getColor(R.color.d_9372e6));
        xqtitle_right_layout.addView(confirmView);
        // The listener is set on the whole right-hand layout, not on the label, so a tap anywhere
        // in that area confirms.
        xqtitle_right_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Taps that FastClickUtils rejects are ignored, so a quick double tap cannot set
                // the result and finish twice.
                if (!FastClickUtils.preventFastClick())
                    return;
                String tagName = et_video_tag.getText().toString();
                // isNotBlank rejects empty and whitespace-only input, so "  " shows the toast and
                // keeps the screen open. The text is returned untrimmed, so " a " comes back as "
                // a ".
                if (StringUtils.isNotBlank(tagName)) {
                    Intent intent = new Intent();
                    intent.putExtra("TAG", tagName);
                    AddVideoTagActivity.this.setResult(RESULT_OK, intent);
                    AddVideoTagActivity.this.finish();
                } else {
                    ToastUtils.showCenterToast(getActivity(), "请输入标签");
                }
            }
        });

        return super.showTitleBar();
    }


    @Override
    protected int getTitlBarColor() {
        // rgb(255, 255, 255) is opaque white.
        return Color.rgb(255, 255, 255);
    }

    @Override
    protected boolean enableSwipeBack() {
        return true;
    }

}
