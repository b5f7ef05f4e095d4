// Stand-in for the jiuling select-image layout (not served): one tile of ImageSelView.
package com.jiuling.selectimagelayout;

public class ImageSelBean {

    private final String url;
    private final int sort;

    public ImageSelBean(String url, int sort) {
        this.url = url;
        this.sort = sort;
    }

    /** A local path or a remote URL; null on the add tile. */
    public String getUrl() {
        return url;
    }

    /** The tile's place; Integer.MAX_VALUE marks the add tile. */
    public int getSort() {
        return sort;
    }
}
