/*
 * Declares the contract between the offline login screen and its presenter. The presenter logs in
 * to a given device with a username and password, and the view receives the result and supplies
 * the loading dialog.
 */
package com.dratanex.nas.ui.activity.offline_login;

import com.dratanex.base.mvpbase.BaseLoadingView;
import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.common.http.subsciber.IProgressDialog;

public class OfflineLoginContract {
    public interface View extends BaseLoadingView<Presenter> {
        /**
         * succ gives the outcome. On failure, a non-empty message is added to the screen's toast,
         * and code is ignored.
         */
        void onLoginResult(boolean succ,String code,String message);

        IProgressDialog getLoadingDialog();
    }

    public static abstract class Presenter extends BasePresenter {

        public Presenter(IView rootView) {
            super(rootView);
        }

        public abstract void offlineLogin(DeviceInfoBean deviceInfoBean,String username, String password);
    }
}
