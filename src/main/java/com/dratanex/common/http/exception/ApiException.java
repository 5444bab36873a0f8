package com.dratanex.common.http.exception;

/**
 * A failed download: the message is the server's code when the NAS sent one (e.g. "4025"),
 * otherwise the cause's message.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
