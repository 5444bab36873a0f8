/*
 * Stand-in for the forked OkGo's PostRequest (com.lzy.okgo.request.PostRequest): a POST whose body
 * is a given RequestBody, a JSON string, or else its parameters as a form; with isSpliceUrl(true)
 * the parameters go into the query instead.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.ProgressRequestBody;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final long serialVersionUID = 1L;
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private boolean spliceUrl;
    private String json;
    private transient RequestBody requestBody;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> isSpliceUrl(boolean spliceUrl) {
        this.spliceUrl = spliceUrl;
        return this;
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest<T> upRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    protected okhttp3.Request generateRequest() {
        RequestBody body;
        if (requestBody != null) {
            body = requestBody;
        } else if (json != null) {
            body = RequestBody.create(json, JSON);
        } else if (spliceUrl) {
            // With isSpliceUrl(true) and no body set, this stub posts an empty body, unlike OkGo,
            // which still builds a form body from the parameters it also put in the query.
            body = RequestBody.create(new byte[0], null);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        }
        okhttp3.HttpUrl httpUrl = spliceUrl ? urlWithParams() : okhttp3.HttpUrl.get(url);
        return requestBuilder(httpUrl).post(new ProgressRequestBody(body, this)).build();
    }
}
