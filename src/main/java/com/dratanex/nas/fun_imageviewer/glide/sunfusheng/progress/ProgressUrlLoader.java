/*
 * Streams each MyGlideUrl load through OkHttp and reports its progress to a listener kept per URL
 * string. register must run once, before any load, so that Glide asks this loader first.
 * addListener should be called before the load starts, because progress only goes to whatever
 * listener is in the map when a read happens. For each load Glide gets a Fetcher, which runs the
 * call synchronously and wraps the response body. Every read on the wrapped stream calls
 * onProgress, which works out the percentage and drops the listener once the download completes;
 * cleanup drops it too.
 */
package com.dratanex.nas.fun_imageviewer.glide.sunfusheng.progress;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a MyGlideUrl with OkHttp and tells the listener of its URL how many bytes arrived, so
 * the photo viewer can show the progress of an original picture.
 */
public class ProgressUrlLoader implements ModelLoader<MyGlideUrl, InputStream> {

    /**
     * Keyed by the full URL string from toStringUrl, token included, so addListener must be given
     * exactly the string the MyGlideUrl was built from. The map is concurrent because reads on
     * Glide's worker threads report into it while listeners are added from elsewhere.
     */
    private static final Map<String, OnProgressListener> LISTENERS = new ConcurrentHashMap<>();
    /**
     * Read and set only inside the synchronized register, so a second call cannot prepend a second
     * factory.
     */
    private static boolean registered;

    private final OkHttpClient client;

    private ProgressUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    /** Puts this loader in front of Glide's own for MyGlideUrl; once is enough. */
    public static synchronized void register(Context context) {
        if (!registered) {
            // prepend places this factory ahead of the loaders already registered for these types,
            // so Glide tries it first for a MyGlideUrl.
            Glide.get(context).getRegistry().prepend(MyGlideUrl.class, InputStream.class, new Factory());
            registered = true;
        }
    }

    /** Listens to the download of url; a later listener for the same url replaces it. */
    public static void addListener(String url, OnProgressListener listener) {
        if (url != null && listener != null) {
            LISTENERS.put(url, listener);
        }
    }

    /** Tells url's listener; it is dropped once the download is complete. */
    static void onProgress(String url, long bytesRead, long totalBytes) {
        OnProgressListener listener = LISTENERS.get(url);
        if (listener == null) {
            return;
        }
        // Completion needs a known positive total. When the length is unknown (-1), it stays false
        // until the end of the stream passes read as the total.
        boolean complete = totalBytes > 0 && bytesRead >= totalBytes;
        // The division happens in long and is truncated. For example, 1023 of 2048 bytes gives
        // 102300 / 2048 = 49. A total of zero or less gives 0.
        int percentage = totalBytes > 0 ? (int) (bytesRead * 100 / totalBytes) : 0;
        listener.onProgress(url, complete, percentage, bytesRead, totalBytes);
        // The listener is removed after it is told, so it gets the complete report once. Any reads
        // after that find no listener and return early.
        if (complete) {
            LISTENERS.remove(url);
        }
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull MyGlideUrl model, int width, int height, @NonNull Options options) {
        // The model itself is the source key, so Glide's caches use MyGlideUrl's token-free cache
        // key.
        return new LoadData<>(model, new Fetcher(client, model));
    }

    @Override
    public boolean handles(@NonNull MyGlideUrl model) {
        return true;
    }

    private static class Factory implements ModelLoaderFactory<MyGlideUrl, InputStream> {
        /**
         * One client per factory, shared by every loader the factory builds.
         */
        private final OkHttpClient client = new OkHttpClient();

        @NonNull
        @Override
        public ModelLoader<MyGlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ProgressUrlLoader(client);
        }

        @Override
        public void teardown() {
        }
    }

    private static class Fetcher implements DataFetcher<InputStream> {
        private final OkHttpClient client;
        private final MyGlideUrl url;
        /**
         * volatile because cancel can run on a thread other than the one blocked in loadData.
         */
        private volatile Call call;
        private ResponseBody body;

        Fetcher(OkHttpClient client, MyGlideUrl url) {
            this.client = client;
            this.url = url;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            Request.Builder builder = new Request.Builder().url(url.toStringUrl());
            for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            call = client.newCall(builder.build());
            try {
                // execute blocks until the response headers arrive. A non-success status is passed
                // to Glide as an HttpException carrying that status code.
                Response response = call.execute();
                body = response.body();
                if (!response.isSuccessful() || body == null) {
                    callback.onLoadFailed(new HttpException(response.message(), response.code()));
                    return;
                }
                final String key = url.toStringUrl();
                // contentLength is -1 when the server sends no length, which count handles at the
                // end of the stream.
                final long total = body.contentLength();
                callback.onDataReady(new FilterInputStream(body.byteStream()) {
                    private long read;

                    @Override
                    public int read() throws IOException {
                        int b = super.read();
                        // A single-byte read counts as one byte, or as -1 at the end of the
                        // stream, matching what the bulk read returns.
                        count(b < 0 ? -1 : 1);
                        return b;
                    }

                    @Override
                    public int read(byte[] buffer, int offset, int length) throws IOException {
                        int n = super.read(buffer, offset, length);
                        count(n);
                        return n;
                    }

                    // Reports after every read, including zero-length reads and the end of the
                    // stream, so the listener can be called many times with the same count.
                    private void count(int n) {
                        if (n > 0) {
                            read += n;
                        }
                        // With no length given, the end of the stream is the total.
                        onProgress(key, read, total < 0 && n < 0 ? read : total);
                    }
                });
            } catch (IOException e) {
                // Failed connections and calls cancelled through cancel end up here as a load
                // failure.
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            // Runs after success or failure alike, so a later load of the same URL needs a new
            // addListener.
            LISTENERS.remove(url.toStringUrl());
            if (body != null) {
                // Closing the body also closes the stream that was handed to Glide.
                body.close();
            }
        }

        @Override
        public void cancel() {
            // The volatile field is copied once, so the null check and the cancel use the same
            // call.
            Call current = call;
            if (current != null) {
                current.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // REMOTE tells Glide the data came from the network, which Glide's disk cache strategy
            // uses to decide whether to store it.
            return DataSource.REMOTE;
        }
    }
}
