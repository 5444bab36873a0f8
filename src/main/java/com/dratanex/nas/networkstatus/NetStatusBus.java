/*
 * Keeps a registry of subscriber objects and Classes, each with the @NetSubscribe methods found on
 * it by reflection, and calls those methods on the main thread when the network type changes.
 * register fills the registry and tries to start listening. The first attempt that finds both a
 * context and a ConnectivityManager attaches a default-network callback, and every event of that
 * callback posts checkNetType to the main looper. checkNetType delivers only when the type differs
 * from the last one seen, and it iterates over a copy of the registry. The registry is guarded by
 * the instance lock.
 */
package com.dratanex.nas.networkstatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dratanex.base.utils.ContextUtils;
import com.dratanex.nas.networkstatus.annotation.NetSubscribe;
import com.dratanex.nas.networkstatus.type.NetType;
import com.dratanex.nas.networkstatus.utils.NetworkUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tells registered objects when the phone's network type changes: each @NetSubscribe method of a
 * registered object (or each static one of a registered Class) is called on the main thread.
 * It listens to ConnectivityManager from the first registration on.
 */
public final class NetStatusBus {

    private static final String TAG = "NetStatusBus";

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile NetStatusBus sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Subscribers with their @NetSubscribe methods, in registration order */
    private final Map<Object, List<Method>> mSubscribers = new LinkedHashMap<>();
    /** The ConnectivityManager listened to, of the application context in ContextUtils */
    private ConnectivityManager mListened;
    /**
     * The type last delivered or seeded, which each check compares against: going from WIFI to
     * MOBILE notifies, while a capability update that stays on WIFI does not.
     */
    private NetType mLastNetType;

    public static NetStatusBus getInstance() {
        if (sInstance == null) {
            synchronized (NetStatusBus.class) {
                if (sInstance == null) {
                    sInstance = new NetStatusBus();
                }
            }
        }
        return sInstance;
    }

    private NetStatusBus() {
    }

    /** Registers an object, or a Class for its static methods; a second registration does nothing. */
    public synchronized void register(Object subscriber) {
        // An existing key keeps its methods, so registering twice still calls each method once per
        // change.
        if (!mSubscribers.containsKey(subscriber)) {
            mSubscribers.put(subscriber, findSubscriberMethods(subscriber));
        }
        // Runs on every registration, so listening can still start on a later call if the context
        // was missing at first.
        startListening();
    }

    public synchronized void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    private static List<Method> findSubscriberMethods(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        // A Class key means static delivery: only its static methods qualify, and they are invoked
        // later with a null target.
        boolean statics = subscriber instanceof Class;
        Class<?> type = statics ? (Class<?>) subscriber : subscriber.getClass();
        // Walks up the superclasses, so annotated methods declared in a parent are collected too;
        // Object is skipped.
        for (; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(NetSubscribe.class) && method.getParameterTypes().length == 0
                        && (!statics || Modifier.isStatic(method.getModifiers()))) {
                    // Lets private subscriber methods be invoked.
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        return methods;
    }

    private void startListening() {
        Context context = ContextUtils.getContext();
        if (context == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The same manager already listened to returns here, so repeated registrations add no
        // second callback.
        if (manager == null || manager == mListened) {
            return;
        }
        // Seeded before the callback is attached, so the callback's first reports of the current
        // network match it and deliver nothing.
        mLastNetType = NetworkUtils.getNetType();
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                mHandler.post(NetStatusBus.this::checkNetType);
            }

            @Override
            public void onLost(@NonNull Network network) {
                mHandler.post(NetStatusBus.this::checkNetType);
            }

            @Override
            public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities capabilities) {
                mHandler.post(NetStatusBus.this::checkNetType);
            }
        });
        // Set only after the callback is attached; this is the value the check above compares
        // with.
        mListened = manager;
    }

    /** Tells the subscribers when the network type differs from the one last seen. */
    private void checkNetType() {
        NetType netType = NetworkUtils.getNetType();
        if (netType == mLastNetType) {
            return;
        }
        mLastNetType = netType;
        Map<Object, List<Method>> subscribers;
        // The copy is taken under the lock and invoked outside it, so a subscriber calling
        // register or unregister during delivery neither blocks nor changes this loop.
        synchronized (this) {
            subscribers = new LinkedHashMap<>(mSubscribers);
        }
        for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
            Object target = entry.getKey() instanceof Class ? null : entry.getKey();
            for (Method method : entry.getValue()) {
                try {
                    method.invoke(target);
                } catch (Exception e) {
                    Log.e(TAG, "net change not delivered to " + method, e);
                }
            }
        }
    }
}
