package com.dratanex.nas;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app's entry to Glide, in the shape of Glide's generated API: with(...) gives GlideRequests,
 * whose requests are GlideRequest. The app registers no module of its own, so this is Glide with
 * its defaults.
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return requests(Glide.with(context), context, context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return requests(Glide.with(activity), activity, activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return requests(Glide.with(activity), activity, activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return requests(Glide.with(fragment), fragment.requireContext(), fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return requests(Glide.with(view), view.getContext(), view.getContext());
    }

    /** One GlideRequests per Glide RequestManager, kept while Glide keeps it. */
    private static final Map<RequestManager, WeakReference<GlideRequests>> REQUESTS = new WeakHashMap<>();

    private static synchronized GlideRequests requests(RequestManager manager, Context context, Object screen) {
        WeakReference<GlideRequests> ref = REQUESTS.get(manager);
        GlideRequests requests = ref == null ? null : ref.get();
        if (requests == null) {
            requests = new GlideRequests(manager, context,
                    screen instanceof LifecycleOwner ? ((LifecycleOwner) screen).getLifecycle() : null);
            REQUESTS.put(manager, new WeakReference<>(requests));
        }
        return requests;
    }
}
