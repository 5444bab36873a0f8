/*
 * Drives the device Wi-Fi screen by turning view requests into calls on DratanexNasClient.FILE and
 * routing each result back to the view or to a toast. Connection info is polled every 5 seconds
 * while the screen is resumed. onResume sets autoRequest and starts a loop, onPause clears the
 * flag, and pollGeneration lets a newer loop retire older ones. autoScanWifi repeats on its own
 * schedule. Each subscription is passed to addDispose, and command failures go through dealError
 * or dealConnectError, which stay quiet for exceptions already marked handled.
 */
package com.dratanex.nas.ui.activity.device_network;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.settings.network.NasWifiAp;
import com.dratanex.business_app.appmodel.settings.network.NasWifiInfo;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.callback.UGCallBackWrapperForFile;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.common.util.UGRxUtil;
import com.dratanex.nas.R;
import com.dratanex.nas.utils.ErrorMessageUtil;
import com.dratanex.nas.utils.UIUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DeviceWifiPresenter extends DeviceWifiContract.Presenter {

    /**
     * The view passed to the constructor, cast once; a view that does not implement
     * DeviceWifiContract.View fails here with ClassCastException.
     */
    private DeviceWifiContract.View mView;
    /**
     * Gate checked by both the retry and repeat branches of the info poll; only the lifecycle
     * callbacks write it.
     */
    private boolean autoRequest = false;
    /**
     * Incremented each time queryWifiInfo starts a loop; an older loop stops rescheduling once it
     * no longer matches.
     */
    private volatile int pollGeneration = 0;

    public DeviceWifiPresenter(IView view) {
        super(view);
        mView = (DeviceWifiContract.View) view;
    }

    @Override
    protected void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        // Set before queryWifiInfo so the new loop's first retry or repeat check sees it as true.
        autoRequest = true;
        queryWifiInfo();
    }

    @Override
    protected void onPause(LifecycleOwner owner) {
        super.onPause(owner);
        // Clearing this does not cancel a request in flight. The loop ends at its next completion,
        // where repeat returns empty, or at its next error, which then passes through.
        autoRequest = false;
    }

    /**
     * Starts one polling loop. Example: resume, pause, resume gives generations 1 and 2. If loop 1
     * is still waiting when loop 2 starts, its next check sees 1 != 2 and it stops, so only one
     * loop keeps polling.
     */
    public void queryWifiInfo() {
        UGCallBack ugCallBack = new UGCallBack<NasWifiInfo>() {
            @Override
            public void onSuccess(NasWifiInfo wifiInfo) {
                // A null result is skipped, so the view keeps its last info; errors are not
                // surfaced either.
                if(wifiInfo != null){
                    mView.updateWifiInfo(wifiInfo);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String responseCode, Throwable e) {
            }
        };

        UGCallBackWrapperForFile<NasWifiInfo> ugCallBackWrapper = new UGCallBackWrapperForFile<>(ugCallBack);
        // Captured per loop and compared with the volatile field inside the operators, to detect
        // that a newer loop has started.
        final int generation = ++pollGeneration;

        addDispose(DratanexNasClient.FILE.getWifiInfo()
                .compose(UGRxUtil._io_main())
                .retryWhen(observable -> observable.flatMap(throwable -> {
                    if(autoRequest && generation == pollGeneration){
                        return Observable.just(1).delay(5000, TimeUnit.MILLISECONDS);
                    }else {
                        return Observable.error(throwable);
                    }
                }))
                .repeatWhen(observable -> observable.flatMap(ob -> {
                    if(autoRequest && generation == pollGeneration){
                        return Observable.just(1).delay(5000, TimeUnit.MILLISECONDS);
                    }else{
                        return Observable.<Integer>empty();
                    }
                }))
                .subscribeWith(ugCallBackWrapper));
    }

    @Override
    public void queryWifiApList() {
        addDispose(DratanexNasClient.FILE.getWifiApList(new UGCallBack<List<NasWifiAp>>() {
            @Override
            public void onSuccess(List<NasWifiAp> wifiApList) {
                // The list is passed on as received, with no null check or filtering; failures are
                // ignored.
                mView.updateWifiApList(wifiApList);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String responseCode, Throwable e) {
            }
        }));
    }

    @Override
    public void enableWifi(boolean enable) {
        // The NAS call takes the flag as an integer, 1 to enable and 0 to disable. The view is
        // told the requested state only on success.
        addDispose(DratanexNasClient.FILE.enableWifi(enable ? 1 : 0, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                mView.enableWifiSuccess(enable);
            }

            @Override
            public void onError(String responseCode, Throwable e) {
                dealError(responseCode,e);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void forgetWifi(String ssid) {
        // Success causes no view update here; only failures surface, as a toast.
        addDispose(DratanexNasClient.FILE.forgetWifi(new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(String responseCode, Throwable e) {
                dealError(responseCode,e);
            }

            @Override
            public void onCompleted() {

            }
        },ssid));
    }

    @Override
    public void connectWifi(Map<String, String> requestMap) {
        // requestMap is sent as is. Its "ssid" and "bssid" entries are read only to label a
        // failure for the view.
        addDispose(DratanexNasClient.FILE.connectWifi(new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(String responseCode, Throwable e) {
                dealConnectError(responseCode,e,requestMap.get("ssid"),requestMap.get("bssid"));
            }

            @Override
            public void onCompleted() {

            }
        },requestMap));
    }

    @Override
    public void connectWifi(String ssid, String bssid, boolean encryt) {
        // With the flag set, only the SSID is sent; otherwise both SSID and BSSID go to the NAS.
        // Either way success is silent, and failure reaches dealConnectError with both values.
        if (encryt) {
            addDispose(DratanexNasClient.FILE.connectWifi(new UGCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {

                }

                @Override
                public void onError(String responseCode, Throwable e) {
                    dealConnectError(responseCode,e,ssid,bssid);
                }

                @Override
                public void onCompleted() {

                }
            }, ssid));
        } else {
            addDispose(DratanexNasClient.FILE.connectWifi(new UGCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {

                }

                @Override
                public void onError(String responseCode, Throwable e) {
                    dealConnectError(responseCode,e,ssid,bssid);
                }

                @Override
                public void onCompleted() {

                }
            }, ssid,bssid));
        }
    }

    @Override
    public void disconnectWifi(int networkid) {
        // The network id is passed straight to the NAS; failures become a toast via dealError.
        addDispose(DratanexNasClient.FILE.disconnectWifi(new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(String responseCode, Throwable e) {
                dealError(responseCode,e);
            }

            @Override
            public void onCompleted() {

            }
        },networkid));
    }

    @Override
    public void refreshWifi() {
        // Reports both outcomes to the view as a boolean, with no toast.
        addDispose(DratanexNasClient.FILE.refreshWifi(new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                mView.refreshWifiSuccess(true);
            }

            @Override
            public void onError(String responseCode, Throwable e) {
                mView.refreshWifiSuccess(false);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void autoScanWifi() {
        UGCallBack ugCallBack = new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                mView.autoScanResult(true);
            }

            @Override
            public void onError(String responseCode, Throwable e) {
                mView.autoScanResult(false);
            }

            @Override
            public void onCompleted() {

            }
        };
        UGCallBackWrapperForFile<Object> ugCallBackWrapperForFile = new UGCallBackWrapperForFile<>(ugCallBack);
        // intervalRange(0, 1, ...) emits a single value after the delay, so each error or
        // completion schedules exactly one resubscription. This chain applies no
        // UGRxUtil._io_main() compose.
        addDispose(DratanexNasClient.FILE.refreshWifi()
                .retryWhen(observable -> observable.flatMap(throwable -> {
                    // 扫描失败，5秒后再来一次
                    return Observable.intervalRange(0, 1, 5, 5, TimeUnit.SECONDS);
                }))
                .repeatWhen(observable -> observable.flatMap(ob -> {
                    // 扫描成功，延时两分钟再来一次
                    return Observable.intervalRange(0, 1, 2, 2, TimeUnit.MINUTES);
                })).subscribeWith(ugCallBackWrapperForFile));
    }

    /**
     * Shows a toast for a failed command. Exceptions flagged as handled are dropped. With no
     * response code, the text comes from the exception; otherwise it comes from the server code.
     * An empty message shows nothing.
     */
    private void dealError(String responseCode, Throwable e){
        String message = null;
        if(e instanceof RxNetException && ((RxNetException)e).handled){
            return;
        }
        if(responseCode == null){
            message = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
        }else{
            message = ErrorMessageUtil.getServerErrorMessage(responseCode);
        }
        if(!TextUtils.isEmpty(message)){
            ToastUtils.show(message);
        }

    }

    /**
     * Like dealError, but first tells the view the attempt failed. Response code "4507" opens the
     * input dialog for the SSID and shows no toast. Any other failure shows the server message,
     * falling back to R.string.connect_failed when there is no code or no text for it.
     */
    private void dealConnectError(String responseCode, Throwable e,String ssid,String bssid){
        String message = null;
        if(e instanceof RxNetException && ((RxNetException)e).handled){
            return;
        }
        // Placed before the message lookup so the view hears of the failure on every path that is
        // not already handled, including the dialog path.
        mView.connectResult(false,ssid,bssid);
        if(responseCode != null){
            message = ErrorMessageUtil.getServerErrorMessage(responseCode);
        }
        if(responseCode != null && responseCode.equals("4507")){
            mView.showConnectWithInputDialog(ssid);
        }else{
            if(TextUtils.isEmpty(message)) {
                message = UIUtils.getString(R.string.connect_failed);
            }

            if(!TextUtils.isEmpty(message)){
                ToastUtils.show(message);
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
