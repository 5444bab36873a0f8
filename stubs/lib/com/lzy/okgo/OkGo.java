/*
 * Stand-in for the forked OkGo's entry point (com.lzy.okgo.OkGo), which is outside code that is not
 * served: holds the application context, the OkHttp client every request runs on, and the
 * set-up the transfer engine relies on: the NAS's api_token is added to each request, and server
 * errors go to the app's exception handler.
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.exception.OkGoExceptionHandler;
import com.lzy.okgo.exception.ServerException;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkGo {
    /** Least time between two progress refreshes, in ms. */
    public static final long REFRESH_TIME = 300;
    private static final String API_TOKEN = "api_token";

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private volatile Callable<String> apiTokenSource;
    private volatile OkGoExceptionHandler exceptionHandler;
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(this::addApiToken)
            .build();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Context getContext() {
        if (context == null) throw new IllegalStateException("OkGo.init(Application) was not called");
        return context;
    }

    /** Where the current NAS api_token is read, once for each request. */
    public OkGo setApiTokenSource(Callable<String> source) {
        apiTokenSource = source;
        return this;
    }

    public OkGo setOkGoExceptionHandler(OkGoExceptionHandler handler) {
        exceptionHandler = handler;
        return this;
    }

    /** Hands a NAS error to the app's handler; false when none is set or it did not take it. */
    public boolean handleServerException(ServerException e) {
        OkGoExceptionHandler handler = exceptionHandler;
        return handler != null && handler.handleException(e);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Adds api_token to the query unless the request names one or no token is known. */
    private okhttp3.Response addApiToken(Interceptor.Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        String token = null;
        Callable<String> source = apiTokenSource;
        if (source != null) {
            try {
                token = source.call();
            } catch (Exception e) {
                throw new IOException("api_token could not be read", e);
            }
        }
        if (TextUtils.isEmpty(token) || request.url().queryParameter(API_TOKEN) != null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder().addQueryParameter(API_TOKEN, token).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
