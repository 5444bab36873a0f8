package com.dratanex.common.util;

import com.alibaba.fastjson.JSONException;
import com.dratanex.common.exception.RxNetException;

/**
 * Like ExceptionUtil, with an answer that does not parse reported as a parse error.
 */
public class JsonExceptionUtil {
    private JsonExceptionUtil() {
    }

    public static RxNetException handleException(Throwable e) {
        if (e instanceof JSONException || e instanceof com.google.gson.JsonParseException) {
            return new RxNetException(e, RxNetException.PARSE_ERROR, e.getMessage());
        }
        return ExceptionUtil.handleException(e);
    }
}
