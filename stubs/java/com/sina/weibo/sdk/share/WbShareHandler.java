// Stand-in for the Weibo SDK 4.x (not served): only what the app and its share code use; no Weibo app is reached.
package com.sina.weibo.sdk.share;

import android.app.Activity;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Weibo counts as installed. Each shared message is kept in SHARED; Weibo would answer through the
 * activity's new intent, so nothing is called back here.
 */
public class WbShareHandler {

    /** Every message given to shareMessage, oldest first. */
    public static final List<WeiboMultiMessage> SHARED = new ArrayList<>();

    public WbShareHandler(Activity activity) {
    }

    /** False until WbSdk.install has run. */
    public boolean registerApp() {
        return WbSdk.isInstalled();
    }

    public boolean isWbAppInstalled() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        SHARED.add(message);
    }
}
