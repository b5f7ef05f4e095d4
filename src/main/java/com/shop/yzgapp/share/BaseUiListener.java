/*
 * Result callback for the QQ and Qzone shares in ShareManage. It turns each outcome (complete,
 * error or cancel) into a centred toast on the given activity and does nothing else with the
 * response or error.
 */
package com.shop.yzgapp.share;

import android.app.Activity;

import com.jiuling.jltools.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ、QQ空间分享结果
 */
public class BaseUiListener implements IUiListener {
    private Activity activity;

    public BaseUiListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        ToastUtils.showCenterToast(activity, "分享成功");
    }

    @Override
    public void onError(UiError error) {
        ToastUtils.showCenterToast(activity, "分享失败");
    }

    @Override
    public void onCancel() {
        ToastUtils.showCenterToast(activity, "分享被取消");
    }
}
