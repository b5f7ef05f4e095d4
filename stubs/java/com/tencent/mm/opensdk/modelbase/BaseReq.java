// Stand-in for the WeChat open SDK (not served): only what the app and its share code use; no WeChat app is reached.
package com.tencent.mm.opensdk.modelbase;

/** A request to WeChat. */
public abstract class BaseReq {

    /** The caller's id for the request; WeChat gives it back on the response. */
    public String transaction;
}
