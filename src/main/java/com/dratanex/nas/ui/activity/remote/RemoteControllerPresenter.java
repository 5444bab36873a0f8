/*
 * Sends each remote key code to the NAS through the client and only logs the outcome. The request
 * handle returned by remoteControl is passed to addDispose in the base presenter. mView is set in
 * onStart from the base class's root view rather than in the constructor.
 */
package com.dratanex.nas.ui.activity.remote;

import android.util.Log;

import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.common.callback.UGCallBack;

public class RemoteControllerPresenter extends RemoteControllerContract.Presenter {

    private RemoteControllerContract.View mView;

    public RemoteControllerPresenter(IView mRootView) {
        super(mRootView);
    }

    @Override
    public void sendRemoteKey(int key) {
        // The key code is passed after the callback, as the last argument.
        addDispose(DratanexNasClient.FILE.remoteControl(new UGCallBack<Object>(){

            @Override
            public void onSuccess(Object data) {
                Log.e("===>", "remoteControl onSuccess ===>\n" + data.toString());

            }

            @Override
            public void onError(String msg, Throwable e) {
                Log.e("===>", "remoteControl onError" +
                        " ===>"+msg);
            }

            @Override
            public void onCompleted() {
                Log.e("===>", "remoteControl onCompleted" +
                        " ===>\n");
            }
        },key));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast needs the root view to implement the contract's View; the activity passes
        // itself, and it does.
        mView = (RemoteControllerContract.View) mRootView;
    }
}
