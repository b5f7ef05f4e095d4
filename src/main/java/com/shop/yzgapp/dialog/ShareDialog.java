/*
 * Offers five share targets from dialog_share and forwards the chosen one to an
 * OnShareClickListener, with one interface method per button. Every button handler keeps the same
 * order: drop the click if FastClickUtils.preventFastClick returns false, call the matching
 * listener method when a listener is set, then dismiss. Adding a target needs a new view id in the
 * layout, a new interface method and a handler that copies this pattern.
 */
package com.shop.yzgapp.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.jiuling.jltools.util.FastClickUtils;
import com.shop.yzgapp.R;
import com.tortalia.common.BaseActivity;

/**
 * 功能：分享的View
 */

public class ShareDialog extends Dialog {
    public BaseActivity context;
    public OnShareClickListener onShareClickListener;

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public ShareDialog(BaseActivity context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_share);
        // Unlike the other dialogs here, an outside touch cancels this one, and then no listener
        // method is called, so callers must not rely on a callback to clean up.
        this.setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        //微信
        this.findViewById(R.id.tv_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A rejected click returns before dismiss, so the dialog stays open and the user
                // can tap again; the same guard sits on all five buttons.
                if (!FastClickUtils.preventFastClick()) {
                    return;
                }
                if (null != onShareClickListener) {
                    onShareClickListener.onWechat();
                }
                dismiss();
            }
        });
        //微信朋友圈
        this.findViewById(R.id.tv_wechat_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtils.preventFastClick()) {
                    return;
                }
                if (null != onShareClickListener) {
                    onShareClickListener.onWechatFriends();
                }
                dismiss();
            }
        });
        //QQ
        this.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtils.preventFastClick()) {
                    return;
                }
                if (null != onShareClickListener) {
                    onShareClickListener.onQQ();
                }
                dismiss();
            }
        });
        //QQ空间
        this.findViewById(R.id.tv_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtils.preventFastClick()) {
                    return;
                }
                if (null != onShareClickListener) {
                    onShareClickListener.onQZone();
                }
                dismiss();
            }
        });
        //微博
        this.findViewById(R.id.tv_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtils.preventFastClick()) {
                    return;
                }
                if (null != onShareClickListener) {
                    onShareClickListener.onWeiBo();
                }
                dismiss();
            }
        });
    }

    /**
     * Every method must be implemented even if a caller needs only some targets; each accepted tap
     * calls exactly one of them, just before the dialog closes.
     */
    public interface OnShareClickListener {
        void onWechat();
        void onWechatFriends();
        void onQQ();
        void onQZone();
        void onWeiBo();
    }
}
