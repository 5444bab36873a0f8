package com.dratanex.common.exception;

import com.dratanex.common.http.exception.ServerException;

/**
 * The access token (cloud 9902) or the NAS token (8024, 8013) has expired. The token loaders
 * refresh once and retry on it; when it reaches a callback it is a server error with its code.
 */
public class TokenTimeOutException extends ServerException {
    public TokenTimeOutException(int errCode, String message) {
        super(errCode, message);
    }
}
