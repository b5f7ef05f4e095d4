// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * The load-more footer's look. SmartRefreshLayout here draws no footer (the app turns load-more
 * off on every screen), so these settings have nothing to act on.
 */
public class ClassicsFooter implements RefreshFooter {

    public ClassicsFooter(Context context) {
    }

    public ClassicsFooter setAccentColor(int color) {
        return this;
    }

    public ClassicsFooter setPrimaryColor(int color) {
        return this;
    }

    public ClassicsFooter setFinishDuration(int millis) {
        return this;
    }

    public ClassicsFooter setDrawableSize(float dp) {
        return this;
    }

    public ClassicsFooter setTextSizeTitle(float sp) {
        return this;
    }
}
