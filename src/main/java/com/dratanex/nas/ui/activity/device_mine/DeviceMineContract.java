/*
 * Defines the contract between the device list screen and its presenter. The presenter loads the
 * user's devices, switches the active device and wakes a device, and reports each outcome back
 * through the View callbacks. The View also supplies the loading dialog that the presenter's
 * network callbacks display.
 */
package com.dratanex.nas.ui.activity.device_mine;

import com.dratanex.base.mvpbase.BaseLoadingView;
import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.UserDevicesBean;
import com.dratanex.common.http.subsciber.IProgressDialog;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class DeviceMineContract {


    public interface View extends BaseLoadingView<Presenter> {

        void onQueryDeviceListResult(boolean result, String errorCode, String errorMessage);

        void refreshData(List<UserDevicesBean> userDevices);

        void onLoginResult(boolean success, String errorCode, String errorMessage);

        void showNetworkErrorView(boolean result);

        void turnOnDeviceResult(boolean result);

        /**
         * Receives the wake attempt's subscription so the screen can cancel it while the loading
         * state is shown.
         */
        void showTurnonLoading(UserDevicesBean infoBean, int position, Disposable disposable);


        IProgressDialog getLoadingDialog();
    }

    public static abstract class Presenter extends BasePresenter {

        public Presenter(IView rootView) {
            super(rootView);
        }

        public abstract void fetchUserDevice();

        public abstract void switchDevice(UserDevicesBean userDevicesBean);

        public abstract void turnOnDevice(UserDevicesBean infoBean, int position);
    }
}
