// Stand-in for the QQ open SDK (not served): only what the app and its share code use; no QQ app is reached.
package com.tencent.connect.share;

/** Bundle keys of Tencent.shareToQQ. */
public final class QQShare {

    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    /** A picture-and-text message with a link. */
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    /** One image URL (a String). */
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_APP_NAME = "appName";

    private QQShare() {
    }
}
