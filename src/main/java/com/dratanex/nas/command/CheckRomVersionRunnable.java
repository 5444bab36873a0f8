/*
 * Checks whether the connected device's firmware build number meets a required minimum and, if it
 * does not, leads the user through upgrading it. run() does nothing when no current device info is
 * held; otherwise getSysInfo fetches the system info, takes the build number from the text after
 * the last dot of the server version and stores it in mCurrentVersionNo. A number below
 * mRequestVersionNo opens a prompt whose upgrade button leads to checkUpdateInfo, then
 * showUpdateDialog, then doUpdateWork. Paths where no prompt is needed report to the listener with
 * tag. Every request is registered with topActivity through addDispose.
 */
package com.dratanex.nas.command;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.elvishew.xlog.XLog;
import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.BaseActivity;
import com.dratanex.business_app.appmodel.DeviceDataBean;
import com.dratanex.business_app.appmodel.RomInfoBean;
import com.dratanex.business_app.appmodel.RomUpdateInfo;
import com.dratanex.business_app.appmodel.server.ServerUserLoginResultBean;
import com.dratanex.business_app.apprequest.RomUpdateCheckRequest;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.dialog.UpdateInfoDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.main.upgrade.FirmwareUpgradeActivity;
import com.dratanex.nas.utils.DateFormatUtil;
import com.dratanex.nas.utils.ErrorMessageUtil;
import com.dratanex.nas.utils.Formatter;
import com.dratanex.nas.utils.UIUtils;

public class CheckRomVersionRunnable implements Runnable {

    /**
     * Build number parsed from the device. It stays 0 until getSysInfo parses one, and
     * romUpdateCheckFromCloud compares against it.
     */
    private int mCurrentVersionNo;
    /**
     * Minimum build number the caller needs; anything lower triggers the upgrade prompt.
     */
    private int mRequestVersionNo;
    /**
     * Hosts every dialog and owns every request subscription. The callbacks read this field when
     * they run, so replacing it through setTopActivity also affects callbacks still pending.
     */
    private BaseActivity topActivity;
    /**
     * Passed back through onRomVersionLatest. Only the first constructor sets it, so with the
     * listener constructor the callback receives null.
     */
    String tag;
    /**
     * Device model, overwritten on each non-null system info response.
     */
    private String model;

    /**
     * Notified whenever the check ends without an upgrade prompt: the device is current, or its
     * version could not be read.
     */
    public interface RomVersionLatestListener{
        void onRomVersionLatest(String tag);
    }

    RomVersionLatestListener romVersionLatestListener;

    /**
     * Leaves the listener null, so nothing is notified unless setRomVersionLatestListener is
     * called before run().
     */
    public CheckRomVersionRunnable(int requestVersionNo, BaseActivity topActivity,String tag) {
        this.mRequestVersionNo = requestVersionNo;
        this.topActivity = topActivity;
        this.tag = tag;
    }

    /**
     * Leaves tag null, so onRomVersionLatest always receives null from an instance built this way.
     */
    public CheckRomVersionRunnable(int requestVersionNo, BaseActivity topActivity,RomVersionLatestListener romVersionLatestListener) {
        this.mRequestVersionNo = requestVersionNo;
        this.topActivity = topActivity;
        this.romVersionLatestListener = romVersionLatestListener;
    }

    @Override
    public void run() {
        // With no current device there is nothing to query, and the listener is not notified
        // either.
        if (DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean() == null) {
            return;
        }
        getSysInfo();
    }


    private void getSysInfo(){
        topActivity.addDispose(DratanexNasClient.FILE.getSysInfo(new UGCallBack<DeviceDataBean>() {
            @Override
            public void onSuccess(DeviceDataBean deviceDataBean) {
                // An empty response is treated the same as an up-to-date device.
                if (null == deviceDataBean){
                    if(getRomVersionLatestListener() != null){
                        getRomVersionLatestListener().onRomVersionLatest(tag);
                    }
                    return;
                }

                model = deviceDataBean.getModel();

                // String concatenation turns a null version into the text "null", which has no dot
                // and therefore falls into the listener branch. Example: "1.2.345" has its last
                // dot at index 3, so nas_version becomes "345".
                String firmware = deviceDataBean.getServerVersion() +"";
                if (firmware.lastIndexOf(".") != -1){
                    String nas_version = firmware.substring(firmware.lastIndexOf(".") + 1);
                    Log.i("YQBFF","firmware = "+deviceDataBean.getServerVersion()+" nas_version = "+nas_version);


                    // A version ending in a dot, such as "1.2.", leaves an empty suffix, which is
                    // reported as up to date.
                    if(!TextUtils.isEmpty(nas_version)){

                        try {
                            // A suffix such as "3a" throws NumberFormatException. The catch
                            // reports up to date and leaves mCurrentVersionNo unchanged.
                            int version = Integer.valueOf(nas_version);
                                mCurrentVersionNo = version;
                        }catch (Exception e){

                            if(getRomVersionLatestListener() != null){
                                getRomVersionLatestListener().onRomVersionLatest(tag);
                            }
                            return;
                        }
                    }else{
                        if(getRomVersionLatestListener() != null){
                            getRomVersionLatestListener().onRomVersionLatest(tag);
                        }
                        return;
                    }

                    // Example: current 345 and required 400 show the prompt, while 400 or more
                    // goes straight to the listener. The listener is not notified when the prompt
                    // is shown.
                    if(mCurrentVersionNo < mRequestVersionNo){
                        new MessageDialog.Builder(topActivity, MessageDialog.DialogColorEnum.BLACK_GREEN)
                                .setTitle(UIUtils.getString(R.string.app_smb_settings_rom_faile_title))
                                .setMessage(UIUtils.getString(R.string.app_smb_settings_rom_fail_content))
                                .setRight(UIUtils.getString(R.string.app_smb_settings_rom_fail_upgrade))
                                .setLeft(UIUtils.getString(R.string.cancel))
                                .setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onRight(Dialog dialog) {
                                        // Missing login info counts as allowed. Only a known user
                                        // whose role is not 1 is stopped with a toast.
                                        ServerUserLoginResultBean serverUserLoginResultBean = DratanexServerDataManager.getInstance().getServerLoginUserInfo();
                                        // role 1 is the administrator
                                        if (null != serverUserLoginResultBean && serverUserLoginResultBean.getRole() != 1){
                                            ToastUtils.show(R.string.app_smb_settings_contract_admin);
                                        }else {
                                            checkUpdateInfo();
                                        }
                                    }

                                    // Cancelling only closes the dialog; the listener is not
                                    // notified on this path.
                                    @Override
                                    public void onLeft(Dialog dialog) {

                                    }
                                }).show();

                    }else{
                        if(getRomVersionLatestListener() != null){
                            getRomVersionLatestListener().onRomVersionLatest(tag);
                        }
                    }
                 }else{
                    if(getRomVersionLatestListener() != null){
                        getRomVersionLatestListener().onRomVersionLatest(tag);
                    }
                }
            }

            @Override
            public void onError(@org.jetbrains.annotations.Nullable String errorCode, Throwable throwable) {
                // Errors flagged as already handled are skipped. Otherwise a null errorCode means
                // a transport failure, and a non-null one is mapped to a server message. An empty
                // message shows no toast, and the listener is never called on error.
                if (throwable instanceof RxNetException && ((RxNetException) throwable).handled) {
                    return;
                }
                String errmsg = null;
                if (errorCode == null) {
                    errmsg = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {
                    errmsg = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                if (!TextUtils.isEmpty(errmsg)) {
                    ToastUtils.show(errmsg);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
    /**
     * 固件升级检测
     */
    private void checkUpdateInfo() {
        // Asks the device whether a firmware update is available. This runs only after the admin
        // check in the prompt.
        topActivity.addDispose(DratanexNasClient.FILE.getRomUpdateInfo(new UGCallBack<RomInfoBean>() {
            @Override
            public void onSuccess(RomInfoBean resultBean) {
                XLog.d(resultBean);
                if (null == resultBean){
                    ToastUtils.show(UIUtils.getString(R.string.app_no_new_version));
                    return;
                }
                // A non-empty versionName means an update is ready to offer. Without it, a
                // non-empty versionNoDownloading means a new version is still downloading, which
                // is shown in a confirm-only dialog. Anything else gets the no-new-version toast.
                if (null != resultBean && !TextUtils.isEmpty(resultBean.getVersionName())){
                    showUpdateDialog(resultBean);
                }else if (null != resultBean){
                    if (!TextUtils.isEmpty(resultBean.getVersionNoDownloading())){
                        new MessageDialog.Builder(topActivity, MessageDialog.DialogColorEnum.BLACK_GREEN)
                                .setMessage(UIUtils.getString(R.string.app_smb_settings_newversion_is_downing))
                                .setRight(UIUtils.getString(R.string.confirm))
                                .setLeft(null)
                                .show();
                    }else {
                        ToastUtils.show(UIUtils.getString(R.string.app_no_new_version));
                    }

                }

            }

            @Override
            public void onError(@org.jetbrains.annotations.Nullable String errorCode, @org.jetbrains.annotations.Nullable Throwable error) {
                if (error instanceof RxNetException && ((RxNetException) error).handled) {
                    return;
                }
                String errmsg = null;
                if (errorCode == null) {
                    errmsg = ErrorMessageUtil.getHttpExceptionErrorMessage(error);
                } else {
                    errmsg = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                if (!TextUtils.isEmpty(errmsg)) {
                    ToastUtils.show(errmsg);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Compares the cloud's latest version with mCurrentVersionNo. The comparison is only
     * meaningful after getSysInfo has parsed a number; otherwise the value 0 makes any positive
     * cloud version show the dialog. A null result shows nothing.
     */
    public void romUpdateCheckFromCloud(RomUpdateCheckRequest romUpdateCheckRequest){
        topActivity.addDispose(DratanexNasClient.APP.romUpdateCheck(romUpdateCheckRequest, new UGCallBack<RomUpdateInfo>() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.Nullable RomUpdateInfo t) {
                if(t != null){

                    if(mCurrentVersionNo >= t.getVersionNo()){
                        ToastUtils.show(R.string.app_smb_settings_no_new_version);
                    }else{
                        new MessageDialog.Builder(topActivity, MessageDialog.DialogColorEnum.BLACK_GREEN)
                                .setMessage(UIUtils.getString(R.string.app_smb_settings_newversion_is_downing))
                                .setRight(UIUtils.getString(R.string.confirm))
                                .setLeft(null)
                                .show();
                    }
                }
            }
            // Same error handling as in getSysInfo: skip handled errors, choose the message source
            // by errorCode, and toast only a non-empty message.
            @Override
            public void onError(@org.jetbrains.annotations.Nullable String errorCode, @org.jetbrains.annotations.Nullable Throwable throwable) {
                if (throwable instanceof RxNetException && ((RxNetException) throwable).handled) {
                    return;
                }
                String errmsg = null;
                if (errorCode == null) {
                    errmsg = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {
                    errmsg = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                if (!TextUtils.isEmpty(errmsg)) {
                    ToastUtils.show(errmsg);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * 展示固件升级提示框
     */
    private void showUpdateDialog(RomInfoBean body) {
        // The dialog is built in a posted task, so the activity is checked again when the task
        // runs, because it may have finished in the meantime.
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (topActivity == null || topActivity.isFinishing() || !(topActivity instanceof FragmentActivity)) {
                    return;
                }
                // The size is multiplied by 1024.0 before formatting; for example, 2048 becomes
                // 2097152. Any exception leaves 0, and a size of 0 or less shows an empty size
                // text instead of a formatted one.
                long pkgSize = 0;
                try {
                    pkgSize = Double.valueOf(body.getSize() * 1024.0).longValue();
                } catch (Exception ignored) {

                }
                UpdateInfoDialog.Builder builder = new UpdateInfoDialog.Builder(topActivity)
                        .setTitle(UIUtils.getString(R.string.firmware_version_upgrade))
                        .setVersion(body.getVersionName())
                        .setUpdateText(DateFormatUtil.formatDateCN(body.getPubtime()))
                        .setMessage(body.getDesc())
                        .setCancelable(false)
                        .setListener(new UpdateInfoDialog.OnListener() {
                            // Confirming starts the upgrade on the device; cancelling only shows a
                            // hint toast.
                            @Override
                            public void onConfirm(Dialog dialog) {
                                doUpdateWork();
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                ToastUtils.show(R.string.firmware_version_upgrade_in_mine);
                            }
                        });
                builder.setPkgSize(pkgSize > 0 ?
                        Formatter.formatFileSize(UIUtils.getContext(), pkgSize) : "");
                builder.create().show();
            }
        }, 0);

    }


    /**
     * 在线升级
     */
    private void doUpdateWork() {
        // Tells the device to start upgrading and, on success, opens the upgrade progress screen.
        // Unlike the other error handlers, an empty error message here falls back to a generic
        // failure toast.
        topActivity.addDispose(DratanexNasClient.FILE.upgradeRom(new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                FirmwareUpgradeActivity.Companion.launch(topActivity);
            }
            @Override
            public void onError(@org.jetbrains.annotations.Nullable String errorCode, @org.jetbrains.annotations.Nullable Throwable error) {
                if (error instanceof RxNetException && ((RxNetException) error).handled) {
                    return;
                }
                String errmsg = null;
                if (errorCode == null) {
                    errmsg = ErrorMessageUtil.getHttpExceptionErrorMessage(error);
                } else {
                    errmsg = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                if (!TextUtils.isEmpty(errmsg)) {
                    ToastUtils.show(errmsg);
                } else {
                    ToastUtils.show(R.string.upgrade_failed);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }


    public BaseActivity getTopActivity() {
        return topActivity;
    }

    /**
     * Later dialogs and requests, including those made from callbacks already in flight, use the
     * new activity.
     */
    public void setTopActivity(BaseActivity topActivity) {
        this.topActivity = topActivity;
    }

    /**
     * Every notification site reads the listener through this getter, so a listener set after
     * run() still receives results that have not yet arrived.
     */
    public RomVersionLatestListener getRomVersionLatestListener() {
        return romVersionLatestListener;
    }

    public void setRomVersionLatestListener(RomVersionLatestListener romVersionLatestListener) {
        this.romVersionLatestListener = romVersionLatestListener;
    }
}
