/*
 * Presenter for the device network screen. Each time it starts, it fetches the NAS ethernet info
 * and passes it to the view. setNetConfig sends a new configuration, calls networkChanged on the
 * view whether the request succeeds or fails, and then shows a toast for any error not marked as
 * handled. Each request's subscription is passed to addDispose.
 */
package com.dratanex.nas.ui.activity.device_network;

import android.text.TextUtils;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.settings.network.NasNetworkInfo;
import com.dratanex.business_app.appmodel.settings.network.NasNetworkRequest;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.nas.utils.ErrorMessageUtil;

public class DeviceNetworkPresenter extends DeviceNetworkContract.Presenter {
    private DeviceNetworkContract.View mView;

    public DeviceNetworkPresenter(IView iView) {
        super(iView);
        // The cast runs once, at construction, so passing an IView that is not a
        // DeviceNetworkContract.View throws ClassCastException here rather than later in a
        // callback.
        mView = (DeviceNetworkContract.View) iView;
    }

    @Override
    public void queryNetworkInfo() {
        // On success, a non-null result goes to updateNetworkInfo and a null result becomes a view
        // message. Errors are only logged, so the view is not told when the fetch fails.
        addDispose(DratanexNasClient.FILE.getEthernetInfo(new UGCallBack<NasNetworkInfo>() {
            @Override
            public void onSuccess(NasNetworkInfo data) {
                if (data != null) {
                    mView.updateNetworkInfo(data);
                } else {
                    mView.showMessage("getEthernetInfo is empty！");
                }
                Log.e("===>", "getEthernetInfo onSuccess ===>\n" + data);
            }

            @Override
            public void onError(String msg, Throwable throwable) {
                Log.e("===>", "getEthernetInfo onError ===>\n");
            }

            @Override
            public void onCompleted() {
                Log.e("===>", "getEthernetInfo onCompleted ===>\n");
            }
        }));
    }

    @Override
    public void setNetConfig(NasNetworkRequest request) {
        addDispose(DratanexNasClient.FILE.setEthernetConf(request, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                Log.w("===>", "setNetConfig onSuccess ===>" + data.toString());
                // networkChanged is called on both the success path and the error path, so the
                // view reacts whatever the outcome.
                mView.networkChanged();
            }

            @Override
            public void onError(String msg, Throwable throwable) {
                Log.w("===>", "setNetConfig onError ===>");
                mView.networkChanged();
                // An RxNetException flagged as handled returns only after networkChanged has run,
                // so the view still refreshes but no toast appears.
                if (throwable instanceof RxNetException && ((RxNetException) throwable).handled) {
                    return;
                }
                String errorMsg;
                // A null msg means there is no server message, so the text comes from the
                // throwable. Otherwise the server message is mapped. An empty result shows no
                // toast.
                if (msg == null)
                    errorMsg = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                else errorMsg = ErrorMessageUtil.getServerErrorMessage(msg);
                if (!TextUtils.isEmpty(errorMsg))
                    ToastUtils.show(errorMsg);
            }

            @Override
            public void onCompleted() {
                Log.w("===>", "setNetConfig onCompleted ===>");
            }
        }));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, so every start refreshes the ethernet info.
        queryNetworkInfo();
    }
}
