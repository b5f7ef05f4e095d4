// Stand-in for the base library com.jiuling.jltools: ToastUtils, short toasts.
package com.jiuling.jltools.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.jiuling.jltools.JlToolsApp;

public class ToastUtils {

    public static void show(Context context, String msg) {
        toast(context, msg, false);
    }

    public static void showCenterToast(Context context, String msg) {
        toast(context, msg, true);
    }

    /** A null context falls back to the application given to JlToolsApp.init; without one nothing shows. */
    private static void toast(Context context, String msg, boolean center) {
        if (context == null) {
            context = JlToolsApp.getApplication();
            if (context == null) {
                return;
            }
        }
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
