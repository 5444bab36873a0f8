package com.dratanex.nas.ui.activity.device_choose;

import com.dratanex.base.mvpbase.BaseLoadingView;
import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.common.http.subsciber.IProgressDialog;

/**
 * Pairs the device choose screen's view with its presenter.
 */
public class DeviceChooseContract {

    /**
     * Success callbacks pass code "200". Failure callbacks carry the code and a readable message,
     * which may be empty.
     */
    public interface View extends BaseLoadingView<Presenter> {

        void onBindResult(boolean success, String code, String message);

        void onLoginResult(boolean success, String code, String message);

        IProgressDialog getLoadingDialog();
    }

    public static abstract class Presenter extends BasePresenter {

        public Presenter(IView rootView) {
            super(rootView);
        }

        /**
         * Logs in to a device bound before, or opens the connect page for it.
         */
        public abstract void connectDevice(DeviceInfoBean deviceInfoBean);
    }
}
