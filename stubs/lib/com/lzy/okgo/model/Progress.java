/*
 * Stand-in for the forked OkGo's Progress (com.lzy.okgo.model.Progress): the status codes the
 * transfer engine stores, and the byte counts reported while a request body is written.
 */
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public long totalSize;
    public long currentSize;
    public float fraction;
    public String url;
    public String fileName;
    public String tag;
    public int status;
    public long date;
    public long finishDate;
}
