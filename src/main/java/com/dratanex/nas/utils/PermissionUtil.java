/*
 * Wraps runtime permission requests made through AndPermission and reports the results to a
 * PermissionCallback. requestPermissions explains the permissions in a dialog and, when a denied
 * permission is marked always denied, offers the system settings page. requestPermissionsQuietly
 * shows nothing and forwards both grant and denial to the callback.
 */
package com.dratanex.nas.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.elvishew.xlog.XLog;
import com.dratanex.nas.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class PermissionUtil {
    private static final String TAG = PermissionUtil.class.getSimpleName();
    /**
     * On denial this method does not call the callback; onPermissionFail is only called from
     * requestPermissionsQuietly. A null callback is allowed.
     */
    public static void requestPermissions(Context context, String[] permissions , PermissionCallback callback){
        XLog.d(TAG,"requestPermissions");
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        XLog.d(TAG,"getPermissionYes");
                        if (callback != null){
                            callback.onPermissionSuccess(data);
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        XLog.d(TAG,"getPermissionNo");
                        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                        if (AndPermission.hasAlwaysDeniedPermission(context, data)&&context instanceof Activity) {
                            // 这里使用一个Dialog展示没有这些权限应用程序无法继续运行，询问用户是否去设置中授权。
                            String hint = UIUtils.getString(R.string.message_permission_rationale,
                                    TextUtils.join("\n", Permission.transformText(context, data)));
                            // Unlike the rationale dialog, this one can be dismissed; choosing
                            // resume opens the app's settings with REQUEST_CODE_SETTING.
                            new AlertDialog.Builder(context)
                                    .setCancelable(true)
                                    .setTitle(R.string.permission_title_dialog)
                                    .setMessage(hint)
                                    .setPositiveButton(R.string.resume, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AndPermission.with((Activity) context)
                                                    .runtime()
                                                    .setting()
                                                    .start(REQUEST_CODE_SETTING);
                                        }
                                    })
                                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    }
                }).start();
    }


    /**
     * Grant and denial both reach the callback when it is non-null.
     */
    public static void requestPermissionsQuietly(Context context, String[] permissions , PermissionCallback callback){
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                        // Cancels the request at the rationale step, so this method never shows an
                        // explanation dialog.
                        executor.cancel();
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        XLog.d(TAG,"getPermissionYes");
                        if (callback != null){
                            callback.onPermissionSuccess(data);
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        XLog.d(TAG,"getPermissionNo");
                        if (callback != null){
                            callback.onPermissionFail(data);
                        }
                    }
                }).start();
    }

    /**
     * Lists the requested permissions by readable name, one per line. The dialog cannot be
     * cancelled by back or an outside touch, so the request goes on only through resume (execute)
     * or stops through cancel.
     */
    public static final class RuntimeRationale implements Rationale<List<String>> {

        @Override
        public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
            String hint = UIUtils.getString(R.string.message_permission_rationale,
                    TextUtils.join("\n", Permission.transformText(context, permissions)));

            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle(R.string.permission_title_dialog)
                    .setMessage(hint)
                    .setPositiveButton(R.string.resume, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executor.execute();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executor.cancel();
                        }
                    })
                    .show();
        }
    }
    /**
     * Request code passed when the denial dialog opens the settings page.
     */
    private static final int REQUEST_CODE_SETTING = 999;

    /**
     * Receives the granted or denied permission lists; each method is called only when a non-null
     * callback was supplied.
     */
    public interface PermissionCallback{
        void onPermissionSuccess(List<String> grantedPermission);
        void onPermissionFail(List<String> deniedPermissions);
    }
}
