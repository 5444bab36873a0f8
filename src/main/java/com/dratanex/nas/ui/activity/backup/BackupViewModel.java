/*
 * Backs the backup settings screen with two-way observable switches, live values for disks and
 * folders, and a live backup status. Each toggle flips its observable field, writes the new value
 * into the UserBackupConfig from the BackupStateManager, and saves it. loadData fills the switches
 * and the chosen disk from the saved config, then registers a listener that posts every state
 * change to backupStatus; stopLoadData clears that listener, so the two should be called as a
 * pair. The disk list comes from the storage request and is filtered before it is published; the
 * folder lists come from the backup manager's callback and are delivered with postValue.
 */
package com.dratanex.nas.ui.activity.backup;

import android.app.Application;
import android.util.Log;

import com.lzy.okserver.Transfer;
import com.lzy.okserver.backup.BackupDiskBean;
import com.lzy.okserver.backup.BackupState;
import com.lzy.okserver.backup.BackupStateManager;
import com.lzy.okserver.backup.BackupTaskConstraint;
import com.lzy.okserver.backup.ConstraintReason;
import com.lzy.okserver.backup.UserBackupConfig;
import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvvm.callback.databind.BooleanObservableField;
import com.dratanex.base.mvvm.callback.livedata.UnPeekLiveData;
import com.dratanex.business_app.appmodel.PartitionInfoBean;
import com.dratanex.business_app.appmodel.StorageInfoBean;
import com.dratanex.business_app.appmodel.StorageListResponseBean;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.nas.task.TransportHelper;
import com.dratanex.nas.ui.activity.transport.BaseLoadingScopeViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * The inherited loadingChange fields drive the loading dialog, and onScopeStart is handed the
 * request that getStorages returns.
 */
public class BackupViewModel extends BaseLoadingScopeViewModel {
    private final static String TAG = "BackupViewModel";
    public BooleanObservableField autoBackupSwitch = new BooleanObservableField();
    public BooleanObservableField autoBackupAllowMobileNetworkSetting = new BooleanObservableField();
    public BooleanObservableField wxAutoBackupSwitch = new BooleanObservableField();
    public BooleanObservableField disallowBatterySwitch = new BooleanObservableField();
    /**
     * Pairs the current backup state with the constraint reason behind it; loadData sets it
     * directly once, and the listener then posts each change.
     */
    public UnPeekLiveData<Pair<BackupState, ConstraintReason>> backupStatus = new UnPeekLiveData<>();
    /**
     * Null is allowed here so onError can publish null, which is distinct from an empty list
     * meaning that no disk qualified.
     */
    public UnPeekLiveData<List<StorageInfoBean>> storageList = new UnPeekLiveData.Builder<List<StorageInfoBean>>().setAllowNullValue(true).create();
    public UnPeekLiveData<List<String>> folderPathList = new UnPeekLiveData.Builder<List<String>>().setAllowNullValue(true).create();
    /**
     * Holds null when the task constraint reports a disk error or no disk has been saved;
     * changeAutoBackupStatus reads this to decide whether to reload disks.
     */
    public UnPeekLiveData<BackupDiskBean> backupDisk = new UnPeekLiveData.Builder<BackupDiskBean>().setAllowNullValue(true).create();
    /**
     * Filled from the same getBackupFolderList source as folderPathList, but kept separate so each
     * caller's observers get only their own result.
     */
    public UnPeekLiveData<List<String>> hasAddBackupPathList = new UnPeekLiveData.Builder<List<String>>().setAllowNullValue(true).create();

    private BackupStateManager mBackupStateManager;

    public UnPeekLiveData<List<StorageInfoBean>> getStorageList() {
        return storageList;
    }

    public BackupViewModel(Application application) {
        super(application);
        // Taken once here and reused by every toggle; loadData and stopLoadData fetch the manager
        // from the Transfer instance again when they set its listener.
        mBackupStateManager = Transfer.Companion.getInstance().getBackupStateManager();
    }

    /**
     * Shows the dialog, then hides it on both success and error, so the dialog does not stay open
     * whichever way the request ends.
     */
    public void getBackupDiskList() {
        loadingChange.showDialog.setValue("加载中...");
        onScopeStart(DratanexNasClient.FILE.getStorages(new UGCallBack<StorageListResponseBean>() {

            @Override
            public void onSuccess(StorageListResponseBean storageListResponseBean) {
                List<StorageInfoBean> disks = new ArrayList<>();
                if (storageListResponseBean != null && storageListResponseBean.getStorages().size() > 0) {
                    for (StorageInfoBean storageInfoBean : storageListResponseBean.getStorages()) {
                        // Copies each storage's type onto its partitions, so every partition
                        // carries its parent's type after this pass, including partitions of
                        // storages filtered out below.
                        if (storageInfoBean.getPartitions() != null) {
                            for (PartitionInfoBean partitionInfoBean : storageInfoBean.getPartitions()) {
                                partitionInfoBean.setType(storageInfoBean.getType());
                            }
                        }
                        // Keeps a storage only if its status is not 1, its type is 1, 3 or 4, and
                        // it has at least one partition; for example, a type 3 storage with an
                        // empty partition list is dropped.
                        if (storageInfoBean.getStatus() != 1 && (storageInfoBean.getType() == 1 || storageInfoBean.getType() == 3 || storageInfoBean.getType() == 4) && storageInfoBean.getPartitions() != null && storageInfoBean.getPartitions().size() > 0) {
                            disks.add(storageInfoBean);
                        }
                    }
                }
                // Hides the dialog before publishing, so observers reacting to storageList never
                // see it still showing.
                loadingChange.dismissDialog.setValue(true);
                storageList.setValue(disks);
            }

            @Override
            public void onError(String s, Throwable e) {
                loadingChange.dismissDialog.setValue(true);
                storageList.setValue(null);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * The field is flipped and the config saved before the manager is told to turn the switch on
     * or off, so the saved config already holds the new value when that call runs.
     */
    public void changeAutoBackupStatus() {
        boolean switchState = !autoBackupSwitch.get();
        autoBackupSwitch.set(switchState);
        UserBackupConfig userBackupConfig = mBackupStateManager.getUserConfig();
        userBackupConfig.setAutoBackup(switchState);
        mBackupStateManager.saveUserBackupConfig(userBackupConfig);
        BackupTaskConstraint constraint = mBackupStateManager.getUserBackupTaskConstraint();
        // When the switch has just been turned on but no usable disk is known (none set, or a disk
        // error), the disk list is fetched so a disk can be picked.
        if (autoBackupSwitch.get() && (backupDisk.getValue() == null || constraint.getDiskError())) {
            getBackupDiskList();
        }
        if (switchState) {
            mBackupStateManager.turnOnAutoBackupSwitch();
        } else {
            mBackupStateManager.turnOffAutoBackupSwitch();
        }
    }

    /**
     * Follows the same flip, save, then notify order as changeAutoBackupStatus, but it does no
     * disk check.
     */
    public void changeWxAutoBackupStatus() {
        boolean switchState = !wxAutoBackupSwitch.get();
        wxAutoBackupSwitch.set(switchState);
        UserBackupConfig userBackupConfig = mBackupStateManager.getUserConfig();
        userBackupConfig.setWxAutoBackup(switchState);
        mBackupStateManager.saveUserBackupConfig(userBackupConfig);
        if (switchState) {
            mBackupStateManager.turnOnWxBackupSwitch();
        } else {
            mBackupStateManager.turnOffWxBackupSwitch();
        }
    }

    /**
     * Only flips and saves the setting; unlike the backup switches, it makes no manager call
     * afterwards.
     */
    public void changeBackupMobileNetwork() {
        boolean autoBackupMobileNetwork = !autoBackupAllowMobileNetworkSetting.get();
        autoBackupAllowMobileNetworkSetting.set(autoBackupMobileNetwork);
        UserBackupConfig userBackupConfig = mBackupStateManager.getUserConfig();
        userBackupConfig.setAllowMobileNewWork(autoBackupMobileNetwork);
        mBackupStateManager.saveUserBackupConfig(userBackupConfig);
    }

    /**
     * postValue lets the callback run on any thread; the dismiss is posted even when showLoading
     * is false and no dialog was shown.
     */
    public void getBackupFolderList(boolean showLoading) {
        if (showLoading) {
            loadingChange.showDialog.setValue("加载中...");
        }
        Transfer.Companion.getInstance().getBackupManager().getBackupFolderList(folderPanthList -> {
            loadingChange.dismissDialog.postValue(true);
            folderPathList.postValue(folderPanthList);
        });
    }

    /**
     * Same request as getBackupFolderList, but the result goes to hasAddBackupPathList instead.
     */
    public void getHasBackupFolderList(boolean showLoading) {
        if (showLoading) {
            loadingChange.showDialog.setValue("加载中...");
        }
        Transfer.Companion.getInstance().getBackupManager().getBackupFolderList(folderPanthList -> {
            loadingChange.dismissDialog.postValue(true);
            hasAddBackupPathList.postValue(folderPanthList);
        });
    }

    public void loadData() {
        UserBackupConfig userBackupConfig = mBackupStateManager.getUserConfig();
        BackupTaskConstraint constraint = mBackupStateManager.getUserBackupTaskConstraint();
        // A disk error hides the saved disk by publishing null, even though the config still holds
        // one.
        if (!constraint.getDiskError()) {
            backupDisk.setValue(userBackupConfig.getDiskBean());
        } else {
            backupDisk.setValue(null);
        }
        autoBackupSwitch.set(userBackupConfig.getAutoBackup());
        autoBackupAllowMobileNetworkSetting.set(userBackupConfig.getAllowMobileNewWork());
        wxAutoBackupSwitch.set(userBackupConfig.getWxAutoBackup());
        disallowBatterySwitch.set(userBackupConfig.getDisallowLowBatteryBackup());
        // Seeds backupStatus with the current state, so the screen shows a value before the first
        // listener callback arrives.
        backupStatus.setValue(new Pair<>(mBackupStateManager.getBackState(),mBackupStateManager.getConstraintReason()));
        // Replaces any earlier listener on the manager; the callback posts because it may not run
        // on the main thread.
        Transfer.Companion.getInstance().getBackupStateManager().setListener((state, reason) -> {
            Log.d(TAG, "state:" + state + " reason:" + reason);
            backupStatus.postValue(new Pair<>(state, reason));
        });
    }

    public void addBackupFolder(String path) {
        Log.d(TAG, "addBackupFolder:" + path);
        // Queues a backup task for this folder, passing null as the helper's second argument.
        TransportHelper.addFolderBackupTask(path, null);
    }

    /**
     * Publishes the new disk before saving it to the manager; postValue makes the update
     * asynchronous, so a read right after this call may still see the old value.
     */
    public void saveBackupDisk(BackupDiskBean backupDiskBean) {
        backupDisk.postValue(backupDiskBean);
        mBackupStateManager.saveBackupDiskBean(backupDiskBean);
    }

    public void stopLoadData() {
        // Clearing the listener stops state changes from reaching this view model after the screen
        // is done with it.
        Transfer.Companion.getInstance().getBackupStateManager().setListener(null);
    }

    /**
     * Same flip-and-save pattern as changeBackupMobileNetwork, with no manager call afterwards.
     */
    public void changeBackupLowBatterySetting() {
        boolean disallowLowBatteryBackup = !disallowBatterySwitch.get();
        disallowBatterySwitch.set(disallowLowBatteryBackup);
        UserBackupConfig userBackupConfig = mBackupStateManager.getUserConfig();
        userBackupConfig.setDisallowLowBatteryBackup(disallowLowBatteryBackup);
        mBackupStateManager.saveUserBackupConfig(userBackupConfig);
    }
}
