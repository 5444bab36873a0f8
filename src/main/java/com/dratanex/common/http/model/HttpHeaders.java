/*
 * Ordered map of header names to values, shared with HeadersInterceptor, which reads headersMap
 * directly.
 */
package com.dratanex.common.http.model;

import java.util.LinkedHashMap;

/**
 * Common request headers, added to every request by HeadersInterceptor.
 */
public class HttpHeaders {
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public HttpHeaders(String key, String value) {
        put(key, value);
    }

    public void put(String key, String value) {
        // Null keys or values are dropped silently; a repeated key keeps its first position but
        // takes the new value.
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public boolean isEmpty() {
        return headersMap.isEmpty();
    }

    @Override
    public String toString() {
        return "HttpHeaders{" + headersMap + '}';
    }
}
