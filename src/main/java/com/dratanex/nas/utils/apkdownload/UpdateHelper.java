/*
 * Checks the server for a newer build of the running app and for an unaccepted or changed privacy
 * agreement, then drives the dialogs, download and install that follow. fetchAppUpdateInfo waits
 * five seconds when the network is available, then calls pullNewestAgreement and
 * checkUpdate(false). Each of those two requests has its own static in-flight flag that blocks
 * overlapping calls and its own has-success flag that skips later calls once a request has
 * succeeded. A newer version opens showDialog, which installs a cached APK whose path Hawk stores
 * under the package URL, or hands that URL to APKDownloadManager. Version codes come from
 * getLongVersionCode on P and later, and from versionCode before that.
 */
package com.dratanex.nas.utils.apkdownload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.elvishew.xlog.XLog;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexNasDataManager;
import com.dratanex.base.BaseActivity;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.business_app.appmodel.AgreementsItemResponseBean;
import com.dratanex.business_app.appmodel.AppUpdateInfo;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.dialog.UpdateInfoDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.event.EventMsg;
import com.dratanex.nas.manager.ActivityStackManager;
import com.dratanex.nas.networkstatus.annotation.NetSubscribe;
import com.dratanex.nas.networkstatus.type.Mode;
import com.dratanex.nas.networkstatus.utils.NetworkUtils;
import com.dratanex.nas.ui.activity.guide.WelcomeActivity;
import com.dratanex.nas.utils.DateFormatUtil;
import com.dratanex.nas.utils.Formatter;
import com.dratanex.nas.utils.IntentUtils;
import com.dratanex.nas.utils.LogoutUtil;
import com.dratanex.nas.utils.RxBus;
import com.dratanex.nas.utils.UIUtils;

import java.io.File;

/**
 * 检测APP更新
 */
public final class UpdateHelper {

    /**
     * Set before the request is sent and cleared only in onError and onCompleted, so a success
     * relies on onCompleted to release it.
     */
    private static volatile boolean inCheckUpdate = false;
    /**
     * Passed to startActivityForResult only when checkPermission runs on an activity that is not a
     * BaseActivity.
     */
    private static final int INSTALL_PACKAGES_REQUEST_CODE = 996;

    /**
     * isShowTip marks a user-triggered check: it toasts the outcome and bypasses the
     * earlier-success shortcut so the server is asked again.
     */
    public static void checkUpdate(final Context context, final boolean isShowTip) {
        // Automatic checks stop for the rest of the process once any check has succeeded, whether
        // or not it found an update.
        if (!isShowTip && hasCheckUpdateSuccess) {
            return;
        }
        // A call made while a request is in flight is dropped without a toast, even when the user
        // triggered it.
        if (inCheckUpdate) {
            return;
        }
        inCheckUpdate = true;
        final String packageName = context.getPackageName();
        // This is 0 when the package lookup fails, so any positive server version then counts as
        // newer.
        final long appVersionCode = UpdateHelper.getAppVersionCode(context);
        XLog.d("packageName:" + packageName + " appVersionCode:" + appVersionCode);
        DratanexNasClient.APP.appUpdateCheck(packageName, appVersionCode, new UGCallBack<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                XLog.d(appUpdateInfo);
                hasCheckUpdateSuccess = true;
                if (appUpdateInfo != null) {
                    // The server's version is stored even when it is not newer than the installed
                    // one.
                    Hawk.put("APP_UPDATE_NEWEST_APK_NEW_VERSION", appUpdateInfo.getVerNo());
                }
                // For example, with installed code 120, a server verNo of 120 means up to date,
                // and 121 with a non-empty package URL opens the dialog; an empty URL counts as no
                // update.
                if (appUpdateInfo == null || TextUtils.isEmpty(appUpdateInfo.getPkgUrl()) ||
                        (appUpdateInfo.getVerNo() <= appVersionCode)) {
                    if (isShowTip) {//最新版本
                        ToastUtils.show("当前版本已经是最新的");
                    }
                    return;
                }

                // showDialog can return without showing anything if no suitable activity is on
                // top, but the new-version event is still posted.
                UpdateHelper.showDialog(appUpdateInfo);
                // 发送有新版本的事件
                RxBus.getInstance().post(new EventMsg<>("EVENT_APP_UPDATE_NEW"));
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                XLog.d("errorCode:" + errorCode + " " + throwable.getMessage());
                if (isShowTip) {//检测更新，用户触发
                    ToastUtils.show("检测失败，请检查网络");
                }
                // A failed request releases the in-flight flag here so the next call can retry.
                inCheckUpdate = false;
            }

            @Override
            public void onCompleted() {
                inCheckUpdate = false;
            }
        });
    }

    /**
     * Set on any successful response. No code here resets it, so automatic checks run at most once
     * after a success.
     */
    private static boolean hasCheckUpdateSuccess = false;

    @NetSubscribe(mode = Mode.AUTO)
    public static void fetchAppUpdateInfo() {
        Log.d("dzp", "fetchAppUpdateInfo");
        // The network is tested only when this is called; the delayed task does not test it again.
        if (NetworkUtils.isNetworkAvailable()) {
            // After the 5000 ms delay the agreement request is sent first and the update check
            // second. The two run independently, so both dialogs can appear.
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("dzp", "fetchAppUpdateInfo run");
                    pullNewestAgreement();
                    // 检测版本更新
                    UpdateHelper.checkUpdate(ContextUtils.getContext(), false);
                }
            }, 5000);
        }
    }

    /**
     * 拉取最新的协议
     */
    public static void pullNewestAgreement() {
        // A success is recorded only for a response with a non-null agreement list, so a null
        // response leaves this false and a later call asks again.
        if (hasCheckAgreementSuccess) {
            return;
        }
        if (inCheckAgreement) {
            return;
        }
        // Released only in onCompleted; onError does not clear it.
        inCheckAgreement = true;
        DratanexNasClient.APP.pullNewestAgreement(new UGCallBack<AgreementsItemResponseBean>() {
            @Override
            public void onSuccess(AgreementsItemResponseBean response) {
                if (response == null || response.getAgreements() == null) {
                    return;
                }
                hasCheckAgreementSuccess = true;
                // 显示隐私声明
                if (!response.isAcceptedByUser()) {
                    // isUpdated picks the variant: a changed agreement offers only an acknowledge
                    // button, otherwise the user can also decline.
                    showAgreementsDialog(response.isUpdated());
                }
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                XLog.d("errorCode:" + errorCode + " " + throwable.getMessage());
            }

            @Override
            public void onCompleted() {
                inCheckAgreement = false;
            }
        });
    }


    /**
     * Not volatile and not reset here; once set, pullNewestAgreement returns at once for the rest
     * of the process.
     */
    private static boolean hasCheckAgreementSuccess = false;
    private static volatile boolean inCheckAgreement = false;


    /**
     * 显示协议弹框，当前页面不可用时每500毫秒重试
     *
     * @param isUpdate 是否是服务器协议变更. true: 协议变化，用户只能点击已了解。false用户可以点击不同意
     */
    private static void showAgreementsDialog(boolean isUpdate) {
        // The dialog needs a FragmentActivity that is not finishing and is not the
        // WelcomeActivity. Until one is on top, the runnable re-posts itself every 500 ms with no
        // limit on retries.
        Runnable showAgreementsDialogRunnable = new Runnable() {
            @Override
            public void run() {
                Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
                if (topActivity == null || topActivity.isFinishing() || !(topActivity instanceof FragmentActivity)
                        || topActivity instanceof WelcomeActivity) {
                    XLog.d("showAgreementsDialogRunnable: 500毫秒之后重试");
                    UIUtils.postDelayed(this, 500);
                    return;
                }

                // The title, buttons and message all depend on isUpdate, so only the agree or
                // disagree variant gets a left button.
                CharSequence message = UpdateHelper.initAgreementView(topActivity, isUpdate);
                new MessageDialog.Builder((FragmentActivity) topActivity,
                        MessageDialog.DialogColorEnum.BLACK_GREEN)
                        .setTitle(UIUtils.getString(isUpdate ? R.string.agreement_privacy_policy_update : R.string.agreement_privacy_policy_hint))
                        .setMessage(message, true, false)
                        .setCancelable(false)
                        .setRight(UIUtils.getString(isUpdate ? R.string.dialog_agreement_known : R.string.dialog_agreement_agree))
                        .setLeft(isUpdate ? null : UIUtils.getString(R.string.dialog_agreement_disagree))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onLeft(Dialog dialog) {
                                // Declining the agreement logs out everything through LogoutUtil.
                                LogoutUtil.logoutAllShutDown();
                            }

                            @Override
                            public void onRight(Dialog dialog) {
                                // Acceptance is written to the bean held by the data manager, not
                                // to the response that triggered the dialog; if that bean is null,
                                // nothing is saved.
                                AgreementsItemResponseBean itemResponseBean = DratanexNasDataManager.getInstance().getAgreementsItemResponseBean();
                                if (itemResponseBean != null) {
                                    itemResponseBean.setUpdated(false);
                                    itemResponseBean.setAcceptedByUser(true);
                                    DratanexNasDataManager.getInstance().saveAgreementsItemResponseBean(itemResponseBean);
                                }
                            }
                        })
                        .create().show();
            }
        };
        UIUtils.getHandler().removeCallbacks(showAgreementsDialogRunnable);
        // Posting to the UI handler makes the first attempt run on the main thread even when the
        // callback arrived on another thread.
        UIUtils.post(showAgreementsDialogRunnable);
    }

    /**
     * Builds the message as start text, the clickable agreement title, a joining word, the
     * clickable policy title and end text. isUpdate picks which start and end strings wrap the two
     * links.
     */
    private static CharSequence initAgreementView(Activity activity, boolean isUpdate) {
        String agreement = activity.getString(R.string.page_login_user_agreements);
        String policy = activity.getString(R.string.page_login_policy);
        SpannableString agreeSp = new SpannableString(agreement);
        SpannableString policySp = new SpannableString(policy);
        ClickableSpan clickSpanAgreement = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Both links use the same fixed color with no underline, so they stand out from
                // the surrounding text only by color.
                ds.setColor(Color.parseColor("#ff17b34f"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                // The span keeps the dialog's host activity, so the link opens its page from that
                // activity.
                IntentUtils.toAgreementPage(activity);
            }
        };
        ClickableSpan clickSpanPolicy = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#ff17b34f"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                IntentUtils.toPolicyPage(activity);
            }
        };
        // Each span covers its whole title, so the entire title is clickable and keeps the span
        // when it is appended to the builder.
        agreeSp.setSpan(clickSpanAgreement, 0, agreeSp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        policySp.setSpan(clickSpanPolicy, 0, policySp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (isUpdate) {
            sb.append(activity.getString(R.string.dialog_agreement_tips_update_start))
                    .append(agreeSp)
                    .append(activity.getString(R.string.dialog_agreement_and))
                    .append(policySp)
                    .append(activity.getString(R.string.dialog_agreement_tips_update_end));
        } else {
            sb.append(activity.getString(R.string.dialog_agreement_tips_start))
                    .append(agreeSp)
                    .append(activity.getString(R.string.dialog_agreement_and))
                    .append(policySp)
                    .append(activity.getString(R.string.dialog_agreement_tips_end));
        }
        return sb;
    }

    /**
     * Unlike the agreement dialog, this one is not retried: if no suitable activity is on top, the
     * update prompt is skipped until another check succeeds.
     */
    private static void showDialog(AppUpdateInfo body) {
        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        if (topActivity == null ||
                topActivity.isFinishing() ||
                !(topActivity instanceof FragmentActivity) ||
                topActivity instanceof WelcomeActivity) {
            return;
        }
        long fSize = 0;
        try {
            // The size is multiplied by 1024 before formatting; for example 2048.5 becomes
            // 2097664. Any exception leaves fSize at 0, which gives an empty size label.
            fSize = Double.valueOf(body.getSize() * 1024D).longValue();
        } catch (Exception e) {
        }
        UpdateInfoDialog.Builder builder = new UpdateInfoDialog.Builder((FragmentActivity) topActivity);
        // 标题
        builder.setTitle(UIUtils.getString(R.string.find_new_version))
                .setUpdateType(true)
                // 版本号
                .setVersion(body.getVerName())
                // 时间
                .setUpdateText(DateFormatUtil.formatDateCN(body.getUtime()))
                // 更新日志
                .setMessage(body.getDesc())
                // 禁止取消
                .setCancelable(false)
                .setListener(new UpdateInfoDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Hawk maps the package URL to the local path of a downloaded APK; the
                        // empty default means nothing is cached.
                        String apkPath = Hawk.get(body.getPkgUrl(), "");
                        boolean isFileExist = false;
                        if (TextUtils.isEmpty(apkPath)) {
                        } else {
                            File file = new File(apkPath);
                            // A cached file is reused only if it is readable and its archive
                            // version is at least the server's. For example, a cached 120 against
                            // a server 121 downloads again, and an archive that cannot be parsed
                            // reads as 0, which also downloads.
                            if (file.exists() && file.canRead()) {
                                long packageVersion = UpdateHelper.getApkInfoVersion(ContextUtils.getContext(), file.getAbsolutePath());
                                if (packageVersion >= body.getVerNo()) {
                                    isFileExist = true;
                                }
                            }
                        }
                        if (isFileExist) {
                            // The cached APK is installed directly, without going through
                            // checkPermission.
                            UpdateHelper.installAPK(topActivity, apkPath);
                        } else {
                            ToastUtils.show("开始下载新版app...");
                            // The download manager gets the package URL and the version name.
                            APKDownloadManager.getInstance(ContextUtils.getContext()).downOrSuccessAction(body.getPkgUrl(), body.getVerName());
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                });
        // A size of 0 or less, including a failed conversion, shows an empty size label.
        builder.setPkgSize(fSize > 0 ? Formatter.formatFileSize(UIUtils.getContext(), fSize) : "");
        builder.create().show();
    }


    /**
     * 获取 App 的版本号
     *
     * @return VersionCode, 0 为错误
     */
    public static long getAppVersionCode(Context context) {
        PackageInfo packageInfo;
        long appVersionCode = 0;
        try {
            packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVersionCode = packageInfo.getLongVersionCode();
            } else {
                appVersionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            XLog.e("", e.getMessage());
        }
        return appVersionCode;
    }

    /**
     * 获取 App 的版本名
     *
     * @return String versionName, "" 为错误
     */
    public static String getAppVersionName(Context context) {
        PackageInfo packageInfo;
        String appVersionName = "";
        try {
            // A failed lookup is logged and returns the empty default.
            packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            XLog.e("", e.getMessage());
        }
        return appVersionName;
    }


    //Android 8.0 以上获取apk安装权限
    public static void checkPermission(final FragmentActivity activity, final String apkPath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallPermission = activity.getPackageManager().canRequestPackageInstalls();
            if (hasInstallPermission) {
                installAPK(activity, apkPath);
            } else {

                Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                final Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                new MessageDialog.Builder(activity, MessageDialog.DialogColorEnum.BLACK_GREEN)
                        .setTitle("提示")
                        .setMessage("安装应用需要打开未知来源权限，前往设置中开启权限？")
                        .setCancelable(true)
                        .setLeft(UIUtils.getString(R.string.cancel))
                        .setRight(UIUtils.getString(R.string.confirm))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onLeft(Dialog dialog) {

                            }

                            @Override
                            public void onRight(Dialog dialog) {
                                if (activity instanceof BaseActivity) {
                                    ((BaseActivity) activity).startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                                        @Override
                                        public void onActivityResult(int resultCode, Intent data) {
                                            boolean hasInstallPermission = activity.getPackageManager().canRequestPackageInstalls();
                                            if (hasInstallPermission) {
                                                installAPK(activity, apkPath);
                                            }
                                        }
                                    });
                                } else {
                                    // A plain FragmentActivity gets the result in its own
                                    // onActivityResult under request code 996, and no install
                                    // starts from here.
                                    activity.startActivityForResult(intent, INSTALL_PACKAGES_REQUEST_CODE);
                                }
                            }
                        }).create().show();
            }
        } else {
            // Before O there is no per-app install permission to check, so the APK is installed at
            // once.
            installAPK(activity, apkPath);
        }
    }

    /**
     * 安装 APK
     */
    public static void installAPK(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a non-activity context, such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(path);
        Uri fileUri;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            /**
             * 参数2，对应AndroidManifest中注册的provider的authorities
             */
            fileUri = FileProvider.getUriForFile(context, "com.dratanex.nas.fileprovider_ydc", file);
        } else {
            fileUri = Uri.fromFile(file);
        }

        // The read grant lets the package installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(fileUri,
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }


    /**
     * Parses the APK file without installing it. A missing or unparseable archive returns null
     * info, which gives 0, so callers treat it as older than any positive version.
     */
    public static long getApkInfoVersion(Context context, String filePath) {
        PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        long packageVersion = 0;
        if (packageInfo != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageVersion = packageInfo.getLongVersionCode();
            } else {
                packageVersion = packageInfo.versionCode;
            }
        }
        return packageVersion;
    }

}
