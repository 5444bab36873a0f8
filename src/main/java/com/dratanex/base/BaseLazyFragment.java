package com.dratanex.base;

/**
 * A fragment that runs initView and initData once its view exists and its user-visible hint is
 * true: at once for a page of a pager with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT (so views are
 * there before observers registered in onCreate fire), and on the first visibility with the older
 * behaviour, where the pager sets the hint.
 */
public abstract class BaseLazyFragment<A extends BaseActivity> extends BaseFragment<A> {

    /** Whether the lazy load has run. */
    private boolean mLoaded;

    @Override
    protected void onViewReady() {
        loadIfVisible();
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
        if (!mLoaded && getUserVisibleHint() && getView() != null) {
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
