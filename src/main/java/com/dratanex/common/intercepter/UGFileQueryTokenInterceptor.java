/*
 * Fills token query parameters with the current values from DratanexServerDataManager, then
 * applies a per-method timeout. Only parameters already in the URL under one of the three names
 * are overwritten, and only when the stored token is non-empty; no parameter is added. The
 * rewritten request is then sent, with connect, read and write timeouts taken from a
 * DynamicTimeout annotation on the Retrofit service method when it gives a positive value.
 */
package com.dratanex.common.intercepter;

import android.text.TextUtils;

import com.dratanex.DratanexServerDataManager;
import com.dratanex.common.http.annotation.DynamicTimeout;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Invocation;

/**
 * 将需要替换Token的地方替换成拦截器
 */
public class UGFileQueryTokenInterceptor implements Interceptor {

    private static final String ServerToken="api_token";
    private static final String ServerRefreshToken="refresh_token";
    private static final String ENCRPTION_TOKEN = "crypto_token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest=chain.request();
        Request.Builder newRequestBuilder=originalRequest.newBuilder();
        HttpUrl.Builder urlBuilder =  originalRequest.url().newBuilder();
        // Names are read from a built snapshot, so setQueryParameter on the builder does not
        // change the set being iterated.
        HttpUrl httpUrlBase=urlBuilder.build();
        for (String key:httpUrlBase.queryParameterNames()) {
            if (ServerToken.equals(key)){
                String apiToken= DratanexServerDataManager.getInstance().getServerApiToken();
                if (!TextUtils.isEmpty(apiToken)){
                    // setQueryParameter drops every existing value for the name and sets a single
                    // one, so a repeated api_token becomes one entry.
                    urlBuilder.setQueryParameter(ServerToken,apiToken);
                }
            }else if (ServerRefreshToken.equals(key)){
                String refreshToken= DratanexServerDataManager.getInstance().getServerRefreshToken();
                if (!TextUtils.isEmpty(refreshToken)){
                    urlBuilder.setQueryParameter(ServerRefreshToken,refreshToken);
                }
            }else if (ENCRPTION_TOKEN.equals(key)){
                String encrptionToken= DratanexServerDataManager.getInstance().getServerEncrptionToken();
                if (!TextUtils.isEmpty(encrptionToken)){
                    urlBuilder.setQueryParameter(ENCRPTION_TOKEN,encrptionToken);
                }
            }
        }
        newRequestBuilder.url(urlBuilder.build());
        Request finalRequest=newRequestBuilder.build();

        // Retrofit tags the requests it creates with an Invocation; a request built elsewhere has
        // no tag, so method and annotation stay null and the client's default timeouts apply.
        Invocation invocation = finalRequest.tag(Invocation.class);
        Method method = invocation != null ? invocation.method() : null;
        DynamicTimeout dynamicTimeout = method != null ? method.getAnnotation(DynamicTimeout.class) : null;

        if (dynamicTimeout != null) {
            // A timeout of 30 sets connect, read and write each to 30 seconds for this call only;
            // zero or a negative value keeps the defaults.
            if (dynamicTimeout.timeout() > 0)
                return chain.withConnectTimeout(dynamicTimeout.timeout(), TimeUnit.SECONDS)
                        .withReadTimeout(dynamicTimeout.timeout(), TimeUnit.SECONDS)
                        .withWriteTimeout(dynamicTimeout.timeout(), TimeUnit.SECONDS)
                        .proceed(finalRequest);
            else {
                return chain.proceed(finalRequest);
            }
        } else {
            return chain.proceed(finalRequest);
        }
    }
}
