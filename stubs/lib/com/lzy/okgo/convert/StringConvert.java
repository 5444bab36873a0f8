/*
 * Stand-in for the forked OkGo's StringConvert (com.lzy.okgo.convert.StringConvert): reads a
 * response body as a string.
 */
package com.lzy.okgo.convert;

import okhttp3.ResponseBody;

public class StringConvert implements Converter<String> {

    /** The body as text, or null when the response has none. */
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        return body.string();
    }
}
