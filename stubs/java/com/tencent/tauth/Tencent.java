// Stand-in for the QQ open SDK (not served): only what the app and its share code use; no QQ app is reached.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * QQ counts as installed. A share's Bundle (keys in QQShare / QzoneShare) is kept in SHARED; QQ
 * would answer through the calling activity's result, so the listener is not called here.
 */
public class Tencent {

    /** Every Bundle given to shareToQQ or shareToQzone, oldest first. */
    public static final List<Bundle> SHARED = new ArrayList<>();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isQQInstalled(Context context) {
        return true;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        SHARED.add(params);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        SHARED.add(params);
    }
}
