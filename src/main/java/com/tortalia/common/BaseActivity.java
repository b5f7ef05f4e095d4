/*
 * Shared base for the app's screens. It stores itself as currentActivity and routes the title-bar
 * back button through an overridable hook. It hides the soft keyboard on every finish and reports
 * resume and pause to Umeng analytics. It also owns one lazily created loading dialog: network
 * callers show it with a Disposable and hide it when done, and onDestroy dismisses it.
 */
package com.tortalia.common;

import android.os.Bundle;
import android.view.View;

import com.jiuling.jltools.JlBaseActivity;
import com.jiuling.jltools.dialog.DataProgressDialog;
import com.jiuling.jltools.util.KeyBoardUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

public class BaseActivity extends JlBaseActivity {
    /**
     * 当前上下文
     */
    protected BaseActivity currentActivity;
    /**
     * One dialog is reused by both show methods; it stays null until the first show call.
     */
    private  DataProgressDialog dataLoadDialog;
    protected static LancherActivity lacherActivity;//第一次进来的activty

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
    }
    @Override
    protected void afterSetContentView() {
        super.afterSetContentView();
        // The layout must contain xqtitle_back_button; otherwise findViewById returns null and
        // this call throws.
        findViewById(R.id.xqtitle_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleBarBackButonClick();
            }
        });
    }

    /**
     * Subclasses override this to change what the title-bar back button does; the default behaves
     * like the system back key.
     */
    public void titleBarBackButonClick() {
        onBackPressed();
    }

    @Override
    public void finish() {
        // Covers every finish path, including the back button and WXEntryActivity closing itself
        // after a share.
        KeyBoardUtils.HideSoftKeyboard(this);
        super.finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, including a dialog left showing
        // when a request's result was dropped.
        hiddenProgressBar();
        super.onDestroy();
    }

    public void hiddenProgressBar() {
        // Does nothing when neither show method has created the dialog yet.
        if (dataLoadDialog != null) {
            dataLoadDialog.dismiss();
        }
    }
    /**
     * 禁止返回取消请求数据
     */
    public void showNotAllowCancelProgressBar(Disposable subscription) {
        if (dataLoadDialog == null) {
            dataLoadDialog = new DataProgressDialog(this);
        }
        // A null subscription leaves any earlier subscription attached to the reused dialog.
        if (subscription != null) {
            dataLoadDialog.setSubscription(subscription);
        }
        // Back cannot dismiss this one. Unlike showProgressBar, it shows without checking whether
        // the screen is finishing.
        dataLoadDialog.setCancelable(false);
        dataLoadDialog.show();

    }

    /**
     * 显示可返回取消的加载框
     */
    public void showProgressBar(Disposable subscription) {
        if (dataLoadDialog == null) {
            dataLoadDialog = new DataProgressDialog(this);
        }
        if (subscription != null) {
            dataLoadDialog.setSubscription(subscription);
        }
        dataLoadDialog.setCancelable(true);
        dataLoadDialog.setCanceledOnTouchOutside(false);
        // Skips showing on a destroyed or finishing screen, where a dialog window could not be
        // attached.
        if (!isXqAcDestroy() && !isFinishing()) {
            dataLoadDialog.show();
        }

    }


    /**
     * Returns this, typed as BaseActivity, for use as a context, for example when WXEntryActivity
     * creates the WeChat API.
     */
    public BaseActivity getActivity() {
        return this;

    }


}
