package com.dratanex.base;

/**
 * A fragment that runs initView and initData the first time it becomes visible, not when its
 * view is created. Visible means resumed with a true user-visible hint: in a pager with
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the current page is resumed; with the older
 * behaviour the pager sets the hint.
 */
public abstract class BaseLazyFragment<A extends BaseActivity> extends BaseFragment<A> {

    /** Whether the lazy load has run. */
    private boolean mLoaded;

    @Override
    protected void onViewReady() {
        // Waits for the first visibility.
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    private void loadIfVisible() {
        if (!mLoaded && isResumed() && getUserVisibleHint() && getView() != null) {
            mLoaded = true;
            initFragment();
        }
    }

    /** Whether the fragment has been loaded, i.e. it has been visible once. */
    public boolean isLazyLoad() {
        return mLoaded;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view (after the fragment came back from the back stack) loads again.
        mLoaded = false;
    }
}
