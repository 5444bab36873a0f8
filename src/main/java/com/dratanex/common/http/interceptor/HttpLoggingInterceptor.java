/*
 * OkHttp interceptor that logs each call around chain.proceed, at a level that can be changed at
 * runtime. When logging is disabled at construction, or the level is NONE, nothing is logged and
 * the request passes straight through. NONE is the starting level until setLevel is called. Higher
 * levels add the headers, and then the text bodies of both request and answer.
 */
package com.dratanex.common.http.interceptor;

import com.dratanex.common.http.utils.HttpLog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs requests and answers through HttpLog: the line (BASIC), the headers (HEADERS) and the
 * text bodies (BODY).
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {NONE, BASIC, HEADERS, BODY}

    private final String tag;
    private final boolean isLogEnable;
    /**
     * volatile, so a setLevel call on one thread is seen by calls running on network threads.
     */
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor(String tag, boolean isLogEnable) {
        this.tag = tag;
        this.isLogEnable = isLogEnable;
    }

    public HttpLoggingInterceptor setLevel(Level level) {
        this.level = level == null ? Level.NONE : level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!isLogEnable || level == Level.NONE) {
            return chain.proceed(request);
        }
        log("--> " + request.method() + " " + request.url());
        if (level != Level.BASIC) {
            log(request.headers().toString());
        }
        RequestBody body = request.body();
        // Only text-like bodies are copied, so uploads such as files are not buffered for logging.
        if (level == Level.BODY && body != null && isText(body.contentType())) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            log(buffer.readString(StandardCharsets.UTF_8));
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            // The failure is logged and then rethrown unchanged, so callers see the same
            // IOException.
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log("<-- " + response.code() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (level != Level.BASIC) {
            log(response.headers().toString());
        }
        ResponseBody responseBody = response.body();
        if (level == Level.BODY && responseBody != null && isText(responseBody.contentType())) {
            // peekBody copies up to 1 MiB without consuming the real body, so the caller can still
            // read it; longer bodies are logged truncated.
            log(response.peekBody(1024 * 1024).string());
        }
        return response;
    }

    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String subtype = mediaType.subtype().toLowerCase();
        // For example, application/json;charset=utf-8 has the subtype json and counts as text,
        // while image/png does not.
        return "text".equals(mediaType.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("plain");
    }

    private void log(String message) {
        HttpLog.i(tag + " " + message);
    }
}
