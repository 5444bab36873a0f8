/*
 * Wraps FastJson: parseObject turns null or unparsable text into null rather than an exception,
 * and both writers call JSON.toJSONString directly.
 */
package com.dratanex.common.util;

import com.alibaba.fastjson.JSON;
import com.dratanex.common.http.utils.HttpLog;

import java.util.List;

/**
 * FastJson, as the Retrofit converters use: text that does not parse gives null.
 */
public class JsonHelper {
    private JsonHelper() {
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        if (text == null) {
            return null;
        }
        try {
            return JSON.parseObject(text, clazz);
        } catch (RuntimeException e) {
            HttpLog.e("unparsable json: " + text, e);
            return null;
        }
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> String listToJSONString(List<T> list) {
        return JSON.toJSONString(list);
    }
}
