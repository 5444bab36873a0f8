package com.dratanex.thirdparty.exception;

/**
 * A third-party login (WeChat, QQ, Alipay) that did not give a usable result.
 */
public class LoginFailedException extends Exception {
    public LoginFailedException(String message) {
        super(message);
    }
}
