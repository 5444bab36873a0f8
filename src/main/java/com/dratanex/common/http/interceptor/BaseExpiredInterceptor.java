package com.dratanex.common.http.interceptor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads each JSON answer and lets the subclass decide whether it says the token has expired; if so
 * the subclass answers instead (typically after refreshing the token and sending the request again).
 * The answer read here is closed and handed on as a new body, so that the request may be sent again.
 */
public abstract class BaseExpiredInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        MediaType type = body == null ? null : body.contentType();
        if (type == null || !type.subtype().contains("json")) {
            return response;
        }
        String bodyString = body.string();
        Response copy = response.newBuilder()
                .body(ResponseBody.create(bodyString.getBytes(StandardCharsets.UTF_8), type))
                .build();
        if (isResponseExpired(copy, bodyString)) {
            return responseExpired(chain, copy, bodyString);
        }
        return copy;
    }

    /**
     * Whether the answer says the token has expired.
     */
    public abstract boolean isResponseExpired(Response response, String responseStr);

    /**
     * The answer to give when it has.
     */
    public abstract Response responseExpired(Chain chain, Response response, String responseStr);
}
