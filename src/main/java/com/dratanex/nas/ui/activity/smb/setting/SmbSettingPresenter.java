/*
 * Sends two requests through DratanexNasClient.FILE: a query for the offline account and a switch
 * update. It forwards each result to the view. Each call hands the view's loading dialog to
 * UGDialogCallBack and registers its subscription with addDispose. On error, an RxNetException
 * already marked handled is skipped; otherwise a message is derived and shown as a toast.
 */
package com.dratanex.nas.ui.activity.smb.setting;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.SmbSwitchBean;
import com.dratanex.business_app.appmodel.server.ServerQueryOfflineResultBean;
import com.dratanex.common.callback.UGDialogCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.nas.utils.ErrorMessageUtil;

public class SmbSettingPresenter extends SmbSettingContract.Presenter {

   private SmbSettingContract.View mView;

    public SmbSettingPresenter(IView mView) {
        super(mView);
        // The cast requires the given IView to also implement SmbSettingContract.View; any other
        // view fails here with ClassCastException.
        this.mView = (SmbSettingContract.View) mView;
    }


    public void querySmbInfo(){
        addDispose(DratanexNasClient.FILE.queryOfflineAccount(new UGDialogCallBack<ServerQueryOfflineResultBean>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(ServerQueryOfflineResultBean data) {
                mView.querySmbAccountSuccess(data);
            }

            @Override
            public void onError(String code, Throwable e) {
                if (e instanceof RxNetException) {
                    if (((RxNetException) e).handled) {
                        return;
                    }
                }
                String errorMessage;
                // A null code means there is no server error code, so the message comes from the
                // exception. Otherwise the server code is mapped to a message. An empty result
                // shows no toast.
                if (code == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(code);
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void switchLocalAndSamba(SmbSwitchBean bean){
        addDispose(DratanexNasClient.FILE.switchLocalAndSamba(bean, new UGDialogCallBack<SmbSwitchBean>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(SmbSwitchBean data) {
                mView.switchSuccess(data);
            }

            @Override
            public void onError(String code, Throwable e) {
                // Called before the handled check, so the view resets its switches even when the
                // error was already handled elsewhere.
                mView.switchError();
                if (e instanceof RxNetException) {
                    if (((RxNetException) e).handled) {
                        return;
                    }
                }
                String errorMessage;
                if (code == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(code);
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
