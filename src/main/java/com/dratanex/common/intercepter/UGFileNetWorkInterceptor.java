/*
 * Rewrites each outgoing request so its scheme, host and port come from the current base URL held
 * by DratanexServerDataManager, keeping the path, query and headers as they were; when no base URL
 * is set the request goes out untouched.
 */
package com.dratanex.common.intercepter;

import android.text.TextUtils;

import com.dratanex.DratanexServerDataManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UGFileNetWorkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl httpOrginUrl = originalRequest.url();
        Request.Builder newRequestBuilder = originalRequest.newBuilder();
        String newUrlStr = getNewUrl();
        // A null or empty base URL leaves nothing to redirect to, so the request proceeds as is.
        if (TextUtils.isEmpty(newUrlStr)){
            return chain.proceed(originalRequest);
        }
        if (needReplace()){
            HttpUrl newHttpUrl = HttpUrl.parse(getNewUrl());
            // Only the origin changes: with a base URL on host H and port 8443, a request to port
            // 80 keeps its path and query but goes to H:8443 using the base URL's scheme.
            HttpUrl newHttpOrginUrl = httpOrginUrl.newBuilder()
                    .scheme(newHttpUrl.scheme())
                    .host(newHttpUrl.host())
                    .port(newHttpUrl.port())
                    .build();
            return chain.proceed(newRequestBuilder.url(newHttpOrginUrl).build());
        }else {
            return chain.proceed(originalRequest);
        }
    }

    public static String getNewUrl(){
        return DratanexServerDataManager.getInstance().getCurrentBaseUrl();
    }
    /**
     * Returns true as written, so the origin is rewritten whenever a base URL is present.
     */
    public static boolean needReplace(){
        return true;
    }
}
