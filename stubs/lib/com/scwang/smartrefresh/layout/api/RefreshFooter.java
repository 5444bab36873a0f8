// Stand-in for com.scwang.smartrefresh.layout.api.RefreshFooter (SmartRefreshLayout v1 is not
// served): a child view of a SmartRefreshLayout shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** Shows or clears the no-more-data look; returns whether the footer has one. */
    boolean setNoMoreData(boolean noMoreData);
}
