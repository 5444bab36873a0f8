/*
 * Asks the device whether a firmware update is available and offers it on whatever activity is on
 * top. Checks do not overlap and do not start within 5 seconds of the previous start, and because
 * this state is static, the limit is shared by all instances. A found update shows a dialog after
 * 2 seconds, retrying every 500 ms until a suitable activity is on top. Confirming requests the
 * upgrade and opens the upgrade screen.
 */
package com.dratanex.nas.command;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.elvishew.xlog.XLog;
import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.business_app.appmodel.RomInfoBean;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.dialog.UpdateInfoDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.manager.ActivityStackManager;
import com.dratanex.nas.ui.activity.guide.WelcomeActivity;
import com.dratanex.nas.ui.activity.main.upgrade.FirmwareUpgradeActivity;
import com.dratanex.nas.utils.DateFormatUtil;
import com.dratanex.nas.utils.ErrorMessageUtil;
import com.dratanex.nas.utils.Formatter;
import com.dratanex.nas.utils.UIUtils;

public class UpdateRomRunnable implements Runnable {
	/**
	 * Time in milliseconds when the last check was started; it is updated only when a request is
	 * actually sent.
	 */
	private static long lastRequestTime;
	/**
	 * True while a check is running; only onCompleted clears it.
	 */
	private static volatile boolean inCheckServerUpdate;

	/**
	 * Set after any successful response, even one with no new version.
	 */
	public static boolean hasCheckServerUpdate;

	@Override
	public void run() {
		// The checks run in order: in progress, 5000 ms window, then device present. A run 3000 ms
		// after the last start returns, while one at 6000 ms goes ahead once the earlier check has
		// completed.
		if (inCheckServerUpdate) return;
		if(System.currentTimeMillis()-lastRequestTime<1000*5)
			return;
		if (DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean() == null) {
			return;
		}
		inCheckServerUpdate = true;
		lastRequestTime=System.currentTimeMillis();
		checkUpdateInfo();


	}

	private void checkUpdateInfo() {
		// This request is not registered with any activity, and onError is empty, so failures show
		// nothing to the user.
		DratanexNasClient.FILE.getRomUpdateInfo(new UGCallBack<RomInfoBean>() {
			@Override
			public void onCompleted() {
				inCheckServerUpdate = false;
			}

			@Override
			public void onSuccess(RomInfoBean body) {
				XLog.d(body);
				if (body != null && !TextUtils.isEmpty(body.getVersionName())) {
					showUpdateDialog(body);
				}
				hasCheckServerUpdate = true;
			}

			@Override
			public void onError(String serverMessage, Throwable e) {
			}
		});
	}

	private void showUpdateDialog(RomInfoBean body) {
		UIUtils.postDelayed(new Runnable() {

			@Override
			public void run() {
				Activity topActivity = ActivityStackManager.getInstance().getTopActivity();

				// The dialog waits for a live FragmentActivity other than WelcomeActivity.
				// Otherwise the same runnable is posted again 500 ms later, with no limit on
				// retries.
				if (topActivity != null && !topActivity.isFinishing() && topActivity instanceof FragmentActivity
						&& !(topActivity instanceof WelcomeActivity)) {
					long size = 0;
					try {
						size = Double.valueOf(body.getSize() * 1024.0).longValue();
					} catch (Exception e) {
					}

					UpdateInfoDialog.Builder builder = new UpdateInfoDialog.Builder(((FragmentActivity) topActivity)).setTitle(UIUtils.getString(R.string.firmware_version_upgrade)).setVersion(body.getVersionName()).setUpdateText(DateFormatUtil.formatDateCN(body.getPubtime())).setMessage(body.getDesc()).setCancelable(false).setListener(new UpdateInfoDialog.OnListener() {

						@Override
						public void onConfirm(Dialog dialog) {
							// The upgrade uses the activity captured when the dialog was built,
							// not whichever activity is on top later.
							doUpdateWork(topActivity);
						}

						@Override
						public void onCancel(Dialog dialog) {
							ToastUtils.show(R.string.firmware_version_upgrade_in_mine);
						}
					});
					builder.setPkgSize(size > 0 ? Formatter.formatFileSize(UIUtils.getContext(), size) : "");
					builder.create().show();
				} else {
					XLog.d("serverLogoutDialogRunnable: 500毫秒之后重试");
					UIUtils.postDelayed(this, 500);
				}
			}
		}, 2000);
	}

	private void doUpdateWork(Activity topActivity) {
		DratanexNasClient.FILE.upgradeRom(new UGCallBack<Object>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onSuccess(Object object) {
				XLog.d(object);
				// 打开升级界面
				FirmwareUpgradeActivity.Companion.launch(topActivity);
			}

			@Override
			public void onError(String serverMessage, Throwable e) {
				if (e instanceof RxNetException && ((RxNetException) e).handled) {
					return;
				}
				String msg;
				if (serverMessage == null) {
					msg = ErrorMessageUtil.getHttpExceptionErrorMessage(e);//其他异常的错误提示
				} else {
					msg = ErrorMessageUtil.getServerErrorMessage(serverMessage);//服务器返回的错误提示
				}
				if (!TextUtils.isEmpty(msg)) {

					ToastUtils.show(msg);
				} else {
					// When no error message can be resolved, the generic upgrade failure text is
					// shown instead.
					ToastUtils.show(R.string.upgrade_failed);
				}
			}
		});
	}


}
