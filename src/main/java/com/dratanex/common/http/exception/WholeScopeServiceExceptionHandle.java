package com.dratanex.common.http.exception;

/**
 * The app-wide handler of server errors (log-outs, role changes) and network errors. A true
 * return marks the error as handled.
 */
public interface WholeScopeServiceExceptionHandle {
    boolean handleException(ServerException exception);

    boolean handleHttpException(Throwable e);

    void handleNormal();
}
