// Stand-in for the Weibo SDK 4.x (not served): only what the app and its share code use; no Weibo app is reached.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class WbSdk {

    private static AuthInfo authInfo;

    private WbSdk() {
    }

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    /** Whether install has been called. */
    public static boolean isInstalled() {
        return authInfo != null;
    }
}
