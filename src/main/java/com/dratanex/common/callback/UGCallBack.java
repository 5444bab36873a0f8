/*
 * Receives results, errors with an optional string code, and a completion signal.
 */
package com.dratanex.common.callback;

public abstract class UGCallBack<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(String code, Throwable throwable);

    public abstract void onCompleted();

}
