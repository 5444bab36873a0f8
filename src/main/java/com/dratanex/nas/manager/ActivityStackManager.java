package com.dratanex.nas.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the app's open activities in the order they were created, and tells observers when the
 * app goes to the background (no activity started) or comes back.
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    private static volatile ActivityStackManager sInstance;

    private final List<Activity> mActivities = new ArrayList<>();
    private final List<OnBackgroundListener> mObservers = new ArrayList<>();
    private Application mApplication;
    /** Activities between onStart and onStop */
    private int mStartedCount;

    public static ActivityStackManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityStackManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityStackManager();
                }
            }
        }
        return sInstance;
    }

    private ActivityStackManager() {
    }

    /** Starts following the application's activities; later calls with the same application do nothing. */
    public void init(Application application) {
        if (mApplication != application) {
            mApplication = application;
            mActivities.clear();
            mStartedCount = 0;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /** The activity created last that is still open, or null. */
    public Activity getTopActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /** Finishes every open activity except those of the given classes. */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... keep) {
        List<Class<? extends Activity>> kept = Arrays.asList(keep);
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!kept.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    /** Finishes the open activities of the given classes. */
    @SafeVarargs
    public final void finishSpeicActivities(Class<? extends Activity>... classes) {
        List<Class<? extends Activity>> finished = Arrays.asList(classes);
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (finished.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    public void registerObserver(OnBackgroundListener listener) {
        mObservers.add(listener);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (mStartedCount++ == 0) {
            notifyObservers(false);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (mStartedCount > 0 && --mStartedCount == 0) {
            notifyObservers(true);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        mActivities.remove(activity);
    }

    private void notifyObservers(boolean isBackground) {
        for (OnBackgroundListener listener : new ArrayList<>(mObservers)) {
            listener.onActivityChanged(isBackground);
        }
    }

    public interface OnBackgroundListener {
        /** isBackground: true when no activity of the app is started any more. */
        void onActivityChanged(boolean isBackground);
    }
}
