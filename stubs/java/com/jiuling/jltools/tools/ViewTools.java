// Stand-in for the base library com.jiuling.jltools: ViewTools.
package com.jiuling.jltools.tools;

import android.content.Context;

public class ViewTools {

    /** The system's status bar height in px, 0 when it has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
