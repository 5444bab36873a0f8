package com.dratanex.common.callback;

/**
 * The wrappers fill code with the server error code, or with null when there is none.
 */
public interface UGCallBack<T> {

    void onSuccess(T t);

    void onError(String code, Throwable throwable);

    void onCompleted();

}
