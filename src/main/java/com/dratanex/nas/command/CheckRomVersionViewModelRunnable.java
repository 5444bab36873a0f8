/*
 * Checks whether the connected device's firmware build number is below a required minimum and, if
 * it is, leads the user into a firmware upgrade. run goes ahead only when a current device is
 * known. getSysInfo reads the number after the last dot of the server version and then either
 * notifies the listener with tag or shows an upgrade prompt. Confirming the prompt leads through
 * checkUpdateInfo, showUpdateDialog and doUpdateWork, and each request is registered through
 * topActivity.addDispose. romUpdateCheckFromCloud is separate and compares against
 * mCurrentVersionNo, which only getSysInfo sets.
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
import com.dratanex.base.mvvm.activity.BaseVmActivity;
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

public class CheckRomVersionViewModelRunnable implements Runnable{
	private BaseVmActivity topActivity;
	/**
	 * Minimum build number the device must have; a lower parsed number triggers the upgrade
	 * prompt.
	 */
	private int mRequestVersionNo;
	/**
	 * Build number parsed from the device; it stays 0 until getSysInfo succeeds with a numeric
	 * suffix.
	 */
	private int mCurrentVersionNo;
	private String model;
	RomVersionLatestListener romVersionLatestListener;
	String tag;
	/**
	 * The listener stays null here unless setRomVersionLatestListener is called, so the up-to-date
	 * paths then do nothing.
	 */
	public CheckRomVersionViewModelRunnable(int mRequestVersionNo, BaseVmActivity topActivity, String tag) {
		this.mRequestVersionNo = mRequestVersionNo;
		this.topActivity = topActivity;
		this.tag=tag;
	}

	/**
	 * tag is never set by this constructor, so the listener is always called with null.
	 */
	public CheckRomVersionViewModelRunnable(int mRequestVersionNo, BaseVmActivity topActivity, RomVersionLatestListener romVersionLatestListener) {
		this.mRequestVersionNo = mRequestVersionNo;
		this.topActivity = topActivity;
		this.romVersionLatestListener=romVersionLatestListener;
	}

	@Override
	public void run() {
		// With no current device, nothing is requested and the listener is not called.
		if(DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean() == null){
			return;
		}
		getSysInfo();
	}

	private void getSysInfo() {
		topActivity.addDispose(DratanexNasClient.FILE.getSysInfo(new UGCallBack<DeviceDataBean>() {

			@Override
			public void onCompleted() {

			}
			@Override
			public void onSuccess(DeviceDataBean bean) {
				if (bean != null) {
					model=bean.getModel();
                    // String concatenation turns a null version into "null", which has no dot and
                    // so falls through to the listener branch.
                    String currentVersion=bean.getServerVersion()+"";
                    if(currentVersion.lastIndexOf(".")!=-1){
                        // For "1.2.305" this takes "305"; a trailing dot yields an empty string,
                        // which is handled below.
                        String nas_version = currentVersion.substring(currentVersion.lastIndexOf(".") + 1);
						Log.i("YQBFF", "firmware = "+bean.getServerVersion()+" nas_version = "+nas_version);
                        if(!TextUtils.isEmpty(nas_version)){
							int versionNo;
							try{
							  versionNo=Integer.valueOf(nas_version);
							}catch(Exception e){//说明不是数字
								if(getRomVersionLatestListener()!=null)
									getRomVersionLatestListener().onRomVersionLatest(tag);
							    return;
							}
							mCurrentVersionNo=versionNo;
							// For example, 305 against a required 310 shows the prompt, while 310
							// or higher notifies the listener instead.
							if(mCurrentVersionNo<mRequestVersionNo){
								new MessageDialog.Builder(topActivity, MessageDialog.DialogColorEnum.BLACK_GREEN)
										// 标题可以不用填写
										.setTitle(UIUtils.getString(R.string.app_smb_settings_rom_faile_title))
										// 内容必须要填写
										.setMessage(UIUtils.getString(R.string.app_smb_settings_rom_fail_content))
										// 确定按钮文本
										.setRight(UIUtils.getString(R.string.app_smb_settings_rom_fail_upgrade))
										.setLeft(UIUtils.getString(R.string.cancel))
										.setListener(new MessageDialog.OnListener() {

											@Override
											public void onRight(Dialog dialog) {
											    ServerUserLoginResultBean serverLoginUserInfo=DratanexServerDataManager.getInstance().getServerLoginUserInfo();
												// The update check runs only when there is no login
												// info or the role is 1; any other role gets a toast
												// and no request.
												if(serverLoginUserInfo==null||serverLoginUserInfo.getRole()==1){
													checkUpdateInfo();
												}else{
													ToastUtils.show(R.string.app_smb_settings_contract_admin);
												}
											}

											@Override
											public void onLeft(Dialog dialog) {
												// 点击取消后不进行任何操作，直接关闭弹窗
											}

										}).show();
							}else{
								if(getRomVersionLatestListener()!=null)
								getRomVersionLatestListener().onRomVersionLatest(tag);
							}
                        }else{
							if(getRomVersionLatestListener()!=null)
								getRomVersionLatestListener().onRomVersionLatest(tag);
						}
                    }else {
						if(getRomVersionLatestListener()!=null)
							getRomVersionLatestListener().onRomVersionLatest(tag);
					}

				}
			}

			@Override
			public void onError(String serverMessage, Throwable e) {
				// Errors already flagged as handled produce no toast; otherwise a server message
				// is preferred over the exception's message.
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

				}
			}
		}));
	}

	private void checkUpdateInfo() {
		topActivity.addDispose(DratanexNasClient.FILE.getRomUpdateInfo(new UGCallBack<RomInfoBean>() {

			@Override
			public void onCompleted() {

			}
			@Override
			public void onSuccess(RomInfoBean body) {
				XLog.d(body);
				// A null body is reported as no new version.
				if (body == null) {
					ToastUtils.show(UIUtils.getString(R.string.app_no_new_version));
					return;
				}
				if (body != null && !TextUtils.isEmpty(body.getVersionName())) {
					showUpdateDialog(body);
				} else {
					if (body != null) {
						// With no version name, a non-empty getVersionNoDownloading value shows a
						// dialog with only a confirm button; otherwise the user gets the
						// no-new-version toast.
						if (!TextUtils.isEmpty(body.getVersionNoDownloading())) {
							new MessageDialog.Builder(topActivity, MessageDialog.DialogColorEnum.BLACK_GREEN)
									// 标题可以不用填写
									// 内容必须要填写
									.setMessage(UIUtils.getString(R.string.app_smb_settings_newversion_is_downing))
									// 确定按钮文本
									.setRight(UIUtils.getString(R.string.confirm))
									.setLeft(null)
									.show();
						} else {
							ToastUtils.show(UIUtils.getString(R.string.app_no_new_version));
						}

					}
				}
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

				}
			}
		}));
	}
	/**
	 * A null result does nothing. If getSysInfo has not yet set mCurrentVersionNo, it is still 0,
	 * so any positive cloud version number shows the dialog.
	 */
	public void romUpdateCheckFromCloud(RomUpdateCheckRequest updateCheckRequest) {
		topActivity.addDispose(DratanexNasClient.APP.romUpdateCheck(updateCheckRequest,new UGCallBack<RomUpdateInfo>() {

			@Override
			public void onCompleted() {

			}
			@Override
			public void onSuccess(RomUpdateInfo romUpdateInfo) {
				if(romUpdateInfo!=null){
					// A current build equal to or above the cloud version counts as having no new
					// version.
					if(mCurrentVersionNo>=romUpdateInfo.getVersionNo()){
						ToastUtils.show(R.string.app_smb_settings_no_new_version);
					}else{
						new MessageDialog.Builder(topActivity, MessageDialog.DialogColorEnum.BLACK_GREEN)
								// 标题可以不用填写
								// 内容必须要填写
								.setMessage(UIUtils.getString(R.string.app_smb_settings_newversion_is_downing))
								// 确定按钮文本
								.setRight(UIUtils.getString(R.string.confirm))
								.setLeft(null)
								.show();
					}
				}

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

				}
			}
		}));
	}
	private void showUpdateDialog(RomInfoBean body) {
		// The dialog is posted with zero delay, so run checks again that topActivity is present
		// and not finishing before it shows anything.
		UIUtils.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (topActivity != null&&!topActivity.isFinishing()) {
					// A topActivity that is not a FragmentActivity gets no dialog.
					if (!(topActivity instanceof FragmentActivity)) {
						return;
					}

					long size = 0;
					try {
						// The size is multiplied by 1024 and truncated, so 1.5 becomes 1536. Any
						// exception leaves it at 0.
						size = Double.valueOf(body.getSize() * 1024.0).longValue();
					} catch (Exception e) {
					}

					UpdateInfoDialog.Builder builder = new UpdateInfoDialog.Builder(topActivity).setTitle(UIUtils.getString(R.string.firmware_version_upgrade)).setVersion(body.getVersionName()).setUpdateText(DateFormatUtil.formatDateCN(body.getPubtime())).setMessage(body.getDesc()).setCancelable(false).setListener(new UpdateInfoDialog.OnListener() {

						@Override
						public void onConfirm(Dialog dialog) {
							doUpdateWork();
						}

						@Override
						public void onCancel(Dialog dialog) {
							// Cancelling only shows a toast and sends no request.
							ToastUtils.show(R.string.firmware_version_upgrade_in_mine);
						}
					});
					// A size of 0 or less shows an empty package size instead of a formatted one.
					builder.setPkgSize(size > 0 ? Formatter.formatFileSize(UIUtils.getContext(), size) : "");
					builder.create().show();
				}

			}
		}, 0);
	}

	private void doUpdateWork() {
		// On success the upgrade screen opens over topActivity. On failure a toast shows the
		// resolved message, or the generic upgrade_failed text when that message is empty.
		topActivity.addDispose(DratanexNasClient.FILE.upgradeRom(new UGCallBack<Object>() {
			@Override
			public void onCompleted() {

			}
			@Override
			public void onSuccess(Object object) {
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
					ToastUtils.show(R.string.upgrade_failed);
				}
			}
		}));
	}



	public RomVersionLatestListener getRomVersionLatestListener() {
		return romVersionLatestListener;
	}

	public void setRomVersionLatestListener(RomVersionLatestListener romVersionLatestListener) {
		this.romVersionLatestListener = romVersionLatestListener;
	}


	// 版本已经是最新版本了
	public interface RomVersionLatestListener{
		 /**
		  * Called with tag when the device is not below the required build or its build number
		  * cannot be parsed.
		  */
		 void onRomVersionLatest(String tag);
	}

}
