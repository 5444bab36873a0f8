/*
 * Rx observer that writes a downloaded ResponseBody to a file and relays start, progress,
 * completion and errors to an optional DownloadProgressCallBack. onNext does the blocking copy on
 * whichever thread delivers the body. Every callback except onStart is posted to the main looper
 * through one Handler. A body typed as JSON is parsed for its code and reported as an error
 * instead of being saved.
 */
package com.dratanex.common.http.subsciber;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dratanex.common.basebean.BaseResponseData;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.common.http.callback.DownloadProgressCallBack;
import com.dratanex.common.http.exception.ApiException;
import com.dratanex.common.http.exception.ServerException;
import com.dratanex.common.http.utils.HttpLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.observers.DisposableObserver;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * Writes a downloaded body to dirPath/name and reports progress to the callback on the main
 * thread. A JSON body instead of the file is the NAS's error envelope: its code reaches onError as
 * the ApiException's message. key names the file on the NAS (for the log).
 */
public class LruDownloadSubscriber<T extends ResponseBody> extends DisposableObserver<T> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String dirPath;
    private final String name;
    private final DownloadProgressCallBack callBack;
    private final String key;

    public LruDownloadSubscriber(Context context, String dirPath, String name, DownloadProgressCallBack callBack, String key) {
        this.context = context;
        // An empty or null dirPath falls back to the app cache directory when a context is given;
        // otherwise it is kept as passed.
        this.dirPath = TextUtils.isEmpty(dirPath) && context != null ? context.getCacheDir().getPath() : dirPath;
        this.name = name;
        this.callBack = callBack;
        this.key = key;
    }

    @Override
    protected void onStart() {
        if (callBack != null) {
            callBack.onStart();
        }
    }

    @Override
    public void onNext(T body) {
        try {
            MediaType type = body.contentType();
            if (type != null && type.subtype().contains("json")) {
                BaseResponseData<?> envelope = JSON.parseObject(body.string(), BaseResponseData.class);
                // A JSON body that parses to null is reported with code 1010; an envelope with
                // code 4025 gives an ApiException whose code is 4025 and whose message is "4025".
                int code = envelope == null ? 1010 : envelope.getCode();
                postError(new ApiException(null, code, String.valueOf(code)));
                return;
            }
            File file = new File(dirPath, name);
            writeFile(body, file);
            postComplete(file.getPath());
        } catch (IOException | RuntimeException e) {
            HttpLog.e("download of " + key + " failed", e);
            postError(new ApiException(e, 0, e.getMessage()));
        }
    }

    private void writeFile(ResponseBody body, File file) throws IOException {
        File parent = file.getParentFile();
        // The body is closed by hand here because the try-with-resources below has not opened it
        // yet.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            body.close();
            throw new IOException("cannot create " + parent);
        }
        long total = body.contentLength();
        long written = 0;
        long lastReport = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Disposal is checked between chunks, so a cancel stops the copy at the next 8 KiB
                // read and is reported as an error.
                if (isDisposed()) {
                    throw new IOException("download cancelled");
                }
                out.write(buffer, 0, read);
                written += read;
                long now = System.currentTimeMillis();
                // Progress is posted at most about once every 200 ms; the first chunk always
                // reports, because lastReport starts at 0.
                if (now - lastReport > 200) {
                    lastReport = now;
                    postProgress(written, total, false);
                }
            }
            out.flush();
        }
        // An unknown length (contentLength of -1) is replaced by the bytes written, so the final
        // update reads, for example, 5000 of 5000.
        postProgress(written, total < 0 ? written : total, true);
    }

    @Override
    public void onError(Throwable e) {
        HttpLog.e(e);
        // An RxNetException is unwrapped to its cause, so a wrapped ServerException still yields
        // its server code.
        Throwable cause = e instanceof RxNetException && e.getCause() != null ? e.getCause() : e;
        if (cause instanceof ServerException) {
            int code = ((ServerException) cause).getErrCode();
            postError(new ApiException(e, code, String.valueOf(code)));
        } else {
            postError(new ApiException(e, 0, e.getMessage()));
        }
    }

    @Override
    public void onComplete() {
    }

    private void postProgress(final long read, final long total, final boolean done) {
        if (callBack != null) {
            mainHandler.post(() -> callBack.update(read, total, done));
        }
    }

    private void postComplete(final String path) {
        if (callBack != null) {
            mainHandler.post(() -> callBack.onComplete(path));
        }
    }

    private void postError(final ApiException e) {
        if (callBack != null) {
            mainHandler.post(() -> callBack.onError(e));
        }
    }
}
