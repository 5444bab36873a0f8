package com.dratanex.nas.utils;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.dratanex.nas.manager.ActivityStackManager;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.fun_imageviewer.glide.sunfusheng.progress.OnProgressListener;
import com.dratanex.nas.fun_imageviewer.glide.sunfusheng.progress.ProgressUrlLoader;
import com.dratanex.nas.ui.activity.main.MainActivity;

/**
 * Progress of image downloads, by URL, and the notice shown when the NAS answers 4025 (the user's
 * external storage permission was switched off).
 */
public class ProgressManager {

    /** Listens to the download of an image URL (through MyGlideUrl); see ProgressUrlLoader. */
    public static void addListener(String url, OnProgressListener listener) {
        ProgressUrlLoader.addListener(url, listener);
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
