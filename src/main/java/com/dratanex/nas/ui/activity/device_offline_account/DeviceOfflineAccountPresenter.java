/*
 * Runs the local-account query and delete requests and forwards their outcomes to the view.
 * onStart must run before either request: it casts the root view into mView, subscribes to the
 * event bus so that an EVENT_OFFLINE_ACCOUNT_CHANGE message triggers a re-query, and issues the
 * first query. A successful delete also re-queries, so the view's layout follows the server state.
 * Every subscription goes to addDispose, and each request hands the view's loading dialog to
 * UGDialogCallBack.
 */
package com.dratanex.nas.ui.activity.device_offline_account;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.server.ServerQueryOfflineResultBean;
import com.dratanex.common.callback.UGDialogCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.nas.event.EventMsg;
import com.dratanex.nas.utils.ErrorMessageUtil;
import com.dratanex.nas.utils.RxBus;

import io.reactivex.functions.Consumer;

public class DeviceOfflineAccountPresenter extends DeviceOfflineAccountContract.Presenter {
    private DeviceOfflineAccountContract.View mView;

    public DeviceOfflineAccountPresenter(IView rootView) {
        super(rootView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // mView stays null until this line, so calling either request before onStart would fail.
        mView = (DeviceOfflineAccountContract.View) mRootView;
        initListener();
        queryOfflineAccount();
    }


    private void initListener() {
        addDispose(RxBus.getInstance().toObservable(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg msg) throws Exception {
                if ("EVENT_OFFLINE_ACCOUNT_CHANGE".equals(msg.getTag())) {
                    queryOfflineAccount();
                }
            }
        }));
    }

    @Override
    public void deleteOfflineAccount() {
        addDispose(DratanexNasClient.FILE.deleteOfflineAccount(new UGDialogCallBack<Object>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(Object object) {
                // Success is reported with code "200" and no message, then a re-query follows so
                // the view can switch to the empty state.
                mView.onDeleteOfflineAccount(true, "200", null);
                queryOfflineAccount();
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                // An RxNetException flagged as handled is dropped without notifying the view.
                if (e instanceof RxNetException) {
                    if (((RxNetException) e).handled) {
                        return;
                    }
                }
                String message;
                // A null errorCode means no server code came back, so the text is derived from the
                // exception; otherwise the server code is mapped to a message.
                if (errorCode == null) {
                    message = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    message = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                mView.onDeleteOfflineAccount(false, errorCode, message);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void queryOfflineAccount() {
        addDispose(DratanexNasClient.FILE.queryOfflineAccount(new UGDialogCallBack<ServerQueryOfflineResultBean>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(ServerQueryOfflineResultBean result) {
                // A null result and an empty username both mean no account, and both report "200"
                // so the view shows the empty state rather than an error.
                if (result != null && !TextUtils.isEmpty(result.getOffline_username())) {
                    mView.onQueryOfflineAccount(result.getOffline_username(), "200", null);
                } else {
                    mView.onQueryOfflineAccount(null, "200", null);
                }
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                XLog.d("errorCode:" + errorCode + " message:" + e.getMessage());
                if (e instanceof RxNetException) {
                    if (((RxNetException) e).handled) {
                        return;
                    }
                }
                String message;
                if (errorCode == null) {
                    message = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    message = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                // A null account with the error code makes the view toast the failure and leave
                // its layout unchanged.
                mView.onQueryOfflineAccount(null, errorCode, message);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
