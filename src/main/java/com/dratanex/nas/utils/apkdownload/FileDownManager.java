package com.dratanex.nas.utils.apkdownload;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.orhanobut.hawk.Hawk;

import java.io.File;

/**
 * Downloads one file through Android's DownloadManager into the app's external files folder.
 * The download id and its version are kept in Hawk under downloadKey and downloadVersionKey, so a
 * download started before is found again; a finished file's path is kept under its url.
 */
public abstract class FileDownManager {

    protected Context mContext;
    /**
     * Hawk keys of the running download's id and version, set by the subclass.
     */
    protected String downloadKey;
    protected String downloadVersionKey;

    private String mUrl;
    private BroadcastReceiver mReceiver;

    public abstract Context getContext();

    /**
     * The name of the file saved for this url and version.
     */
    public abstract String savedFileName(String url, String version);

    /**
     * The folder, under the app's external files folder, that the file is saved in.
     */
    public abstract String savedFileDir();

    /**
     * Lets the subclass set the title and description of the system notification.
     */
    public void requestCustom(DownloadManager.Request request) {
    }

    private DownloadManager getDownloadManager() {
        return (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private File savedFile(String url, String version) {
        return new File(getContext().getExternalFilesDir(savedFileDir()), savedFileName(url, version));
    }

    /**
     * A download of this version that has finished goes straight to downloadSuccess, one still
     * running is waited for; otherwise a new download starts, replacing any older one.
     */
    public void downOrSuccessAction(String url, String version) {
        mUrl = url;
        long id = Hawk.get(downloadKey, -1L);
        if (id != -1L && TextUtils.equals(version, Hawk.get(downloadVersionKey, ""))) {
            int status = queryStatus(id);
            File file = savedFile(url, version);
            if (status == DownloadManager.STATUS_SUCCESSFUL && file.exists()) {
                downloadSuccess(file);
                return;
            }
            if (status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING
                    || status == DownloadManager.STATUS_PAUSED) {
                listen(id, file);
                return;
            }
        }
        if (id != -1L) {
            getDownloadManager().remove(id);
        }
        File file = savedFile(url, version);
        if (file.exists()) {
            file.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(Uri.fromFile(file));
        requestCustom(request);
        id = getDownloadManager().enqueue(request);
        Hawk.put(downloadKey, id);
        Hawk.put(downloadVersionKey, version);
        listen(id, file);
    }

    /**
     * The DownloadManager status of the download, or -1 when it is no longer known.
     */
    private int queryStatus(long id) {
        Cursor cursor = getDownloadManager().query(new DownloadManager.Query().setFilterById(id));
        if (cursor == null) {
            return -1;
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
            return -1;
        } finally {
            cursor.close();
        }
    }

    private void listen(long id, File file) {
        Context appContext = getContext().getApplicationContext();
        if (mReceiver != null) {
            appContext.unregisterReceiver(mReceiver);
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != id) {
                    return;
                }
                appContext.unregisterReceiver(this);
                mReceiver = null;
                if (queryStatus(id) == DownloadManager.STATUS_SUCCESSFUL && file.exists()) {
                    downloadSuccess(file);
                } else {
                    XLog.d("download failed: " + mUrl);
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(mReceiver, filter);
        }
    }

    /**
     * Keeps the file's path under its url, where UpdateHelper looks for a finished download.
     */
    protected void downloadSuccess(File file) {
        if (mUrl != null) {
            Hawk.put(mUrl, file.getAbsolutePath());
        }
    }
}
