/*
 * Handles results coming back from WeChat share requests. onCreate and onNewIntent pass the
 * launching intent to the WeChat API object, which calls back onResp. onResp shows a centered
 * toast for denied, cancelled or successful shares and then closes the screen. Incoming requests
 * to onReq are ignored.
 */
package com.shop.yzgapp.wxapi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.jiuling.jltools.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tortalia.common.BaseActivity;

public class WXEntryActivity  extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is built once here and reused by onNewIntent, so handleIntent can run on
        // a reused instance.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, later getIntent calls would still return the intent that first
        // started the screen.
        setIntent(intent);
        api.handleIntent(intent, this);
    }



    @Override
    public void onReq(BaseReq baseReq) {
    }
 @Override
    public void onResp(BaseResp baseResp) {
     switch (baseResp.errCode) {
         case BaseResp.ErrCode.ERR_AUTH_DENIED:
             ToastUtils.showCenterToast(this, "分享被拒绝");
             break;
         case BaseResp.ErrCode.ERR_USER_CANCEL:
             ToastUtils.showCenterToast(this, "分享被取消");
             break;
         case BaseResp.ErrCode.ERR_OK:
             ToastUtils.showCenterToast(this, "分享成功");
             break;
     }
     // Runs for every error code; codes not listed show no toast but still close the screen.
     finish();
    }
    @Override
    protected void afterSetContentView() {
        super.afterSetContentView();

    }

    @Override
    protected boolean showTitleBar() {
        // Sets the title text as a side effect before deferring to the parent's decision.
        xqtitle_textview.setText("分享结果");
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
