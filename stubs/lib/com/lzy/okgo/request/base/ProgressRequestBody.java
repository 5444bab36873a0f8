/*
 * Stand-in for the forked OkGo's ProgressRequestBody (com.lzy.okgo.request.base.ProgressRequestBody):
 * a request body that tells its request's UploadInterceptor how many bytes have been written.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.model.Progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProgressRequestBody extends RequestBody {

    public interface UploadInterceptor {
        void uploadProgress(Progress progress);
    }

    private final RequestBody delegate;
    private final Request<?, ?> request;

    public ProgressRequestBody(RequestBody delegate, Request<?, ?> request) {
        this.delegate = delegate;
        this.request = request;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Progress progress = new Progress();
        progress.totalSize = contentLength();
        // Each write calls the interceptor at once and leaves the speed unset. OkGo's own body
        // limits how often it reports to a refresh interval and works out the speed.
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                progress.currentSize += byteCount;
                if (progress.totalSize > 0) progress.fraction = progress.currentSize * 1f / progress.totalSize;
                UploadInterceptor interceptor = request.getUploadInterceptor();
                if (interceptor != null) interceptor.uploadProgress(progress);
            }
        });
        delegate.writeTo(counting);
        counting.flush();
    }
}
