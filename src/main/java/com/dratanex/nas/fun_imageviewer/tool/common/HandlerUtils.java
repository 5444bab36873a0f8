package com.dratanex.nas.fun_imageviewer.tool.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class HandlerUtils {

    /**
     * A main-thread handler that passes each message to a callback it holds weakly, so a pending
     * message does not keep a finished screen alive; messages for a collected callback are dropped.
     */
    public static class HandlerHolder extends Handler {

        private final WeakReference<Handler.Callback> callbackRef;

        public HandlerHolder(Handler.Callback callback) {
            super(Looper.getMainLooper());
            this.callbackRef = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback callback = callbackRef.get();
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }
}
