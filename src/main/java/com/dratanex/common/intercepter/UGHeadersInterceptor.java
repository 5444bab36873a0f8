/*
 * Adjusts every request before sending. An existing Authorization header is replaced with the
 * access token from DratanexNasDataManager. Headers from the configured HttpHeaders are set over
 * any of the same name. A positive DynamicTimeout on the Retrofit service method overrides the
 * connect, read and write timeouts. Headers can be given at construction or later through
 * setHeaders.
 */
package com.dratanex.common.intercepter;

import com.dratanex.DratanexNasDataManager;
import com.dratanex.common.http.annotation.DynamicTimeout;
import com.dratanex.common.http.model.HttpHeaders;
import com.dratanex.common.http.utils.HttpLog;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Invocation;

/**
 * 请求头部的拦截器，这里需要用户自己调用
 * 使用方式：client.interceptors().add(new UGHeadersInterceptor(headers));
 * 也可以使用：client.interceptors().add(new UGHeadersInterceptor()); 然后调用 setHeaders(headers)
 */
public class UGHeadersInterceptor implements Interceptor {
    private HttpHeaders headers;

    public UGHeadersInterceptor(HttpHeaders headers) {
        this.headers = headers;
    }

    /**
     * 支持动态创建
     */
    public UGHeadersInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Only requests that already carry Authorization get the token; a request without that
        // header is sent without it.
        boolean hasAuthorization = originalRequest.header("Authorization") != null;
        Request.Builder requestBuilder = originalRequest.newBuilder();
        if (hasAuthorization){
            // Removing first leaves exactly one Authorization value instead of appending a second.
            requestBuilder.removeHeader("Authorization");
            requestBuilder.addHeader("Authorization", DratanexNasDataManager.getInstance().getAccessToken());
        }


        // Configured headers are applied only when present; the DynamicTimeout lookup below
        // runs either way.
        if (headers != null && !headers.headersMap.isEmpty()) {
            try {
                for (Map.Entry<String, String> headerEntry : headers.headersMap.entrySet()) {
                    // header() replaces existing values of that name, so configured headers win
                    // over ones already on the request.
                    requestBuilder.header(headerEntry.getKey(), headerEntry.getValue()).build();
                }
            } catch (Exception e) {
                // A failing entry, such as a null value, stops the loop but keeps entries already
                // applied; the request still proceeds.
                HttpLog.e(e);
            }
        }
        Request request = requestBuilder.build();

        Invocation invocation = request.tag(Invocation.class);
        Method method = invocation != null ? invocation.method() : null;
        DynamicTimeout dynamicTimeout = method != null ? method.getAnnotation(DynamicTimeout.class) : null;

        // Same rule as the query-token interceptor: a timeout of 20 gives 20-second connect, read
        // and write limits, and zero or less keeps the client defaults.
        if (dynamicTimeout != null) {
            if (dynamicTimeout.timeout() > 0)
                return chain.withConnectTimeout(dynamicTimeout.timeout(), TimeUnit.SECONDS)
                        .withReadTimeout(dynamicTimeout.timeout(), TimeUnit.SECONDS)
                        .withWriteTimeout(dynamicTimeout.timeout(), TimeUnit.SECONDS)
                        .proceed(request);
            else {
                return chain.proceed(request);
            }
        } else {
            return chain.proceed(request);
        }
    }

    /**
     * Replaces the headers used by later calls; a null or empty set turns off header injection.
     */
    public void setHeaders(HttpHeaders headers) {
        this.headers = headers;
    }

}
