/*
 * Configures a shared APK downloader on top of FileDownManager. It supplies the storage keys, a
 * relative folder, a version-based file name and the system download notification text. Once a
 * download finishes, the saved file path is handed to UpdateHelper.checkPermission through the top
 * activity, if that activity can host it.
 */
package com.dratanex.nas.utils.apkdownload;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.elvishew.xlog.XLog;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.nas.manager.ActivityStackManager;

import java.io.File;

public class APKDownloadManager extends FileDownManager{

    public static APKDownloadManager apkDownloadManager;
    private static final String apk_download_path = "dratanex/nas/tmp";

    /**
     * One lazily created instance is kept, and every call replaces its context, so the most recent
     * caller's context is the one used.
     */
    public static APKDownloadManager getInstance(Context mContext){
        if (apkDownloadManager == null) {
            synchronized (APKDownloadManager.class) {
                if (apkDownloadManager == null) {
                    apkDownloadManager = new APKDownloadManager();
                }
            }
        }
        apkDownloadManager.mContext = mContext;
        return apkDownloadManager;
    }

    public APKDownloadManager() {
        downloadKey = "apk_down_id";
        downloadVersionKey = "apk_version";
    }


    @Override
    public Context getContext() {
        // A null context passed to getInstance falls back to the one from ContextUtils.
        if(mContext == null){
            mContext = ContextUtils.getContext();
        }
        return mContext;
    }

    @Override
    public String savedFileName(String url,String version) {
        // The url is ignored: version "2.1" always yields "dratanex2.1.apk", so downloads of one
        // version share a file name.
        return "dratanex" + version + ".apk";
    }

    @Override
    public String savedFileDir() {
        return apk_download_path;
    }

    @Override
    protected void downloadSuccess(File file) {
        super.downloadSuccess(file);
        XLog.d("apk download success================="+file.getAbsolutePath());
        // With no live FragmentActivity on top, the path is only logged and nothing further
        // happens here.
        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        if (topActivity != null && !topActivity.isFinishing() && topActivity instanceof FragmentActivity){
            UpdateHelper.checkPermission((FragmentActivity) topActivity,file.getAbsolutePath());
        }
    }


    @Override
    public void requestCustom(DownloadManager.Request request) {
        // This hook only sets the download notification's title and description.
        request.setTitle("绿联云存储");
        request.setDescription("新版app下载中...");
    }
}
