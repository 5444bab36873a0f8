/*
 * Declares the devices manager screen, which inflates activity_devices_manager and does nothing
 * else: title bar setup, data loading, and the loading and message callbacks are all empty.
 */
package com.dratanex.nas.ui.activity.devices_manager;

import androidx.lifecycle.LifecycleObserver;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;

public class DevicesManagerActivity extends BaseButterKnifeActivity implements DevicesManagerContract.View, LifecycleObserver {

    @Override
    public int tellMeLayout() {
        return R.layout.activity_devices_manager;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Messages are dropped, so nothing is shown to the user.
     */
    @Override
    public void showMessage(String message) {

    }
}
