/*
 * Stand-in for the forked OkGo's Call (com.lzy.okgo.adapter.Call): runs a request's OkHttp call and
 * converts the body; a failure comes back in the Response rather than being thrown.
 */
package com.lzy.okgo.adapter;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class Call<T> {
    private final Request<T, ?> request;

    public Call(Request<T, ?> request) {
        this.request = request;
    }

    public Response<T> execute() {
        okhttp3.Response raw = null;
        try {
            raw = request.getRawCall().execute();
            if (request.getConverter() == null) throw new IllegalStateException("no converter set on " + request.getUrl());
            return Response.success(request.getConverter().convertResponse(raw), raw);
        } catch (Throwable t) {
            return Response.error(t, raw);
        }
    }

    public boolean isCanceled() {
        return request.getRawCall().isCanceled();
    }

    public void cancel() {
        request.getRawCall().cancel();
    }
}
