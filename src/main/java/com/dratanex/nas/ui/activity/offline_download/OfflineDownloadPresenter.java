/*
 * Presenter for the offline download screen that sends each request to the file client and passes
 * the returned subscription to addDispose. Adding a task shows the view's loading dialog while the
 * request runs, then reports success or a readable failure back to the view. Starting, pausing and
 * deleting only log their outcome. onStart must run before any request, because it is what sets
 * mView, which the add callbacks and the dialog lookup use.
 */
package com.dratanex.nas.ui.activity.offline_download;

import com.elvishew.xlog.XLog;
import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.apprequest.server.AddOfflineDownloadTask;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.callback.UGDialogCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.nas.utils.ErrorMessageUtil;

public class OfflineDownloadPresenter extends OfflineDownloadContract.Presenter{

    /**
     * Same object as mRootView, typed as the contract view; it stays null until onStart runs.
     */
    private OfflineDownloadContract.View mView;

    public OfflineDownloadPresenter(IView rootView) {
        super(rootView);
    }

    @Override
    public void onStart() {
        super.onStart();
        mView = (OfflineDownloadContract.View) mRootView;
    }

    @Override
    public void addOfflineDownloadTask(AddOfflineDownloadTask param) {
        // mView.getLoadingDialog is read when the call is made, so mView must already be set.
        addDispose(DratanexNasClient.FILE.addOfflineDownloadTask(param,
                new UGDialogCallBack<Object>(mView.getLoadingDialog()) {
            @Override
            public void onSuccess(Object t) {
                XLog.d(t);
                mView.onAddTaskResult(true,"200",null);
            }

            @Override
            public void onError(String errMsg, Throwable e) {
                // An error whose handled flag is set ends here without notifying the view, so the
                // screen shows no message for it.
                if(e instanceof RxNetException&&((RxNetException) e).handled){
                    return;
                }
                String message;
                // With no errMsg, the readable text is built from the exception; otherwise it is
                // built from the server message.
                if(errMsg==null){
                    message= ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                }else{
                    message= ErrorMessageUtil.getServerErrorMessage(errMsg);
                }
                // The raw errMsg, possibly null, goes in the code slot and the mapped text in the
                // message slot.
                mView.onAddTaskResult(false,errMsg,message);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void startOfflineDownloadTask(long id) {
        // No dialog is shown and no view callback is made, so the screen never learns the result.
        // Pause and delete below follow the same pattern.
        addDispose(DratanexNasClient.FILE.startOfflineDownloadTask(id, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object t) {
                XLog.d(t);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String errMsg, Throwable e) {
                XLog.e("start offline download task failed: " + errMsg, e);
            }
        }));
    }

    @Override
    public void pauseOfflineDownloadTask(long id) {
        addDispose(DratanexNasClient.FILE.pauseOfflineDownloadTask(id, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object t) {
                XLog.d(t);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String errMsg, Throwable e) {
                XLog.e("pause offline download task failed: " + errMsg, e);
            }
        }));
    }

    @Override
    public void delOfflineDownloadTask(long id) {
        addDispose(DratanexNasClient.FILE.delOfflineDownloadTask(id, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object t) {
                XLog.d(t);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String errMsg, Throwable e) {
                XLog.e("delete offline download task failed: " + errMsg, e);
            }
        }));
    }
}
