/*
 * OkHttp interceptor that copies every entry of a shared HttpHeaders map onto each outgoing
 * request before passing the request down the chain.
 */
package com.dratanex.common.http.interceptor;

import com.dratanex.common.http.model.HttpHeaders;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common headers to every request, replacing a request's own value of the same name.
 */
public class HeadersInterceptor implements Interceptor {
    private final HttpHeaders headers;

    public HeadersInterceptor(HttpHeaders headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
                // header() replaces any existing values of that name, unlike addHeader(); the
                // map's insertion order sets the order in which they are applied.
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
