// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the refresh layout as its
// listeners see it. Only the members the app calls on it are declared.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the refreshing state. */
    RefreshLayout finishRefresh();

    /** Ends the loading-more state. */
    RefreshLayout finishLoadMore();

    /** Turns the pull-up and end-of-list loading on or off. */
    RefreshLayout setEnableLoadMore(boolean enabled);
}
