package com.dratanex.common.http.exception;

/**
 * A non-200 code in the answer's envelope. serviceName tells which server sent it
 * ("AppService" for the cloud, "FileService" for the NAS).
 */
public class ServerException extends RuntimeException {
    private final int errCode;
    private final String serviceName;

    public ServerException(int errCode, String message) {
        this(errCode, message, null);
    }

    public ServerException(int errCode, String message, String serviceName) {
        super(message);
        this.errCode = errCode;
        this.serviceName = serviceName;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getServiceName() {
        return serviceName;
    }
}
