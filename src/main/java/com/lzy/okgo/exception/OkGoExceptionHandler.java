/*
 * Callback contract that receives a ServerException and returns a boolean.
 */
package com.lzy.okgo.exception;

public interface OkGoExceptionHandler {
    boolean handleException(ServerException response);
}
