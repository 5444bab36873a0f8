/*
 * Specializes OkGoException for server-reported errors and names the numeric codes that
 * ExceptionMessageUtil maps to messages.
 */
package com.lzy.okgo.exception;

/**
 * <pre>
 *     desc   : 服务器异常Server_Code
 * </pre>
 */
public class ServerException extends OkGoException {
    /**
     * This is not one of the server codes. ExceptionMessageUtil compares HTTP status codes against
     * it, treating 500 and above as an unknown error and anything lower as a network timeout.
     */
    public static final int SERVER_INTERVAL_ERROR = 500;

    /**
     * Each constant's name is its own value, and ExceptionMessageUtil matches getCode() against
     * them. Codes outside this list fall back to generic text there, apart from five literal codes
     * it checks directly.
     */
    public static final int SERVER_CODE_4115 = 4115;
    public static final int SERVER_CODE_4113 = 4113;
    public static final int SERVER_CODE_4112 = 4112;
    public static final int SERVER_CODE_4013 = 4013;
    public static final int SERVER_CODE_4012 = 4012;
    public static final int SERVER_CODE_4100 = 4100;
    public static final int SERVER_CODE_4001 = 4001;
    public static final int SERVER_CODE_4015 = 4015;
    public static final int SERVER_CODE_4501 = 4501;
    public static final int SERVER_CODE_5120 = 5120;
    public static final int SERVER_CODE_4006 = 4006;
    public static final int SERVER_CODE_4003 = 4003;
    public static final int SERVER_CODE_4004 = 4004;
    public static final int SERVER_CODE_4025 = 4025;
    public static final int SERVER_CODE_5015 = 5015;
    public static final int SERVER_CODE_5301 = 5301;
    public static final int SERVER_CODE_4052 = 4052;
    public static final int SERVER_CODE_4057 = 4057;
    public static final int SERVER_CODE_4051 = 4051;
    public static final int SERVER_CODE_4056 = 4056;
    public static final int SERVER_CODE_4055 = 4055;
    public static final int SERVER_CODE_4053 = 4053;
    public static final int SERVER_CODE_4054 = 4054;
    public static final int SERVER_CODE_4050 = 4050;

    public ServerException(String message) {
        super(message);
    }

    public ServerException(int code, String message) {
        super(code, message);
    }
}
