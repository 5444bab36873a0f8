package com.dratanex.nas.common;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Lazy-loading fragment whose views are bound with ButterKnife when it first becomes visible,
 * before initView runs.
 */
public abstract class MyLazyFragment<A extends MyActivity> extends UILazyFragment<A> {

    private Unbinder mButterKnife;

    @Override
    protected void initFragment() {
        mButterKnife = ButterKnife.bind(this, getView());
        super.initFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mButterKnife != null) {
            mButterKnife.unbind();
            mButterKnife = null;
        }
    }
}
