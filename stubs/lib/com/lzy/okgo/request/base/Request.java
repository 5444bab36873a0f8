/*
 * Stand-in for the forked OkGo's base request (com.lzy.okgo.request.base.Request): a serializable
 * description of one HTTP request, stored with a transfer's progress, that builds and runs the
 * OkHttp call on OkGo's client.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> implements Serializable {
    private static final long serialVersionUID = 1L;

    protected String url;
    protected HttpParams params = new HttpParams();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected transient Converter<T> converter;
    protected transient ProgressRequestBody.UploadInterceptor uploadInterceptor;
    private transient okhttp3.Call rawCall;

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    /** Told of the bytes written while the request body is sent; may be set after getRawCall. */
    @SuppressWarnings("unchecked")
    public R uploadInterceptor(ProgressRequestBody.UploadInterceptor interceptor) {
        this.uploadInterceptor = interceptor;
        return (R) this;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    ProgressRequestBody.UploadInterceptor getUploadInterceptor() {
        return uploadInterceptor;
    }

    protected abstract okhttp3.Request generateRequest();

    /** The URL with every parameter added to its query. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build();
    }

    protected okhttp3.Request.Builder requestBuilder(HttpUrl httpUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(httpUrl);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    /** The one OkHttp call of this request: made on first use, shared by adapt() and execute(). */
    public synchronized okhttp3.Call getRawCall() {
        if (rawCall == null) rawCall = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
        return rawCall;
    }

    public Call<T> adapt() {
        return new Call<>(this);
    }

    /** Runs the call on this thread and hands back the raw response. */
    public okhttp3.Response execute() throws IOException {
        return getRawCall().execute();
    }
}
