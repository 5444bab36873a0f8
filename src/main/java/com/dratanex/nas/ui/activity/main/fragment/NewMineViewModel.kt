/*
 * Backs the user's "mine" screen: it fetches the current user, avatar, storage list, device system
 * info and firmware update data, starts a firmware upgrade, and sends factory-reset, reboot and
 * shutdown commands. Each request's callback posts its result into one of the MediatorLiveData
 * fields for the screen to observe. Every subscription goes through addDisposable, so the base
 * class holds it. Two RxBus listeners re-run the user or device queries when matching EventMsg
 * tags arrive. listenerUserChange must be called before queryCurrentUserInfo can download a
 * non-URL avatar, since only it sets cacheDirPath.
 */
package com.dratanex.nas.ui.activity.main.fragment

import android.app.Activity
import androidx.lifecycle.MediatorLiveData
import com.hjq.toast.ToastUtils
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexNasDataManager
import com.dratanex.DratanexServerDataManager
import com.dratanex.business_app.appmodel.DeviceDataBean
import com.dratanex.business_app.appmodel.RomInfoBean
import com.dratanex.business_app.appmodel.RomUpdateInfo
import com.dratanex.business_app.appmodel.StorageListResponseBean
import com.dratanex.business_app.appmodel.UserBean
import com.dratanex.business_app.apprequest.RomUpdateCheckRequest
import com.dratanex.nas.R
import com.dratanex.nas.event.EventMsg
import com.dratanex.nas.ui.activity.baidu.base.BaseCallbackViewModel
import com.dratanex.nas.utils.ErrorMessageUtil
import com.dratanex.nas.utils.RxBus
import io.reactivex.functions.Consumer

class NewMineViewModel : BaseCallbackViewModel() {

    /**
     * Cache dir path, set only by listenerUserChange. getPortrait reads it, so listenerUserChange
     * must run before any avatar download, or this lateinit throws.
     */
    private lateinit var cacheDirPath: String;

    var userBeanLD = MediatorLiveData<UserBean>();
    /**
     * Carries either the raw image String when it starts with "http" or the object returned by
     * downloadUserPortrait, so observers must handle both types.
     */
    var updateAvatarLD = MediatorLiveData<Any>();
    var loadStorageBeanLD = MediatorLiveData<StorageListResponseBean>();
    var loadDeviceDataBeanLD = MediatorLiveData<DeviceDataBean>();
    var updateRomInfoLD = MediatorLiveData<RomInfoBean>();
    var updateRomInfoErrLD = MediatorLiveData<String>();
    /**
     * Set to true when getRomUpdateInfo, romUpdateCheckFromCloud or updateServer starts, and back
     * to false on both the success and error paths of each.
     */
    var showDialogLD = MediatorLiveData<Boolean>();
    /**
     * Holds true after a successful upgrade request or an error message String on failure, with ""
     * if the mapper returned null; observers tell the outcomes apart by type.
     */
    var updateServerResultLD = MediatorLiveData<Any>();
    var romUpdateCheckCloudResultLD = MediatorLiveData<RomUpdateInfo>();

    /**
     * Records the cache directory for avatar downloads and subscribes to user-update events.
     */
    fun listenerUserChange(activity: Activity) {
        this.cacheDirPath = activity.cacheDir.path;
        addDisposable(
            RxBus.getInstance().toObservable(EventMsg::class.java, Consumer {
                if ("EVENT_USER_INFO_UPDATE" == it.tag) {
                    var dratanexServerDataManager = DratanexServerDataManager.getInstance();
                    // Refreshes the user only in online login mode; other login types ignore the
                    // event.
                    if (DratanexServerDataManager.DEVICE_LOGIN_TYPE_ONLINE == dratanexServerDataManager.getDeviceLoginType()) {
                        queryCurrentUserInfo();
                    }
                }
            })
        );
    }

    fun queryCurrentUserInfo() {
        addDisposable(
            DratanexNasClient.APP.queryUserDetail(
                setCallback(
                    { code, message -> }, { data ->
                        var userBean = if (!data?.phoneNo.isNullOrEmpty()) {
                            data;
                        } else {
                            null;
                        }
                        // Null data or an empty phoneNo gives null, so nothing is posted, no
                        // avatar is fetched and the shared userInfo keeps its old value.
                        if (userBean != null) {
                            userBeanLD.postValue(userBean);
                            execAvatar(userBean.uid, userBean.image);
                            val dataManager = DratanexNasDataManager.getInstance();
                            // Stores the bean in the shared DratanexNasDataManager so code outside
                            // this ViewModel sees the refreshed user.
                            dataManager.userInfo = userBean;
                        }
                    }))
        );
    }

    private fun execAvatar(userId: Int, image: String?) {
        // A null or empty image posts nothing, so any avatar shown earlier stays in place.
        if (!image.isNullOrEmpty()) {
            if (image.startsWith("http")) {
                updateAvatarLD.postValue(image);
            } else {
                getPortrait(userId, image);
            }
        }
    }

    /**
     * Downloads the portrait into cacheDirPath; download errors are ignored and no avatar update
     * is posted.
     */
    private fun getPortrait(userId: Int, path: String) {
        addDisposable(
            DratanexNasClient.APP.downloadUserPortrait(userId, path, cacheDirPath, setCallback(
                { code, message ->

                }, { file ->
                    updateAvatarLD.postValue(file)
                })
            ));
    }

    fun loadStorage() {
        // Errors and null data post nothing, so the observer keeps its previous storage value.
        addDisposable(DratanexNasClient.FILE.getStorages(setCallback({ code, message -> }, { data ->
            if (data != null) {
                loadStorageBeanLD.postValue(data);
            }
        })));
    }

    /**
     * Re-queries system info on each EVENT_DEVICE_INFO_UPDATE event, with no login-type check.
     */
    fun listenerDeviceChange() {
        addDisposable(
            RxBus.getInstance().toObservable(EventMsg::class.java, Consumer {
                if ("EVENT_DEVICE_INFO_UPDATE" == it.tag) {
                    querySysInfo();
                }
            })
        );
    }

    fun querySysInfo() {
        addDisposable((DratanexNasClient.FILE.getSysInfo(setCallback({ code, message -> }, { data ->
            if (data != null) {
                loadDeviceDataBeanLD.postValue(data);
            }
        }))));
    }

    fun getRomUpdateInfo() {
        showDialogLD.postValue(true);
        addDisposable(DratanexNasClient.FILE.getRomUpdateInfo(setCallback({ code, message ->
            dealWithError(code, message, errorAction = {
                showDialogLD.postValue(false);
                var errMessage: String;
                if (code == null) {
                    // A null code means no server code was returned, so the message is mapped as
                    // an HTTP failure; otherwise the server code is mapped.
                    errMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(message);
                } else {
                    errMessage = ErrorMessageUtil.getServerErrorMessage(code);
                }
                updateRomInfoErrLD.postValue(errMessage);
            })
        }, { data ->
            showDialogLD.postValue(false);
            // With null data the dialog is still hidden but nothing is posted to either result
            // field.
            if (data != null) {
                updateRomInfoLD.postValue(data);
            }
        })));
    }


    /**
     *  去云端检查固件版本
     */
    fun romUpdateCheckFromCloud(romUpdateCheckRequest: RomUpdateCheckRequest) {
        // On error this path only hides the dialog; unlike getRomUpdateInfo it posts no error
        // message.
        showDialogLD.postValue(true);
        addDisposable(
            DratanexNasClient.APP.romUpdateCheck(romUpdateCheckRequest, setCallback({ code, message ->
                showDialogLD.postValue(false);
            }, { data ->
                showDialogLD.postValue(false);
                if (data != null) {
                    romUpdateCheckCloudResultLD.postValue(data);
                }
            }))
        );
    }


    fun updateServer() {
        showDialogLD.postValue(true);
        addDisposable(
            DratanexNasClient.FILE.upgradeRom(setCallback({ code, message ->
                dealWithError(code, message, errorAction = {
                    showDialogLD.postValue(false);
                    var errMessage: String?;
                    if (code == null) {
                        errMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(message);
                    } else {
                        errMessage = ErrorMessageUtil.getServerErrorMessage(code);
                    }
                    updateServerResultLD.postValue(errMessage ?: "");
                })
            }, { data ->
                showDialogLD.postValue(false);
                // Posts true whatever data holds, so any successful callback counts as success.
                updateServerResultLD.postValue(true);
            })));
    }

    //恢复出厂
    fun nasDeviceFactory() {
        // Only a success handler is passed, and its toast is the only feedback this method gives.
        addDisposable((DratanexNasClient.FILE.nasFactory(setCallback { data: Any ->
            ToastUtils.show(R.string.factory_nas_success)
        })));
    }

    //重启设备
    fun nasDeviceReboot() {
        addDisposable((DratanexNasClient.FILE.nasReboot(setCallback { data: Any ->
            ToastUtils.show(R.string.reboot_nas_success)
        })));
    }

    //关闭设备
    fun nasDeviceShutdown() {
        addDisposable((DratanexNasClient.FILE.nasShutdown(setCallback { data: Any ->
            ToastUtils.show(R.string.shutdown_nas_success)
        })));
    }
}
