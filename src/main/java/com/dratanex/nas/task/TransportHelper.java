/*
 * Builds RoomOkTask records with their RoomProgress children for downloads and uploads, and passes
 * them to the Transfer singleton's download and upload managers. It also resets, restores, starts
 * and stops all tasks, and forwards backup and mobile-data settings. Every task is scoped to the
 * current owner from getTaskBelong and tagged through generateTransportUniqueKey, whose random
 * suffix makes each call distinct. A folder download first asks the server for the folder's
 * listing and builds its tasks only in the callback. Single files are built at once and batched
 * into one addTasks call.
 */
package com.dratanex.nas.task;

import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.utils.MD5Util;
import com.lzy.okserver.OnGetObjectListener;
import com.lzy.okserver.Transfer;
import com.lzy.okserver.TransferConfig;
import com.lzy.okserver.backup.UserBackupConfig;
import com.lzy.okserver.roomdb.RoomOkTask;
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress;
import com.lzy.okserver.roomdb.RoomOkTaskKind;
import com.lzy.okserver.roomdb.RoomOkTaskType;
import com.lzy.okserver.roomdb.RoomProgress;
import com.orhanobut.hawk.Hawk;
import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexNasConstants;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.business_app.appmodel.FolderListFileBean;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.networkstatus.type.NetType;
import com.dratanex.nas.utils.DeviceStatusManager;
import com.dratanex.nas.utils.thread.DevThreadManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class TransportHelper {
    private static final String TAG = "TransportHelper";

    // ================================= 下载 ::

    public static void addDownloadFolderTask(String _remoteFullPath, String _uuid, FolderListFileBean folderListFileBean) {
        // Does nothing when the bean or its list is null. Example: "/a/b/photos" gives
        // parentRemotePath "/a/b/", tagNameLocalPath "photos", and a parent target of
        // "<downloads>/photos".
        if (folderListFileBean != null && folderListFileBean.getList() != null) {
            List<FolderListFileBean.FileBean> fileList = folderListFileBean.getList();
            // With no separator in the path, lastIndexOf is -1, so parentRemotePath is empty and
            // tagNameLocalPath is the whole path.
            String parentRemotePath = _remoteFullPath.substring(0, _remoteFullPath.lastIndexOf(File.separator) + 1);
            String localPath = TransferConfig.Companion.getInstance().getDownloadFolders();
            String tagNameLocalPath = _remoteFullPath.substring(parentRemotePath.length());

            String tag = generateTransportUniqueKey(getTaskBelong(), localPath, _remoteFullPath, _uuid, "download_folder");
            RoomOkTask parentTask = new RoomOkTask(tag, getTaskBelong(), true,
                    tagNameLocalPath,
                    _remoteFullPath,
                    new File(localPath, tagNameLocalPath).getAbsolutePath(), _uuid);

            parentTask.taskType = RoomOkTaskType.HTTP_DOWNLOAD;
            parentTask.taskKindClass = RoomOkTaskKind.FOLDER;

            parentTask.priority = 0;
            parentTask.status = 0;
            parentTask.date = System.currentTimeMillis();
            // Children created below link back to this parent through this MD5 of the parent tag.
            parentTask.childTaskId = MD5Util.GetMD5Code(parentTask.tag);
            RoomOkTaskAndProgress parentTaskAndProgress = new RoomOkTaskAndProgress(parentTask, new ArrayList<RoomProgress>());
            try {
                for (FolderListFileBean.FileBean fileBean : fileList) {
                    //  找到相对路径
                    String relPath = fileBean.getPath().substring(parentRemotePath.length(), fileBean.getPath().lastIndexOf(File.separator));
                    String localPath2 = localPath + File.separator + relPath;
                    String childName = fileBean.getPath().substring(fileBean.getPath().lastIndexOf(File.separator) + 1);
                    // Skips any entry whose local file, once canonicalized, would land outside the
                    // download folder, for example through ".." segments, rather than queueing it.
                    if (!isInsideFolder(localPath, new File(localPath2, childName))) {
                        continue;
                    }

                    // Every child gets its own tag from the parent's inputs, so children's tags
                    // differ only by the random suffix.
                    String tag2 = generateTransportUniqueKey(getTaskBelong(), localPath, _remoteFullPath, _uuid, "download_child");
                    RoomProgress childProgress = requestFolderChildDownload(parentTask, tag2, fileBean.getPath(), localPath2, fileBean.getSize());
                    // Directory entries stay in the child list but are flagged childDir and get
                    // totalSize 0 instead of the -1 set for files.
                    if (fileBean.getType() == DratanexNasConstants.SERVER_TYPE_DIR) {
                        childProgress.childDir = true;
                        childProgress.totalSize = 0;
                    }
                    parentTaskAndProgress.addProgress(childProgress);
                }
                // The parent and all its children are queued in one addTask call. Any exception
                // while building them means nothing is queued, and the error is only printed.
                Transfer.Companion.getInstance().getDownloadManager().addTask(parentTaskAndProgress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Canonicalizes both paths, which resolves ".." and symbolic links. The target passes if it
     * equals the base or starts with the base plus a separator, so "/dl" does not match "/dl2/x".
     * An IOException while resolving counts as outside.
     */
    private static boolean isInsideFolder(String baseFolder, File target) {
        try {
            String basePath = new File(baseFolder + File.separator).getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.equals(basePath) || targetPath.startsWith(basePrefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns at once; the folder task is built later in onSuccess from the server's listing. On
     * error only a toast naming the folder's last path segment is shown, and nothing is reported
     * back to the caller.
     */
    public static void requestDownloadFolder(String _remoteFullPath, String _uuid) {
        DratanexNasClient.FILE.downloadFolderListAsyncCallback(
                _remoteFullPath, _uuid,
                new UGCallBack<FolderListFileBean>() {


                    @Override
                    public void onSuccess(FolderListFileBean folderListFileBean) {
                        addDownloadFolderTask(_remoteFullPath, _uuid, folderListFileBean);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(String msg, Throwable e) {
                        //                    显示toast..
                        String fileName =
                                _remoteFullPath.substring(_remoteFullPath.lastIndexOf(File.separator) + 1);
                        ToastUtils.show(String.format("添加%s文件夹失败", fileName));
                    }

                }


        );
    }


    public static RoomProgress requestDownloadProgress(RoomOkTask task) {
        // Builds the only progress row of a single-file download. Its id is the MD5 of the task
        // tag, and it links to the task through childTaskId, so that field must already be set.
        // The local file is placed directly in the download folder under the task's file name.
        // totalSize starts at -1, while preSize carries task.totalSize.
        RoomProgress progress = new RoomProgress(MD5Util.GetMD5Code(task.tag), task.childTaskId, task.dir, task.fileName, task.uuid, task.filePathFrom);
        progress.url = TransferConfig.Companion.getInstance().getDeviceHostUrl();
        progress.parentRemotePath = task.filePathFrom;
        progress.folder = TransferConfig.Companion.getInstance().getDownloadFolders();
        progress.previousPath = new File(progress.folder, progress.fileName).getAbsolutePath();
        progress.encrypt = task.encrypt;
        progress.encryptToken = task.encryptToken;
        progress.fraction = 0;
        progress.totalSize = -1;
        progress.preSize = task.totalSize;
        progress.currentSize = 0;
        progress.status = 0;
        progress.priority = 0;
        progress.speed = 0;
        progress.date = System.currentTimeMillis();
        return progress;
    }

    /**
     * Same field layout as requestDownloadProgress, with four differences: the id comes from the
     * child's own tag, the link uses parentTask.childTaskId, the local folder is the child's
     * subdirectory, and the name and remote path come from the child's path. Encryption settings
     * are inherited from the parent.
     */
    public static RoomProgress requestFolderChildDownload(RoomOkTask parentTask,
                                                          String tag,
                                                          String _remoteFullPath,
                                                          String localPathDirectory,
                                                          long fileTotalSize) {
        String filename = _remoteFullPath.substring(_remoteFullPath.lastIndexOf(File.separator) + 1);
        RoomProgress progress = new RoomProgress(MD5Util.GetMD5Code(tag), parentTask.childTaskId, parentTask.dir, filename, parentTask.uuid, _remoteFullPath);
        progress.url = TransferConfig.Companion.getInstance().getDeviceHostUrl();
        progress.parentRemotePath = parentTask.filePathFrom;
        progress.folder = localPathDirectory;
        progress.previousPath = new File(progress.folder, filename).getAbsolutePath();
        progress.encrypt = parentTask.encrypt;
        progress.encryptToken = parentTask.encryptToken;
        progress.fraction = 0;
        progress.totalSize = -1;
        progress.preSize = fileTotalSize;
        progress.currentSize = 0;
        progress.status = 0;
        progress.priority = 0;
        progress.speed = 0;
        progress.date = System.currentTimeMillis();
        return progress;
    }

    /**
     * Queues a folder upload with an empty child list straight through the upload manager, outside
     * any batch callback. The remote target joins folder and name with one slash: "/" plus "pics"
     * gives "/pics", and "/docs" plus "pics" gives "/docs/pics". Priority is set to -100 here, not
     * the 0 used by the other builders.
     */
    private static void addFolderUploadTask(String _localFilePath,final String _uuid,String _remoteFolderPath){
        File file = new File(_localFilePath);
        _remoteFolderPath = _remoteFolderPath.equals("/") ? _remoteFolderPath : _remoteFolderPath + "/";
        String toRemoteFile = _remoteFolderPath + file.getName();
        String tag =  generateTransportUniqueKey(getTaskBelong(),file.getAbsolutePath(),toRemoteFile,_uuid,"upload_folder");

        final RoomOkTask task = new RoomOkTask(tag, getTaskBelong(), true, new File(_localFilePath).getName(), _localFilePath, toRemoteFile, _uuid);
        task.taskType = RoomOkTaskType.HTTP_UPLOAD;
        task.taskKindClass = RoomOkTaskKind.FOLDER;
        task.priority = -100L;
        task.status = 0;
        task.date = System.currentTimeMillis();
        task.childTaskId = MD5Util.GetMD5Code(tag);
        RoomOkTaskAndProgress parentTaskAndProgress = new RoomOkTaskAndProgress(task, new ArrayList<RoomProgress>());
        Transfer.Companion.getInstance().getUpLoadManager().addFolderUploadTask(parentTaskAndProgress);
    }

    private static void addSingleFileUploadTask(String _localFilePath,String _uuid,String _remoteFolderPath){
        File file = new File(_localFilePath);
        String toRemoteFile = !_remoteFolderPath.equals("/") ? _remoteFolderPath + "/" + file.getName() : _remoteFolderPath + file.getName();
        String tag = generateTransportUniqueKey(getTaskBelong(),file.getAbsolutePath(),toRemoteFile,_uuid,"upload_single");
        RoomOkTask parentTask = new RoomOkTask(tag, getTaskBelong(), false, new File(_localFilePath).getName(), _localFilePath,toRemoteFile, _uuid);
        parentTask.taskType = RoomOkTaskType.HTTP_UPLOAD;
        parentTask.taskKindClass = RoomOkTaskKind.SINGLE;
        parentTask.priority = 0;
        parentTask.status = 0;
        parentTask.date = System.currentTimeMillis();
        parentTask.childTaskId = MD5Util.GetMD5Code(tag);
        RoomOkTaskAndProgress parentTaskAndProgress = new RoomOkTaskAndProgress(parentTask,new ArrayList<RoomProgress>());
        RoomProgress progress = requestUploadProgress(parentTask);
        parentTaskAndProgress.addProgress(progress);
        Transfer.Companion.getInstance().getUpLoadManager().addFolderUploadTask(parentTaskAndProgress);
    }


    /**
     * Joins the five inputs with "&" and appends a random UUID, for example
     * "u&s&/dl&/a.jpg&id&download_single&<uuid>". Two calls with identical inputs therefore still
     * give different tags. Nothing escapes "&" inside the inputs.
     */
    public static String generateTransportUniqueKey(String belong, String uris, String remotePath, String uuid, String srcType) {
        StringBuilder tag = new StringBuilder()
                .append(belong)
                .append("&")
                .append(uris)
                .append("&")
                .append(remotePath)
                .append("&")
                .append(uuid)
                .append("&")
                .append(srcType)
                .append("&")
                .append(UUID.randomUUID().toString());
        return tag.toString();
    }


    /**
     * The owner string is the current user number and the getCurrentSn value joined by "&". It is
     * stored on every task, mixed into every tag and appended to the traffic-setting keys, so
     * tasks and settings are kept apart per user and device.
     */
    public static String getTaskBelong() {
        return DratanexServerDataManager.getInstance().getCurrentUserDratanexNo() + "&" + DratanexServerDataManager.getInstance().getCurrentSn();
    }
    // ================================= 总配置 ::


    public static void resetAndRestoreAllTasks() {
        // Tasks are reset first, then restored for the current owner and base URL. Only after that
        // is the network checked.
        resetAllTasks();
        Transfer.Companion.getInstance().restoreTasks(getTaskBelong(),
                DratanexServerDataManager.getInstance().getCurrentBaseUrl());

        boolean canDoTransportTask = getCanDoTransportTask(DeviceStatusManager.getInstance().getLastDeviceStatus().getNetType());

        Transfer.Companion.getInstance().setCanTransportTask(canDoTransportTask);

        if(canDoTransportTask){
            // When allowed, starting is deferred by 1000 ms on a DevThreadManager scheduler rather
            // than run inline. When not allowed, nothing starts here; only the flag stored above
            // records that.
            DevThreadManager.getInstance(1).schedule(()-> TransportHelper.startAllTasks(), 1000L, TimeUnit.MILLISECONDS);
        }

        // The backup constraint is updated whether or not transfers were allowed.
        updateBackupNetwork();
    }


    public static void resetAllTasks() {
        Transfer.Companion.getInstance().resetAllTasks();
    }

    public static void stopAllTasks() {
        Transfer.Companion.getInstance().stopAllDownloads();
        Transfer.Companion.getInstance().stopAllUploads();
    }

    public static void startAllTasks() {
        Transfer.Companion.getInstance().startAllDownloads();
        Transfer.Companion.getInstance().startAllUploads();
    }

    /** ============================================================= 备份 :: ==================================================================== **/

    public static void addFolderBackupTask(String finalImageDataPath, OnGetObjectListener<Boolean> backupFolderRspBeanDefaultCallBack) {
        Log.d(TAG, "addBackupFolder:" + finalImageDataPath);

        Transfer.Companion.getInstance().getBackupManager().addFolderBackupTask(finalImageDataPath, false,
                backupFolderRspBeanDefaultCallBack);
    }

    public static void removeFolderBackupTask(String finalImageDataPath, OnGetObjectListener<Boolean> backupFolderRspBeanDefaultCallBack) {
        Transfer.Companion.getInstance().getBackupManager().removeFolderBackup(finalImageDataPath,
                backupFolderRspBeanDefaultCallBack);
    }

    /** =============================== :: 配置相关 :: ======================== **/
    // 流量检查 ::
    public static boolean getCanDoTransportTask(NetType netType) {
        // Returns false with no network, or on mobile data unless mobile-network tasks are
        // enabled. Any other type, such as WIFI, returns true. Example: MOBILE with the setting
        // false gives false; MOBILE with the setting true gives true.
        return NetType.NONE == netType || (NetType.MOBILE == netType && !TransportHelper.getMobileNetworkTaskSetting()) ? false : true;
    }

    public static boolean needShowTrafficDialog(NetType netType) {
        // True exactly in the mobile-data-without-permission case, which is the only false case of
        // getCanDoTransportTask besides NONE.
        return NetType.MOBILE == netType && !TransportHelper.getMobileNetworkTaskSetting();
    }


    public static boolean getUserDeviceTrafficSetting(String srcId, boolean value) {
        // The key is srcId plus "&" plus the owner, so each user and device has its own value. The
        // value argument is the default returned when nothing is stored.
        return Hawk.get(srcId + "&" + getTaskBelong(), value);
    }


    public static boolean setUserDeviceTrafficSetting(String srcId, boolean value) {
        // Returns Hawk's result for the save under the same per-owner key the getter reads.
        return Hawk.put(srcId + "&" + getTaskBelong(), value);
    }

    public static boolean getMobileNetworkTaskSetting() {
        // Defaults to false, so transfers over mobile data stay off until the user enables them.
        return getUserDeviceTrafficSetting("SETTING_BOOLEAN_START_TASK_MOBILE_NETWORK", false);
    }

    public static boolean getBackupAllowMobileNetworkSetting() {
        // Backup has its own mobile-data permission, kept in the backup state manager's user
        // config rather than in Hawk.
        return Transfer.Companion.getInstance().getBackupStateManager().getUserConfig().getAllowMobileNewWork();
    }

    public static void setMobileNetworkTaskSetting(boolean key) {
        setUserDeviceTrafficSetting("SETTING_BOOLEAN_START_TASK_MOBILE_NETWORK", key);
    }

    public static void setBackupAllowMobileNetworkSetting(boolean key) {
        // Read, change one field, then save the same config object, so its other fields keep their
        // current values.
        UserBackupConfig config = Transfer.Companion.getInstance().getBackupStateManager().getUserConfig();
        config.setAllowMobileNewWork(key);
        Transfer.Companion.getInstance().getBackupStateManager().saveUserBackupConfig(config);
    }


    /**
     * 多个下载：文件夹先请求子文件列表，文件直接加入下载任务
     */
    public static void addMultiDownloadTask(List<HybridFileEntity> _hybridFileEntityList, boolean encrypt, String encryptToken, OnGetObjectListener<Boolean> _addTaskCallBack) {
        // Directories do not join the batch. Each one starts its own asynchronous
        // requestDownloadFolder and is not reported through _addTaskCallBack.
        List<RoomOkTaskAndProgress> taskAndProgresses = new ArrayList<>();

        for (HybridFileEntity hybridFileEntity : _hybridFileEntityList) {
            if (hybridFileEntity.isDirectory()) {
                // getF_name is used as the remote full path.
                TransportHelper.requestDownloadFolder(hybridFileEntity.getF_name(), hybridFileEntity.getUuid());
            } else {
                String remotePath = hybridFileEntity.getF_name();
                String uuid = hybridFileEntity.getUuid();
                String localPathDirectory = TransferConfig.Companion.getInstance().getDownloadFolders();
                // Encrypted downloads use a different srcType, so the tag text records the mode.
                String tagUuid = TransportHelper.generateTransportUniqueKey(TransportHelper.getTaskBelong(), localPathDirectory, remotePath,uuid, encrypt ? "encryption_download_single" : "download_single");

                String filename = remotePath.substring(remotePath.lastIndexOf(File.separator) + 1);
                // The local target is the download folder plus the remote file name, with no
                // subfolders.
                String localPathSelectFile = new File(localPathDirectory, filename).getAbsolutePath();

                RoomOkTask roomOkTask = new RoomOkTask(tagUuid, TransportHelper.getTaskBelong(), false,
                        filename,
                        remotePath,
                        localPathSelectFile, uuid);
                // requestDownloadProgress copies this into the progress row's preSize.
                roomOkTask.totalSize = hybridFileEntity.getSize();
                roomOkTask.taskType = RoomOkTaskType.HTTP_DOWNLOAD;
                roomOkTask.taskKindClass = RoomOkTaskKind.SINGLE;
                roomOkTask.priority = 0;
                roomOkTask.status = 0;
                roomOkTask.encrypt = encrypt;
                roomOkTask.encryptToken = encryptToken;

                roomOkTask.date = System.currentTimeMillis();
                // Must be assigned before requestDownloadProgress below, which reads childTaskId
                // to link the progress to this task.
                roomOkTask.childTaskId = MD5Util.GetMD5Code(roomOkTask.tag);

                RoomOkTaskAndProgress taskAndProgress = new RoomOkTaskAndProgress(roomOkTask, new ArrayList<RoomProgress>());
                taskAndProgress.addProgress(requestDownloadProgress(roomOkTask));
                taskAndProgresses.add(taskAndProgress);
            }
        }

        // An empty batch, including a list made only of folders, gets onGet(false) at once.
        // Otherwise the download manager reports the result through the listener.
        if (!taskAndProgresses.isEmpty()) {
            Transfer.Companion.getInstance().getDownloadManager().addTasks(taskAndProgresses, _addTaskCallBack);
        } else {
            _addTaskCallBack.onGet(false);
        }
    }


    /**
     * 以下是多个上传
     */
    public static void addMultiImageUploadTask(List<ImageItem> selImageList, String uuid, String _remoteFolderPath, boolean encrypt, String encryptToken, OnGetObjectListener<Boolean> _addTaskCallBack) {

        List<RoomOkTaskAndProgress> taskAndProgresses = new ArrayList<>();
        // Computed once and reused, so every task in this batch shares the same owner.
        String tagBelong = TransportHelper.getTaskBelong();
        for (ImageItem item : selImageList) {
            String localPath = item.path;
            File file = new File(localPath);
            // Folders go through addFolderUploadTask one by one and are not part of the batch or
            // its callback.
            if (file.isDirectory()) {
                //文件夹
                addFolderUploadTask(localPath,uuid,_remoteFolderPath);
            }  else {
                // Avoids a double slash when the target is the root: "/" gives "/name", and
                // "/docs" gives "/docs/name".
                String remoteFolder = _remoteFolderPath.equals("/") ? _remoteFolderPath : _remoteFolderPath + "/";
                String toRemoteFile = remoteFolder + file.getName();
                //单个文件.
                String tag = TransportHelper.generateTransportUniqueKey(tagBelong, file.getAbsolutePath(), toRemoteFile,uuid, encrypt ? "upload_single_encrypt" : "upload_single");
                RoomOkTask parentTask = new RoomOkTask(tag, tagBelong, false, new File(localPath).getName(), localPath, toRemoteFile, uuid);
                parentTask.taskType = RoomOkTaskType.HTTP_UPLOAD;
                parentTask.taskKindClass = RoomOkTaskKind.SINGLE;
                parentTask.priority = 0;
                parentTask.status = 0;
                parentTask.encrypt = encrypt;
                parentTask.encryptToken = encryptToken;
                parentTask.date = System.currentTimeMillis();
                parentTask.childTaskId = MD5Util.GetMD5Code(tag);
                RoomOkTaskAndProgress parentTaskAndProgress = new RoomOkTaskAndProgress(parentTask, new ArrayList<RoomProgress>());
                // Called after the tag, childTaskId and encryption fields are set, because the
                // progress row copies them.
                RoomProgress progress = TransportHelper.requestUploadProgress(parentTask);
                parentTaskAndProgress.addProgress(progress);
                taskAndProgresses.add(parentTaskAndProgress);
            }
        }

        // An empty batch, for example one holding only folders, gets onGet(false) at once.
        if (!taskAndProgresses.isEmpty()) {
            Transfer.Companion.getInstance().getUpLoadManager().addTasks(taskAndProgresses, _addTaskCallBack);
        } else {
            _addTaskCallBack.onGet(false);
        }
    }


    public static void addMultiUploadTask(List<HybridFileEntity> selFileList, String _uuid, String _remoteFolderPath, boolean encrypt, String encryptToken, OnGetObjectListener<Boolean> _addTaskCallBack) {
        // Same flow as addMultiImageUploadTask, except the local path comes from each entity's
        // getF_name instead of an image item's path.
        List<RoomOkTaskAndProgress> taskAndProgresses = new ArrayList<>();
        String tagBelong = TransportHelper.getTaskBelong();
        for (HybridFileEntity fileEntity : selFileList) {
            String localPath = fileEntity.getF_name();
            File file = new File(localPath);

            // Folders are queued separately and are not counted in the batch or reported through
            // the callback.
            if (file.isDirectory()) {
                //文件夹
                addFolderUploadTask(localPath,_uuid,_remoteFolderPath);
            }  else {
                String remoteFolder = _remoteFolderPath.equals("/") ? _remoteFolderPath : _remoteFolderPath + "/";
                String toRemoteFile = remoteFolder + file.getName();
                //单个文件.
                String tag = TransportHelper.generateTransportUniqueKey(tagBelong, file.getAbsolutePath(), toRemoteFile,_uuid, encrypt ? "upload_single_encrypt" : "upload_single");
                RoomOkTask parentTask = new RoomOkTask(tag, tagBelong, false, new File(localPath).getName(), localPath, toRemoteFile, _uuid);
                parentTask.taskType = RoomOkTaskType.HTTP_UPLOAD;
                parentTask.taskKindClass = RoomOkTaskKind.SINGLE;
                parentTask.priority = 0;
                parentTask.status = 0;
                parentTask.encrypt = encrypt;
                parentTask.encryptToken = encryptToken;

                parentTask.date = System.currentTimeMillis();
                parentTask.childTaskId = MD5Util.GetMD5Code(tag);
                RoomOkTaskAndProgress parentTaskAndProgress = new RoomOkTaskAndProgress(parentTask, new ArrayList<RoomProgress>());
                RoomProgress progress = TransportHelper.requestUploadProgress(parentTask);
                parentTaskAndProgress.addProgress(progress);
                taskAndProgresses.add(parentTaskAndProgress);
            }
        }

        if (!taskAndProgresses.isEmpty()) {
            Transfer.Companion.getInstance().getUpLoadManager().addTasks(taskAndProgresses, _addTaskCallBack);
        } else {
            _addTaskCallBack.onGet(false);
        }
    }

    /**
     * totalSize is the local file's length read from disk when this runs, which is 0 if the file
     * does not exist. parentRemotePath is the remote target. folder is left empty and no
     * previousPath is set.
     */
    public static RoomProgress requestUploadProgress(RoomOkTask task) {
        RoomProgress progress = new RoomProgress(MD5Util.GetMD5Code(task.tag), task.childTaskId, task.dir, task.fileName, task.uuid, task.filePathFrom, task.filePathTo);
        progress.url = TransferConfig.Companion.getInstance().getDeviceHostUrl();
        progress.parentRemotePath = task.filePathTo;
        progress.folder = "";
        progress.encrypt = task.encrypt;
        progress.encryptToken = task.encryptToken;
        progress.fraction = 0;
        progress.totalSize = new File(task.filePathFrom).length();
        progress.currentSize = 0;
        progress.status = 0;
        progress.priority = 0;
        progress.speed = 0;
        progress.date = System.currentTimeMillis();
        return progress;
    }

    public static void updateBackupNetwork(){
        DeviceStatusManager.DeviceStatus lastDeviceStatus = DeviceStatusManager.getInstance().getLastDeviceStatus();
        // Backup receives two flags from the last device status: whether the device is connected,
        // and whether the net type is WIFI or ETHERNET. MOBILE passes false for the second flag
        // here, whatever the backup mobile setting holds.
        Transfer.Companion.getInstance().getBackupStateManager().updateBackupNetworkConstraint(lastDeviceStatus.isDeviceConnected(), lastDeviceStatus.getNetType() == NetType.WIFI || lastDeviceStatus.getNetType() == NetType.ETHERNET);
    }
}
