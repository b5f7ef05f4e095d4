// Stand-in for SmartRefreshLayout 1.x's MaterialHeader (not served): only the members this app calls.
package com.scwang.smartrefresh.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** The spinner header: SmartRefreshLayout gives its colours to its own spinner. */
public class MaterialHeader implements RefreshHeader {

    int[] colors;

    public MaterialHeader(Context context) {
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        this.colors = colors;
        return this;
    }

    public int[] getColorSchemeColors() {
        return colors;
    }
}
