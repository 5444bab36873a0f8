package com.dratanex.nas.common;

import com.gyf.immersionbar.ImmersionBar;
import com.dratanex.base.BaseActivity;

/**
 * Base activity with an immersive status bar: after the layout is set, the status bar is
 * configured and the title bar (getTitleId) is padded below it.
 */
public abstract class UIActivity extends BaseActivity {

    /** 状态栏沉浸 */
    private ImmersionBar mImmersionBar;

    @Override
    protected void initLayout() {
        super.initLayout();
        initImmersion();
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersion() {
        if (isStatusBarEnabled()) {
            statusBarConfig().init();
            // 设置标题栏沉浸
            if (getTitleId() > 0) {
                ImmersionBar.setTitleBar(this, findViewById(getTitleId()));
            }
        }
    }

    /**
     * 是否使用沉浸式状态栏
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 状态栏字体深色模式
     */
    public boolean statusBarDarkFont() {
        return false;
    }

    /**
     * 初始化沉浸式状态栏; each call builds a new configuration.
     */
    public ImmersionBar statusBarConfig() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(statusBarDarkFont())
                .keyboardEnable(true);
        return mImmersionBar;
    }
}
