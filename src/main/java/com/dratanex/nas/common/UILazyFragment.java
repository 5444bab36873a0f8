/*
 * Lazy-loading fragment base that can set up an ImmersionBar status bar, which is off by default.
 * initFragment applies the status bar before the base class continues. setUserVisibleHint builds
 * and applies a new configuration each time the fragment becomes visible, as long as the status
 * bar is enabled and lazy loading is on.
 */
package com.dratanex.nas.common;

import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dratanex.base.BaseLazyFragment;

/**
 * 如果想开启懒加载模式，可以继承此类
 */
public abstract class UILazyFragment<A extends UIActivity> extends BaseLazyFragment<A> {

    /** 状态栏沉浸 */
    private ImmersionBar mImmersionBar;

    @Override
    protected void initFragment() {
        initImmersion();
        super.initFragment();
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersion() {
        // 初始化沉浸式状态栏
        if (isStatusBarEnabled()) {
            statusBarConfig().init();

            // Only a positive id is looked up; the view found is registered against the host
            // activity.
            if (getTitleId() > 0) {
                ImmersionBar.setTitleBar(mActivity, new View[]{findViewById(getTitleId())});
            }
        }
    }

    /**
     * 是否使用沉浸式状态栏
     */
    public boolean isStatusBarEnabled() {
        // Returning false makes initImmersion and setUserVisibleHint skip all status bar work
        // unless a subclass overrides this.
        return false;
    }

    /**
     * 状态栏字体深色模式
     */
    protected boolean statusBarDarkFont() {
        return true;
    }

    /**
     * 获取状态栏沉浸的配置对象
     */
    protected ImmersionBar getStatusBarConfig() {
        return mImmersionBar;
    }

    /**
     * 初始化沉浸式状态栏
     */
    private ImmersionBar statusBarConfig() {
        // Each call builds and caches a new configuration, with keyboardEnable turned on here.
        return mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(statusBarDarkFont()).keyboardEnable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isStatusBarEnabled() && isLazyLoad()) {
            // 当前 Fragment 可见的时候才对状态栏进行重新初始化
            statusBarConfig().init();
        }
    }
}
