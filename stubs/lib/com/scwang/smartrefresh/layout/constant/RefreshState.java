// Stand-in for com.scwang.smartrefresh.layout.constant.RefreshState (SmartRefreshLayout v1 is not
// served): the states a SmartRefreshLayout passes through while pulling, refreshing and loading.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false),
    PullDownToRefresh(false),
    PullUpToLoad(false),
    ReleaseToRefresh(false),
    ReleaseToLoad(false),
    RefreshReleased(false),
    LoadReleased(false),
    Refreshing(false),
    Loading(false),
    RefreshFinish(true),
    LoadFinish(true);

    /** True while a finished refresh or load is being closed. */
    public final boolean isFinishing;

    RefreshState(boolean isFinishing) {
        this.isFinishing = isFinishing;
    }
}
