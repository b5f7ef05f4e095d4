// Stand-in for the base library com.jiuling.jltools: StatusBarTextCompat, dark or light status bar text.
package com.jiuling.jltools.statusbar;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class StatusBarTextCompat {

    /** dark true gives dark text on a light status bar (API 23 and up). */
    public static void setStatuBarTextColor(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
