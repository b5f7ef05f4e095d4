// Stand-in for the QQ open SDK (not served): only what the app and its share code use; no QQ app is reached.
package com.tencent.connect.share;

/** Bundle keys of Tencent.shareToQzone. */
public final class QzoneShare {

    public static final String SHARE_TO_QZONE_KEY_TYPE = "req_type";
    /** A picture-and-text post with a link. */
    public static final int SHARE_TO_QZONE_TYPE_IMAGE_TEXT = 1;
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    /** Image URLs (an ArrayList of String). */
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";

    private QzoneShare() {
    }
}
