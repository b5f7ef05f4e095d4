// Stand-in for the base library com.jiuling.jltools: LogUtils.
package com.jiuling.jltools.util;

import android.util.Log;

public class LogUtils {

    public static void error(String msg) {
        Log.e("JlTools", msg);
    }
}
