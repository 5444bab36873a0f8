/*
 * Stand-in for the forked OkGo's HttpException (com.lzy.okgo.exception.HttpException): a request
 * that failed at the HTTP level, with its status code when there was one.
 */
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    private final int code;

    public HttpException(String message) {
        super(message);
        code = -1;
    }

    public HttpException(okhttp3.Response response) {
        super("HTTP " + response.code() + " " + response.message());
        code = response.code();
    }

    public HttpException(com.lzy.okgo.model.Response<?> response) {
        super("HTTP " + response.code() + " " + response.message());
        code = response.code();
    }

    /** The HTTP status, or -1 when the failure was not a status. */
    public int code() {
        return code;
    }
}
