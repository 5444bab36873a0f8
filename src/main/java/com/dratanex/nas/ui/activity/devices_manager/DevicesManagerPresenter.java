/*
 * Casts the root view to the devices manager view in onStart and keeps it in mView; no requests
 * are made.
 */
package com.dratanex.nas.ui.activity.devices_manager;

import com.dratanex.base.mvpbase.IView;

public class DevicesManagerPresenter extends DevicesManagerContract.Presenter {
    private DevicesManagerContract.View mView;

    @Override
    public void onStart() {
        super.onStart();
        mView = (DevicesManagerContract.View) mRootView;

    }

    public DevicesManagerPresenter(IView rootView) {
        super(rootView);
    }
}
