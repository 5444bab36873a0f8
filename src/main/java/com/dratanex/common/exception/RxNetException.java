package com.dratanex.common.exception;

import android.text.TextUtils;

/**
 * The error every callback receives: the cause that failed the request, a code (the server's
 * code, the HTTP status, or one of the local codes below) and a message. handled is set when the
 * global handler has already dealt with it.
 */
public class RxNetException extends Exception {
    public static final String UNKNOWN = "1000";
    public static final String PARSE_ERROR = "1001";
    public static final String NETWORK_ERROR = "1002";
    public static final String HTTP_ERROR = "1003";
    public static final String SSL_ERROR = "1005";
    public static final String TIMEOUT_ERROR = "1006";

    public boolean handled = false;

    private final String code;

    /**
     * codeAndMessage is either a plain message or "code,message".
     */
    public RxNetException(Throwable cause, String codeAndMessage) {
        this(cause, codeOf(codeAndMessage), messageOf(codeAndMessage));
    }

    public RxNetException(Throwable cause, String code, String message) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    private static String codeOf(String codeAndMessage) {
        if (TextUtils.isEmpty(codeAndMessage)) {
            return UNKNOWN;
        }
        int comma = codeAndMessage.indexOf(',');
        return comma > 0 && TextUtils.isDigitsOnly(codeAndMessage.substring(0, comma))
                ? codeAndMessage.substring(0, comma) : UNKNOWN;
    }

    private static String messageOf(String codeAndMessage) {
        if (TextUtils.isEmpty(codeAndMessage)) {
            return codeAndMessage;
        }
        int comma = codeAndMessage.indexOf(',');
        return comma > 0 && TextUtils.isDigitsOnly(codeAndMessage.substring(0, comma))
                ? codeAndMessage.substring(comma + 1) : codeAndMessage;
    }
}
