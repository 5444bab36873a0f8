/*
 * Ends the user's NAS-server and cloud sessions, then either sends the user back to the login
 * screen or ends the process. logoutServer clears the stored device, user and token state and
 * rebuilds DratanexNasClient.FILE from restoreFromLast. logoutCloud asks the cloud to log out and
 * clears the local user info and access token once the call reports back. Both combined methods
 * run the server logout before the cloud logout.
 */
package com.dratanex.nas.utils;

import android.content.Intent;

import com.elvishew.xlog.XLog;
import com.orhanobut.hawk.Hawk;
import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexNasDataManager;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.business_app.share.SharedUtils;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.nas.manager.ActivityStackManager;
import com.dratanex.nas.task.TransportHelper;
import com.dratanex.nas.ui.activity.login.LoginActivity;
import com.dratanex.nas.utils.thread.DevThreadManager;

import java.util.concurrent.TimeUnit;

public final class LogoutUtil {

    public static void logoutCloud(){
        boolean isServer = Hawk.get("BOOLEAN_LOGIN", false);
        int loginType = DratanexServerDataManager.getInstance().getDeviceLoginType();
        // Only a cloud session is logged out: skipped when BOOLEAN_LOGIN is unset or the device
        // login type is offline.
        if (!isServer || loginType == DratanexServerDataManager.DEVICE_LOGIN_TYPE_OFFLINE)
            return;
        XLog.d("logoutCloud");
        // The call is asynchronous, so the credentials are cleared later in the callback, not
        // before logoutCloud returns. Both onSuccess and onError clear them, so a failed remote
        // logout still drops them locally.
        DratanexNasClient.APP.logout(new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object t) {
                XLog.d(t);
                DratanexNasDataManager.getInstance().setUserInfo(null);
                DratanexNasDataManager.getInstance().setAccessToken(null);
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                XLog.d("errorCode:" + errorCode + " message:" + e.getMessage());
                DratanexNasDataManager.getInstance().setUserInfo(null);
                DratanexNasDataManager.getInstance().setAccessToken(null);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    public static void logoutServer(){
        XLog.d("logoutServer");
        //重置当前任务
        DevThreadManager.getInstance(1).schedule(
                new Runnable() {
                    @Override
                    public void run() {
                        TransportHelper.resetAllTasks();
                    }
                }, 1000, TimeUnit.MILLISECONDS
        );
        SharedUtils.put("server_last_device", "");
        DratanexServerDataManager.getInstance().setCurrentDeviceInfoBean(null);
        DratanexServerDataManager.getInstance().setServerLoginUserInfo(null);
        DratanexServerDataManager.getInstance().setServerTokenBean(null);
        DratanexServerDataManager.getInstance().setServerEncrptionToken("");
        // FILE is rebuilt only after the device and token fields are cleared, so restoreFromLast
        // reads the cleared state.
        DratanexNasClient.FILE = DratanexServerDataManager.getInstance().restoreFromLast();
    }

    public static void logoutAllAndRestartApp(){
        XLog.d("logoutAll");
        logoutServer();
        logoutCloud();
        // logoutCloud may still be waiting for its callback when the login screen opens.
        logoutCloudLocal();
    }

    public static void logoutAllShutDown(){
        XLog.d("logoutAll");
        logoutServer();
        logoutCloud();
        //finish所有应用页面
        ActivityStackManager.getInstance().finishAllActivities();
        //杀死自己的进程
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public static void logoutCloudLocal(){
        Hawk.put("BOOLEAN_LOGIN", false);
        //重新打开APP
        Intent intent = new Intent(ContextKeeper.getAppCtx(), LoginActivity.class);
        // NEW_TASK is needed because the intent is started from the application context.
        // CLEAR_TASK removes the existing activities, so Back cannot return to the logged-in
        // screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ContextKeeper.getAppCtx().startActivity(intent);
    }
}
