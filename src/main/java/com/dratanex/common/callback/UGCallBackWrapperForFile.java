/*
 * Extends UGCallBackWrapper with two flags that decide when the configured exception handle runs.
 * Errors are split three ways: a wrapped BindDeviceException goes straight to the callback with
 * its own code, a wrapped ServerException follows the parent's path, and anything else may go to
 * handleHttpException. Completion runs the parent's handling and then, if enabled, handleNormal.
 */
package com.dratanex.common.callback;

import com.dratanex.DratanexNasClient;
import com.dratanex.common.exception.BindDeviceException;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.common.http.exception.ServerException;
import com.dratanex.common.http.exception.WholeScopeServiceExceptionHandle;

public class UGCallBackWrapperForFile<T> extends UGCallBackWrapper<T> {

    /**
     * Gates handleHttpException on other errors and handleNormal on completion; the one-argument
     * constructor sets it to true.
     */
    private boolean handleWholeHttpException = false;
    /**
     * Gates the exception handle on the error paths only; onComplete ignores it.
     */
    private boolean handleRxNetException = true;

    public UGCallBackWrapperForFile(UGCallBack<T> callback, boolean handleWholeHttpException) {
        super(callback);
        this.handleWholeHttpException = handleWholeHttpException;
    }

    public UGCallBackWrapperForFile(UGCallBack<T> callback, boolean handleWholeHttpException
            , boolean handleRxNetException) {
        super(callback);
        this.handleWholeHttpException = handleWholeHttpException;
        this.handleRxNetException = handleRxNetException;
    }

    public UGCallBackWrapperForFile(UGCallBack<T> callback) {
        this(callback, true);
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null) {
            if (callback instanceof UGDialogCallBack) {
                ((UGDialogCallBack) callback).onStop();
            }
            // Checked before ServerException. Unlike the other branches, it passes the cause
            // rather than the RxNetException to the callback.
            if (e instanceof RxNetException && e.getCause() instanceof BindDeviceException) {
                BindDeviceException exception = (BindDeviceException) e.getCause();
                callback.onError(exception.getCode() + "", exception);
            } else if (e instanceof RxNetException && e.getCause() instanceof ServerException) {
                ServerException exception = (ServerException) e.getCause();

                WholeScopeServiceExceptionHandle exceptionHandle = DratanexNasClient.getInstance().getConfig().getExceptionHandle();
                // With handleRxNetException false, the handled flag is left untouched.
                if (exceptionHandle != null && handleRxNetException) {
                    ((RxNetException) e).handled = exceptionHandle.handleException(exception);
                }
                callback.onError(exception.getErrCode() + "", e);

            } else {
                // Runs only when both flags are true: the one-argument constructor enables it,
                // while (callback, false) skips it.
                if (handleWholeHttpException) {
                    WholeScopeServiceExceptionHandle exceptionHandle = DratanexNasClient.getInstance().getConfig().getExceptionHandle();
                    if (exceptionHandle != null && handleRxNetException) {
                        exceptionHandle.handleHttpException(e);
                    }
                }
                callback.onError(null, e);
            }

        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (handleWholeHttpException) {
            WholeScopeServiceExceptionHandle exceptionHandle = DratanexNasClient.getInstance().getConfig().getExceptionHandle();
            if (exceptionHandle != null) {
                exceptionHandle.handleNormal();
            }
        }

    }


}
