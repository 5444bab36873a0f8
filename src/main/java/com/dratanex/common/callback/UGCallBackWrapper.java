/*
 * Adapts an RxJava DisposableObserver to a UGCallBack: each onNext becomes onSuccess, and terminal
 * events become onError or onCompleted. When the callback is a UGDialogCallBack, it receives this
 * observer at construction, onStart on subscription and onStop before either terminal event. With
 * a null callback, every event is dropped.
 */
package com.dratanex.common.callback;

import com.dratanex.DratanexNasClient;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.common.http.exception.ServerException;
import com.dratanex.common.http.exception.WholeScopeServiceExceptionHandle;

import io.reactivex.observers.DisposableObserver;

public class UGCallBackWrapper<T> extends DisposableObserver<T> {

    UGCallBack<T> callback;

    public UGCallBackWrapper(UGCallBack<T> callback) {
        this.callback = callback;
        if (callback instanceof UGDialogCallBack) {
            ((UGDialogCallBack) callback).subscription(this);
        }
    }


    public UGCallBack<T> getCallback() {
        return callback;
    }

    @Override
    protected void onStart() {
        if (callback instanceof UGDialogCallBack) {
            ((UGDialogCallBack) callback).onStart();
        }
    }

    @Override
    public void onNext(T t) {
        if (callback != null) {
            callback.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null) {
            if (callback instanceof UGDialogCallBack) {
                ((UGDialogCallBack) callback).onStop();
            }

            // Only a ServerException wrapped in RxNetException carries a code. If the client
            // config has an exception handle, its result is stored in the handled flag before the
            // callback runs. The callback then gets the server error code as text, so a code of
            // 401 arrives as "401", together with the wrapping exception.
            if (e instanceof RxNetException && e.getCause() instanceof ServerException) {
                ServerException exception = (ServerException) e.getCause();

                WholeScopeServiceExceptionHandle exceptionHandle = DratanexNasClient.getInstance().getConfig().getExceptionHandle();
                if (exceptionHandle != null) {
                    ((RxNetException) e).handled = exceptionHandle.handleException(exception);
                }
                callback.onError(exception.getErrCode() + "", e);

            } else {
                // Any other error reaches the callback with a null code.
                callback.onError(null, e);
            }

        }
    }

    @Override
    public void onComplete() {
        if (callback != null) {
            if (callback instanceof UGDialogCallBack) {
                ((UGDialogCallBack) callback).onStop();
            }
            callback.onCompleted();

        }
    }
}
