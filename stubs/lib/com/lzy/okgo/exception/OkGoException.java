/*
 * Stand-in for the forked OkGo's OkGoException (com.lzy.okgo.exception.OkGoException): a transfer
 * failure with a code that ExceptionMessageUtil turns into a message. Client-side failures use the
 * codes that ExceptionMessageUtil lists (10001 unknown, 2000x breakpoint, 3000x file path); server
 * failures are ServerExceptions carrying the NAS's own code.
 */
package com.lzy.okgo.exception;

public class OkGoException extends Exception {
    private int code = -1;

    public OkGoException(String message) {
        super(message);
    }

    public OkGoException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static OkGoException UNKNOWN() {
        return new OkGoException(10001, "unknown exception!");
    }

    /** The saved offset no longer matches the file. */
    public static OkGoException BREAKPOINT_EXPIRED() {
        return new OkGoException(20001, "breakpoint file has expired!");
    }

    public static OkGoException BREAKPOINT_OUT_OF_RANGE() {
        return new OkGoException(20002, "breakpoint is out of the file's range!");
    }

    public static OkGoException FILE_PATH_NOT_EXIST() {
        return new OkGoException(30001, "the file of the task does not exist!");
    }

    public static OkGoException FILE_PATH_WRONG() {
        return new OkGoException(30002, "the file path of the task is empty!");
    }

    public static ServerException UPLOAD_FAILED(int code, String msg) {
        return new ServerException(code, msg);
    }

    public static ServerException DOWNLOAD_FAILED(int code, String msg) {
        return new ServerException(code, msg);
    }

    /** The NAS's disk for the transfer is missing or unusable. */
    public static ServerException STORAGE_NOT_FOUND(int code, String msg) {
        return new ServerException(code, msg);
    }
}
