package com.dratanex.nas.utils;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.dratanex.nas.manager.ActivityStackManager;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.fun_imageviewer.glide.sunfusheng.progress.OnProgressListener;
import com.dratanex.nas.ui.activity.main.MainActivity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Progress of image downloads, by URL, and the notice shown when the NAS answers 4025 (the user's
 * external storage permission was switched off).
 */
public class ProgressManager {

    private static final Map<String, OnProgressListener> LISTENERS = new ConcurrentHashMap<>();

    /** Listens to the download of url; a later listener for the same url replaces it. */
    public static void addListener(String url, OnProgressListener listener) {
        if (url != null && listener != null) {
            LISTENERS.put(url, listener);
        }
    }

    /** Passes progress to url's listener; it is dropped once the download completes. */
    public static void onProgress(String url, long bytesRead, long totalBytes) {
        OnProgressListener listener = url == null ? null : LISTENERS.get(url);
        if (listener == null) {
            return;
        }
        boolean complete = totalBytes > 0 && bytesRead >= totalBytes;
        int percentage = totalBytes > 0 ? (int) (bytesRead * 100 / totalBytes) : 0;
        listener.onProgress(url, complete, percentage, bytesRead, totalBytes);
        if (complete) {
            LISTENERS.remove(url);
        }
    }

    /**
     * Tells the user on the top screen that external storage may no longer be used; confirming
     * goes back to the main screen. Dropped when no FragmentActivity is on top.
     */
    public static final Runnable usbPermissionRunnable = new Runnable() {
        @Override
        public void run() {
            final Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
            if (topActivity == null || topActivity.isFinishing() || !(topActivity instanceof FragmentActivity)) {
                return;
            }
            new MessageDialog.Builder((FragmentActivity) topActivity, MessageDialog.DialogColorEnum.BLACK_GREEN)
                    .setTitle(UIUtils.getString(R.string.usb_permission_closed))
                    .setMessage(UIUtils.getString(R.string.app_please_contact_admin))
                    .setCancelable(false)
                    .setLeft(null)
                    .setRight(UIUtils.getString(R.string.confirm))
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onLeft(Dialog dialog) {
                        }

                        @Override
                        public void onRight(Dialog dialog) {
                            ActivityStackManager.getInstance().finishAllActivities(MainActivity.class);
                        }
                    })
                    .create().show();
        }
    };
}
