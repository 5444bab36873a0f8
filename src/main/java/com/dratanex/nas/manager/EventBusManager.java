/*
 * Wraps the default EventBus so that register and unregister can be called on any object. EventBus
 * throws when it registers a class with no @Subscribe method. register does nothing for such
 * classes or for objects already registered. unregister does nothing for objects that are not
 * registered.
 */
package com.dratanex.nas.manager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Registers objects with the default EventBus, only those that have a @Subscribe method (EventBus
 * refuses the others).
 */
public final class EventBusManager {

    private EventBusManager() {
    }

    public static void register(Object subscriber) {
        if (hasSubscriberAnnotation(subscriber.getClass()) && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    private static boolean hasSubscriberAnnotation(Class<?> clazz) {
        // Walks up the class chain, stopping at classes whose names start with "android" (this
        // includes androidx). getDeclaredMethods also finds private methods.
        for (Class<?> type = clazz; type != null && !type.getName().startsWith("android"); type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
