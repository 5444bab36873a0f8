/*
 * Stand-in for the forked OkGo's Converter (com.lzy.okgo.convert.Converter): turns a raw OkHttp
 * response into the body type of a request.
 */
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
