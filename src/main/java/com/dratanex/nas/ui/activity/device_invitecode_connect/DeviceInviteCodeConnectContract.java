/*
 * Declares the invite code screen's MVP pair. The presenter must implement attachWithInviteCode,
 * and the view answers with bind results and supplies the progress dialog used during the request.
 */
package com.dratanex.nas.ui.activity.device_invitecode_connect;

import com.dratanex.base.mvpbase.BaseLoadingView;
import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.common.http.subsciber.IProgressDialog;

public class DeviceInviteCodeConnectContract {

    public static abstract class Presenter extends BasePresenter {

        public Presenter(IView rootView) {
            super(rootView);
        }

        public abstract void attachWithInviteCode(String inviteCode);
    }

    public interface View extends BaseLoadingView<Presenter> {
        /**
         * b is the success flag; the activity shows msg only on failure.
         */
        void onBindResult(boolean b,String code,String msg);
        IProgressDialog getLoadingDialog();
    }
}
