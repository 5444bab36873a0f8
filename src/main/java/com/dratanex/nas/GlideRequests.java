/*
 * Wraps a RequestManager from GlideApp so that asDrawable, asGif and load give GlideRequest. Each
 * request is built from the wrapped requestManager's builder. The superclass part of this object
 * is tied, through ScreenLifecycle, to the screen's androidx Lifecycle: it starts, stops and is
 * destroyed with the screen. With no screen lifecycle it is started at once.
 */
package com.dratanex.nas;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleEventObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

import java.util.Collections;

/**
 * The requests of one RequestManager (GlideApp.with), built as GlideRequest. It is itself a
 * RequestManager (for RecyclerViewPreloader), started, stopped and destroyed with the screen's
 * lifecycle, or always started when the screen has none.
 */
public class GlideRequests extends RequestManager {

    private final RequestManager requestManager;

    GlideRequests(@NonNull RequestManager requestManager, @NonNull Context context,
                  @Nullable androidx.lifecycle.Lifecycle screen) {
        // Collections::emptySet reports that no other request managers hang below this one.
        super(Glide.get(context), new ScreenLifecycle(screen), Collections::emptySet, context);
        this.requestManager = requestManager;
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        // The builder comes from requestManager, not from this object, so its options are those of
        // the wrapped manager.
        return new GlideRequest<>(Drawable.class, requestManager.asDrawable());
    }

    @NonNull
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return new GlideRequest<>(GifDrawable.class, requestManager.asGif());
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // Both load overloads go through asDrawable, so a load always yields a Drawable request.
        return asDrawable().load(model);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        // The cast picks load(Object) on GlideRequest.
        return asDrawable().load((Object) string);
    }

    /** Glide's lifecycle events taken from an androidx Lifecycle. */
    private static final class ScreenLifecycle implements Lifecycle {
        private final androidx.lifecycle.Lifecycle screen;

        ScreenLifecycle(@Nullable androidx.lifecycle.Lifecycle screen) {
            this.screen = screen;
        }

        @Override
        public void addListener(@NonNull LifecycleListener listener) {
            // With no lifecycle to follow, the listener is started immediately and is never
            // stopped or destroyed from here.
            if (screen == null) {
                listener.onStart();
                return;
            }
            // androidx Lifecycle.addObserver must run on the main thread. A call from another
            // thread is reposted there, so the listener is registered later, not before this
            // returns.
            if (!Util.isOnMainThread()) {
                Util.postOnUiThread(() -> addListener(listener));
                return;
            }
            // Observers added after the screen has started get the missed events replayed up to
            // its current state, so the listener still gets onStart.
            screen.addObserver((LifecycleEventObserver) (source, event) -> {
                switch (event) {
                    case ON_START:
                        listener.onStart();
                        break;
                    case ON_STOP:
                        listener.onStop();
                        break;
                    case ON_DESTROY:
                        listener.onDestroy();
                        break;
                    // ON_CREATE, ON_RESUME, ON_PAUSE and ON_ANY mean nothing to Glide's listener.
                    default:
                        break;
                }
            });
        }

        @Override
        public void removeListener(@NonNull LifecycleListener listener) {
            // The observer ends with the screen, after its ON_DESTROY.
        }
    }
}
