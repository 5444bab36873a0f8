package com.dratanex.common.util;

import com.dratanex.common.exception.RxNetException;
import com.dratanex.common.http.exception.ServerException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns any failure of a request into the RxNetException the callbacks read: a server error keeps
 * its code and message, an HTTP error gets its status, the rest one of RxNetException's codes.
 */
public class ExceptionUtil {
    private ExceptionUtil() {
    }

    public static RxNetException handleException(Throwable e) {
        if (e instanceof RxNetException) {
            return (RxNetException) e;
        }
        if (e instanceof ServerException) {
            return new RxNetException(e, String.valueOf(((ServerException) e).getErrCode()), e.getMessage());
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            return new RxNetException(e, String.valueOf(httpException.code()), httpException.message());
        }
        if (e instanceof SocketTimeoutException) {
            return new RxNetException(e, RxNetException.TIMEOUT_ERROR, e.getMessage());
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new RxNetException(e, RxNetException.NETWORK_ERROR, e.getMessage());
        }
        if (e instanceof SSLException) {
            return new RxNetException(e, RxNetException.SSL_ERROR, e.getMessage());
        }
        return new RxNetException(e, RxNetException.UNKNOWN, e.getMessage());
    }
}
