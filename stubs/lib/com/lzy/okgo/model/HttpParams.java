/*
 * Stand-in for the forked OkGo's HttpParams (com.lzy.okgo.model.HttpParams): the query or form
 * parameters of one request, in the order they were put.
 */
package com.lzy.okgo.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class HttpParams implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Parameter name to value; putting a name again replaces its value. */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    /** A null value is left out of the request. */
    public void put(String key, String value) {
        if (key == null || value == null) return;
        urlParamsMap.put(key, value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(HttpParams params) {
        if (params != null && params != this) urlParamsMap.putAll(params.urlParamsMap);
    }
}
