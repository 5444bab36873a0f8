package com.dratanex.common.http.callback;

import com.dratanex.common.http.exception.ApiException;

/**
 * Events of a file download (LruDownloadSubscriber): start, bytes written so far, the saved
 * file's path, or the error.
 */
public abstract class DownloadProgressCallBack<T> {

    /** Cleared by callers when the user closes the progress they show. */
    public boolean isShowing = true;
    public boolean isOk = true;

    public abstract void onStart();

    public abstract void update(long bytesRead, long contentLength, boolean done);

    public abstract void onComplete(String path);

    public abstract void onError(ApiException e);
}
