/*
 * Stand-in for the forked OkGo's base request (com.lzy.okgo.request.base.Request): a serializable
 * description of one HTTP request, stored with a transfer's progress.
 */
package com.lzy.okgo.request.base;

import java.io.Serializable;

public abstract class Request<T, R extends Request> implements Serializable {
    private static final long serialVersionUID = 1L;

    protected String url;

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
