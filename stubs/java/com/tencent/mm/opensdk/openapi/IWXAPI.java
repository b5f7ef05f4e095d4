// Stand-in for the WeChat open SDK (not served): only what the app and its share code use; no WeChat app is reached.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Sends a request (e.g. SendMessageToWX.Req) to WeChat. */
    boolean sendReq(BaseReq req);

    /**
     * Hands an answer carried in the intent's extras (see BaseResp.toBundle) to the handler's
     * onResp; false when the intent carries none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
