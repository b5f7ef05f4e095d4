// Stand-in for SmartRefreshLayout 1.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** What a {@link DefaultRefreshFooterCreator} makes. */
public interface RefreshFooter {
}
