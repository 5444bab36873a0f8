/*
 * Turns server error codes, network failures and storage updates from the app's HTTP layers into
 * UI reactions and logout. handleException for the app's ServerException matches on service name
 * and error code. AppService codes show a toast and log out at once. FileService codes post one of
 * the Runnable fields to the main handler; each waits for a usable top activity, logs out of the
 * server, then either redirects or shows a one-button dialog. OkGo server errors are rewrapped as
 * FileService errors and take the same path. handleHttpException spots connection failures and
 * starts a device connection retry, and onStorageAvailable clears a recorded backup disk error
 * once that disk's partition shows up.
 */
package com.dratanex.nas.exception;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.elvishew.xlog.XLog;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.exception.OkGoExceptionHandler;
import com.lzy.okserver.Transfer;
import com.lzy.okserver.backup.BackupDiskBean;
import com.lzy.okserver.backup.BackupTaskConstraint;
import com.orhanobut.hawk.Hawk;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.business_app.appmodel.StorageInfoBean;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.common.http.exception.ServerException;
import com.dratanex.common.http.exception.StorageCallBack;
import com.dratanex.common.http.exception.WholeScopeServiceExceptionHandle;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.manager.ActivityStackManager;
import com.dratanex.nas.ui.activity.login.LoginActivity;
import com.dratanex.nas.ui.activity.main.MainActivity;
import com.dratanex.nas.utils.ContextKeeper;
import com.dratanex.nas.utils.DeviceStatusManager;
import com.dratanex.nas.utils.IntentUtils;
import com.dratanex.nas.utils.LogoutUtil;
import com.dratanex.nas.utils.UIUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 全局的异常处理
 */
public class MyExceptionHandle implements WholeScopeServiceExceptionHandle, OkGoExceptionHandler, StorageCallBack {
    private static final String TAG = "MyExceptionHandle";

    /**
     * Redirects straight away without a dialog and accepts any Activity, not only a
     * FragmentActivity.
     */
    private Runnable serverLogoutDialogRunnable = new Runnable() {

        @Override
        public void run() {
            // With no current device the runnable ends here for good and does not post itself
            // again.
            if (DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean() == null) {
                return;
            }
            // While there is no top activity, or it is finishing, the runnable posts itself again
            // after 200 ms, with no limit on the number of attempts.
            final Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
            if (topActivity == null || topActivity.isFinishing()) {
                XLog.d("serverLogoutDialogRunnable: 200毫秒之后重试");
                UIUtils.postDelayed(this, 200);
                return;
            }
            // Logout comes before the redirect, and in the dialog runnables before the dialog is
            // shown, so the session ends whether or not the user presses confirm.
            LogoutUtil.logoutServer();

            XLog.d("serverLogoutDialogRunnable: show");
            // Online login goes to the main or device page. Any other login type clears the stored
            // BOOLEAN_LOGIN flag, resets the type to online, and restarts at LoginActivity.
            final boolean online = DratanexServerDataManager.getInstance().getDeviceLoginType() == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE;
            if (online) {
                IntentUtils.toMainPageOrDevicePage(topActivity, true);
            } else {
                Hawk.put("BOOLEAN_LOGIN", false);
                DratanexServerDataManager.getInstance().setDeviceLoginType(DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE);
                Intent intent = new Intent(ContextKeeper.getAppCtx(), LoginActivity.class);
                // NEW_TASK is needed because the start uses the application context; CLEAR_TASK
                // drops the activities of the old session.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ContextKeeper.getAppCtx().startActivity(intent);
            }
        }
    };

    /**
     * Same guards, retry and logout as serverLogoutDialogRunnable, then shows a role-changed
     * dialog instead of redirecting at once.
     */
    private Runnable serverIdentityRunnable = new Runnable() {
        @Override
        public void run() {
            if (DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean() == null) {
                return;
            }
            final Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
            // MessageDialog.Builder takes a FragmentActivity, so a plain Activity on top also
            // makes the runnable post itself again every 200 ms until a FragmentActivity is on
            // top.
            if (topActivity == null || topActivity.isFinishing() || !(topActivity instanceof FragmentActivity)) {
                XLog.d("serverLogoutDialogRunnable: 200毫秒之后重试");
                UIUtils.postDelayed(this, 200);
                return;
            }
            LogoutUtil.logoutServer();

            XLog.d("serverIdentityRunnable: show");
            // Read after logoutServer and captured when the dialog is built, so onRight branches
            // on the login type from that moment, even if the type changes while the dialog is
            // open.
            final boolean online = DratanexServerDataManager.getInstance().getDeviceLoginType() == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE;

            // Not cancelable and with no left button, so confirm is the only way out; onLeft stays
            // empty because no button calls it.
            new MessageDialog.Builder((FragmentActivity)topActivity, MessageDialog.DialogColorEnum.BLACK_GREEN)
                    // 标题可以不用填写
                    .setMessage("角色已改变，请重新登录。")
                    .setCancelable(false)
                    .setLeft(null)
                    .setRight(UIUtils.getString(R.string.confirm))
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onLeft(Dialog dialog) {

                        }

                        @Override
                        public void onRight(Dialog dialog) {
                            if (online) {
                                IntentUtils.toMainPageOrDevicePage(topActivity, true);
                            } else {
                                Hawk.put("BOOLEAN_LOGIN", false);
                                DratanexServerDataManager.getInstance().setDeviceLoginType(DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE);
                                Intent intent = new Intent(ContextKeeper.getAppCtx(), LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                ContextKeeper.getAppCtx().startActivity(intent);
                            }
                        }
                    })
                    .create().show();
        }
    };

    /**
     * Unlike the other runnables, it neither checks for a current device nor logs out. When no
     * FragmentActivity is on top it returns without posting itself again, so the dialog is dropped
     * rather than delayed.
     */
    private Runnable usbPermissionRunnable = new Runnable() {
        @Override
        public void run() {
            final Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
            if (topActivity == null || topActivity.isFinishing() || !(topActivity instanceof FragmentActivity)) {
                XLog.d("serverLogoutDialogRunnable: 200毫秒之后重试");
                return;
            }

            new MessageDialog.Builder((FragmentActivity)topActivity, MessageDialog.DialogColorEnum.BLACK_GREEN)
                    .setTitle("外部存储使用权限已被关闭")
                    .setMessage("请联系管理员开启")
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

    /**
     * Account-deleted case: same guards, retry, logout and confirm branch as
     * serverIdentityRunnable, with its own message.
     */
    private Runnable serverUserDeleteRunnable = new Runnable() {

        @Override
        public void run() {
            if (DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean() == null) {
                return;
            }
            final Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
            if (topActivity == null || topActivity.isFinishing() || !(topActivity instanceof FragmentActivity)) {
                XLog.d("serverLogoutDialogRunnable: 200毫秒之后重试");
                UIUtils.postDelayed(this, 200);
                return;
            }
            LogoutUtil.logoutServer();

            XLog.d("serverUserDeleteRunnable: show");

            final boolean online = DratanexServerDataManager.getInstance().getDeviceLoginType() == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE;

            new MessageDialog.Builder((FragmentActivity)topActivity, MessageDialog.DialogColorEnum.BLACK_GREEN)
                    // 标题可以不用填写
                    .setMessage("您的帐号已被删除,请联系管理员。")
                    .setCancelable(false)
                    .setRight(UIUtils.getString(R.string.confirm))
                    .setLeft(null)
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onLeft(Dialog dialog) {

                        }

                        @Override
                        public void onRight(Dialog dialog) {
                            if (online) {
                                IntentUtils.toMainPageOrDevicePage(topActivity, true);
                            } else {
                                Hawk.put("BOOLEAN_LOGIN", false);
                                DratanexServerDataManager.getInstance().setDeviceLoginType(DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE);
                                Intent intent = new Intent(ContextKeeper.getAppCtx(), LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                ContextKeeper.getAppCtx().startActivity(intent);
                            }
                        }
                    })
                    .create().show();


        }
    };
    /**
     * Shown when the account was logged in on another device; same guards, logout and confirm
     * branch as the other dialog runnables.
     */
    private Runnable serverMutexLogoutDialogRunnable = new Runnable() {
        @Override
        public void run() {
            if (DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean() == null) {
                return;
            }
            final Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
            if (topActivity == null || topActivity.isFinishing() || !(topActivity instanceof FragmentActivity)) {
                XLog.d("serverLogoutDialogRunnable: 200毫秒之后重试");
                UIUtils.postDelayed(this, 200);
                return;
            }
            LogoutUtil.logoutServer();

            XLog.d("serverLogoutDialogRunnable: show");
            final boolean online = DratanexServerDataManager.getInstance().getDeviceLoginType() == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE;

            new MessageDialog.Builder((FragmentActivity)topActivity, MessageDialog.DialogColorEnum.BLACK_GREEN)
                    // 标题可以不用填写
                    .setMessage("您的帐号在另一设备登录，已被迫下线。如非您本人操作，那么您的密码有可能已泄露，建议您修改密码。")
                    .setCancelable(false)
                    .setRight(UIUtils.getString(R.string.confirm))
                    .setLeft(null)
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onLeft(Dialog dialog) {

                        }

                        @Override
                        public void onRight(Dialog dialog) {
                            if (online) {
                                IntentUtils.toMainPageOrDevicePage(topActivity, true);
                            } else {
                                Hawk.put("BOOLEAN_LOGIN", false);
                                DratanexServerDataManager.getInstance().setDeviceLoginType(DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE);
                                Intent intent = new Intent(ContextKeeper.getAppCtx(), LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                ContextKeeper.getAppCtx().startActivity(intent);
                            }
                        }
                    })
                    .create().show();
        }
    };

    /**
     * Disabled-account case of the same dialog flow, including the early logout and the online or
     * offline branch on confirm.
     */
    private Runnable serverAccountDisable = new Runnable() {
        @Override
        public void run() {
            if (DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean() == null) {
                return;
            }
            final Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
            if (topActivity == null || topActivity.isFinishing() || !(topActivity instanceof FragmentActivity)) {
                XLog.d("serverLogoutDialogRunnable: 200毫秒之后重试");
                UIUtils.postDelayed(this, 200);
                return;
            }
            LogoutUtil.logoutServer();

            XLog.d("serverLogoutDialogRunnable: show");
            final boolean online = DratanexServerDataManager.getInstance().getDeviceLoginType() == DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE;

            new MessageDialog.Builder((FragmentActivity)topActivity, MessageDialog.DialogColorEnum.BLACK_GREEN)
                    // 标题可以不用填写
                    .setMessage("您的帐号已被禁用,请联系管理员")
                    .setCancelable(false)
                    .setRight(UIUtils.getString(R.string.confirm))
                    .setLeft(null)
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onLeft(Dialog dialog) {

                        }

                        @Override
                        public void onRight(Dialog dialog) {
                            if (online) {
                                IntentUtils.toMainPageOrDevicePage(topActivity, true);
                            } else {
                                Hawk.put("BOOLEAN_LOGIN", false);
                                DratanexServerDataManager.getInstance().setDeviceLoginType(DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE);
                                Intent intent = new Intent(ContextKeeper.getAppCtx(), LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                ContextKeeper.getAppCtx().startActivity(intent);
                            }
                        }
                    })
                    .create().show();
        }
    };

    /**
     * Returns true when the service and code were handled here and false otherwise, so the caller
     * can fall back to its own handling. For example, a FileService error 8098 posts
     * serverUserDeleteRunnable and returns true, while the same code from AppService matches
     * nothing and returns false.
     */
    @Override
    public boolean handleException(ServerException exception) {
        XLog.d(exception);
        if ("AppService".equals(exception.getServiceName())) {
            // AppService codes 9906, 9903, 401 and 9904 all log out of both the server and the
            // cloud account at once and differ only in the toast; 9903 and 401 show the server's
            // own message.
            if (9906 == exception.getErrCode()) { // 抢占
                ToastUtils.show("您的帐号在同平台其他客户端上登录，若想继续使用，请重新登录！");
                LogoutUtil.logoutServer();
                LogoutUtil.logoutCloudLocal();
                return true;

            }
            else if (9903 == exception.getErrCode() || 401 == exception.getErrCode()) {
                ToastUtils.show(exception.getMessage());
                LogoutUtil.logoutServer();
                LogoutUtil.logoutCloudLocal();
                return true;

            } else if (9904 == exception.getErrCode()) {
                ToastUtils.show("您尚未登录,请重新登录！");
                LogoutUtil.logoutServer();
                LogoutUtil.logoutCloudLocal();
                return true;

            }
        } else if ("FileService".equals(exception.getServiceName())) {

            if (8044 == exception.getErrCode() || 8045 == exception.getErrCode()) {
                // Removing any copy still queued on this handler before posting means a burst of
                // the same error code leads to one run, not one per response.
                UIUtils.getHandler().removeCallbacks(serverLogoutDialogRunnable);
                UIUtils.post(serverLogoutDialogRunnable);
                return true;
            } else if (8098 == exception.getErrCode()) {
                UIUtils.getHandler().removeCallbacks(serverUserDeleteRunnable);
                UIUtils.post(serverUserDeleteRunnable);
                return true;
            } else if (8076 == exception.getErrCode()) {
                UIUtils.getHandler().removeCallbacks(serverIdentityRunnable);
                UIUtils.post(serverIdentityRunnable);
                return true;
            } else if (8052 == exception.getErrCode()) {
                UIUtils.getHandler().removeCallbacks(serverMutexLogoutDialogRunnable);
                UIUtils.post(serverMutexLogoutDialogRunnable);
                return true;
            } else if (8036 == exception.getErrCode()) {
                UIUtils.getHandler().removeCallbacks(serverAccountDisable);
                UIUtils.post(serverAccountDisable);
                return true;
            } else if (4060 == exception.getErrCode()) {
                // 4060 only shows a toast; it neither logs out nor shows a dialog.
                ToastUtils.show(R.string.app_raid_initting);
                return true;
            } else if (4025 == exception.getErrCode()) {        // 外部存储使用权限已被关闭
                UIUtils.getHandler().removeCallbacks(usbPermissionRunnable);
                UIUtils.post(usbPermissionRunnable);
                return true;
            }
        }
        // Any other service name, including null, and any unmatched code fall through to false.
        return false;
    }


    /**
     * Counts the five connection-level exception types as network errors, whether thrown directly
     * or as the direct cause of an RxNetException. Only those start DeviceStatusManager's
     * automatic check and retry and return true; any other exception returns false.
     */
    @Override
    public boolean handleHttpException(Throwable e) {
        XLog.e(TAG, "handleHttpException");
        boolean isNetWorkException = false;
        if (e instanceof ConnectException
                || e instanceof SSLHandshakeException
                || e instanceof ConnectTimeoutException
                || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException) {
            isNetWorkException = true;
        } else if (e instanceof RxNetException) {
            // Only the immediate cause is checked, so a connection error wrapped one level deeper
            // is not recognised.
            Throwable cause = e.getCause();
            if (cause instanceof ConnectException
                    || cause instanceof SSLHandshakeException
                    || cause instanceof ConnectTimeoutException
                    || cause instanceof SocketTimeoutException
                    || cause instanceof UnknownHostException) {

                isNetWorkException = true;
            }
        }
        XLog.e(TAG, "networkError：" + isNetWorkException);
        if (isNetWorkException) {
            DeviceStatusManager.getInstance().autoCheckAndRetry();
        }
        return isNetWorkException;
    }

    /**
     * Stops the device connection test, passing true for both of its flags.
     */
    @Override
    public void handleNormal() {
        DeviceStatusManager.getInstance().stopTestConnect(true, true);
    }

    /**
     * Rewraps an OkGo server error under the service name FileService, so its code runs through
     * the FileService branch; for example, code 8052 from OkGo leads to the logged-in-elsewhere
     * dialog.
     */
    @Override
    public boolean handleException(com.lzy.okgo.exception.ServerException exception) {
        return handleException(new ServerException(exception.getCode(), exception.getMessage(), "FileService"));
    }

    /**
     * Acts only when auto backup is on, a backup disk is configured and a disk error was recorded
     * earlier. It compares the backup disk's uuid with the first partition of each storage entry;
     * the first match clears the error flag, updates the backup disk constraint and ends the loop.
     */
    @Override
    public void onStorageAvailable(List<StorageInfoBean> partitionInfoBeans) {
        BackupTaskConstraint backupTaskConstraint = Transfer.Companion.getInstance().getBackupStateManager().getUserBackupTaskConstraint();
        if (backupTaskConstraint.getAutoBackup()) { // 自动备份中
            BackupDiskBean backupDiskBean = Transfer.Companion.getInstance().getBackupStateManager().getUserConfig().getDiskBean();
            if (backupDiskBean != null && backupTaskConstraint.getDiskError()) { // 备份磁盘此前出错
                for (StorageInfoBean storageInfoBean : partitionInfoBeans) {
                    // Entries with null or empty partition lists are skipped, and only partition 0
                    // is compared, so a matching uuid at a later index is not found.
                    if (storageInfoBean.getPartitions() != null && storageInfoBean.getPartitions().size() > 0) {
                        if (backupDiskBean.getUuid().equals(storageInfoBean.getPartitions().get(0).getUuid())) { // 恢复上次错误的备份任务
                            XLog.d("setDiskError: false");
                            backupTaskConstraint.setDiskError(false);
                            Transfer.Companion.getInstance().getBackupStateManager().updateBackupDiskConstraint(true,true, false);
                            break;
                        }
                    }
                }
            }
        }
    }
}
