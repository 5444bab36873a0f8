/*
 * Presenter that turns a file screen's requests into DratanexNasClient.FILE calls and reports the
 * results through ShareManagerContract.View. loadFiles reads the view's mode, path, uuid, search
 * key and number, then routes to one loader: shared files, favourites, backup root or backup
 * subfolder, search, offline downloads, or a plain folder listing. Each loader maps server
 * FileInfoBean records into HybridFileEntity objects in much the same way and hands the list to
 * loadFileSuccess with a refresh type. The operation methods (create, rename, delete, move, copy,
 * share, favourite, play, space login) report through view callbacks and toasts, and several ask
 * the view to reload afterwards. Every network disposable is passed to addDispose so the base
 * presenter can release it.
 */
package com.dratanex.nas.ui.activity.share;

import android.text.TextUtils;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.business_app.appmodel.FavFileInfoBean;
import com.dratanex.business_app.appmodel.FileInfoBean;
import com.dratanex.business_app.appmodel.FileListResponseBean;
import com.dratanex.business_app.appmodel.GetUserCollectionFileResponseBean;
import com.dratanex.business_app.appmodel.GetUserShareFileResponseBean;
import com.dratanex.business_app.appmodel.ShareFileInfoBean;
import com.dratanex.business_app.appmodel.SimpleBean;
import com.dratanex.business_app.appmodel.DratanexNoBean;
import com.dratanex.business_app.appmodel.server.CryptoTokenBean;
import com.dratanex.business_app.apprequest.AddFileRequest;
import com.dratanex.business_app.apprequest.AddTaskRequest;
import com.dratanex.business_app.apprequest.BaseFileInfoBean;
import com.dratanex.business_app.apprequest.CancelShareFileRequest;
import com.dratanex.business_app.apprequest.FavSetCancelRequest;
import com.dratanex.business_app.apprequest.GetUserShareFilesRequest;
import com.dratanex.business_app.apprequest.RenameFileRequest;
import com.dratanex.business_app.apprequest.ShareFilesRequest;
import com.dratanex.business_app.apprequest.security.PasswordRequest;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.nas.R;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.utils.BackupSorter;
import com.dratanex.nas.utils.DateFormatUtil;
import com.dratanex.nas.utils.ErrorMessageUtil;
import com.dratanex.nas.utils.FileSorter;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.ImageUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Description : MVP的Presenter层，负责View和Model的交互
 *
 */
public class ShareManagerPresenter extends ShareManagerContract.Presenter {

    /**
     * The same object the base class receives, cast once to the contract's View type so every
     * callback below can call the screen directly without further casts.
     */
    private ShareManagerContract.View mView;

    /**
     * The cast here means the IView passed in must also implement ShareManagerContract.View; any
     * other view type fails with a ClassCastException when the presenter is built, not later
     * inside a callback.
     */
    public ShareManagerPresenter(IView iView) {
        super(iView);
        mView = (ShareManagerContract.View) iView;
    }

    /**
     * type is passed on as the paging position and pageSize as the page size, but only the folder,
     * backup-subfolder and offline loaders use them; the share, favourite, backup-root and search
     * loaders ignore both. For example, mode 3 with path "/a" reaches loadRemoteBackupFiles, while
     * mode 1 with path "/a" falls through to loadRemoteFiles.
     */
    @Override
    public void loadFiles(int type, int pageSize) {
        String curPath = mView.getCurrentPath();
        String uuid = mView.getCurrentUuid();
        String key = mView.getKey();
        int mode = mView.getMode(); //1:分享 2:收藏 3:备份 4:搜索 5:离线下载
        int dratanexNo =mView.getUgrennNo();
        // Mode 3 enters this branch at any depth so backup subfolders keep their own loader; every
        // other mode only uses its special loader at "/" and lists real folders below it.
        if (curPath.equals("/") || mode == 3) {
            if (mode == 1) {  //分享
                // A negative number skips the request entirely, so the view gets neither
                // loadFileSuccess nor loadFileError; zero still loads.
                if (dratanexNo >=0) {
                    loadShareFile(dratanexNo);
                }
            } else if (mode == 2) {
                loadCollectionFile();   //收藏
            } else if (mode == 3) {
                // Backup has two sources: the root comes from the dedicated backup list call,
                // anything below it from the paged folder listing with a fixed order.
                if (curPath.equals("/")) {
                    loadBackupFile();  //备份
                }else {
                    loadRemoteBackupFiles(type, pageSize, uuid, curPath);
                }

            } else if (mode == 4) {
                // An empty key ends the search at once through searchComplete, with no request and
                // no list update.
                if (TextUtils.isEmpty(key)) {
                    mView.searchComplete();
                } else {
                    seachFile();
                }

            }else if(mode == 5){
                // Offline downloads page like folder listings, so type and pageSize are forwarded
                // here.
                loadDlFiles(type, pageSize);
            }

        } else { //根目录下的二级目录
            // Reached by any mode other than 3 once the path leaves "/", for example a folder
            // opened from the shared or favourites root.
            loadRemoteFiles(type, pageSize, uuid, curPath);

        }

    }

    /**
     * Uses the view's search path and uuid rather than the current browsing path, and then
     * searchFile with fixed flags 1 and 0.
     */
    public void seachFile() {
        String curPath = mView.getSearchPath();
        String uuid = mView.getSearchUuid(); //uuid
        String key = mView.getKey();

        // indexOf finds the user path anywhere in the string, while substring drops as many
        // leading characters as the user path is long. With a user path of "/home/a",
        // "/home/a/docs" becomes "/docs" and "/home/a" itself becomes "" and then "/".
        if (curPath.indexOf(FileUtils.getUserPath(1)) != -1) { //去掉用户路径
            String temp = curPath.substring(FileUtils.getUserPath(1).length());
            if (TextUtils.isEmpty(temp)) { //指向根目录
                temp = "/";
            }
            Log.i("YQBFF", " temp = " + temp);
            curPath = temp;
        }

        // Without a key no request is made and the view is not told anything, unlike the mode 4
        // path in loadFiles that calls searchComplete.
        if (!TextUtils.isEmpty(key)) {
            searchFile(curPath, uuid, key, 1, 0);
        }
    }

    @Override
    public void shareFile() {

    }

    @Override
    public void addFile(AddFileRequest request) {
        // On success the view reloads; on failure the view is not called at all, only a toast is
        // shown.
        addDispose(DratanexNasClient.FILE.addFile(request, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object object) {
                // Calls the view's reflesh with 1 and 1000, the same arguments every operation
                // here passes after a successful change.
                mView.reflesh(1, 1000);
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                // When the exception is flagged as handled, no toast is shown, so the user does
                // not see a second message for the same failure.
                if (throwable instanceof RxNetException && ((RxNetException) throwable).handled) {// 重复登录等异常已统一处理
                    return;
                }

                String errorMessage = null;
                // A null code means the request failed before a server answer, so the message is
                // derived from the exception; otherwise the server code is mapped to text.
                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    // Unlike the other handlers, a failure still shows the create-failed text when
                    // no message could be mapped.
                    ToastUtils.show("创建失败：" + errorMessage);
                } else {
                    ToastUtils.show("创建失败");
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void renameFile(RenameFileRequest request) {
        // The error path reloads too, so the list shows the server's names whatever happened to
        // the request.
        addDispose(DratanexNasClient.FILE.renameFile(request, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object object) {
                mView.reflesh(1, 1000);
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                // Runs before the handled check, so the reload happens even when the toast is
                // suppressed.
                mView.reflesh(1, 1000);
                if (throwable instanceof RxNetException && ((RxNetException) throwable).handled) {// 重复登录等异常已统一处理
                    return;
                }

                String errorMessage = null;
                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {

                    errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void shareFile(ShareFilesRequest shareFilesRequest) {
        // Only feedback is given here; the view is neither refreshed nor notified, so share flags
        // in the list stay as they were until the next load.
        addDispose(DratanexNasClient.FILE.shareFile(shareFilesRequest, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object object) {
                ToastUtils.show(R.string.app_share_success);

                int[] paths = new int[shareFilesRequest.getFiles().size()];

                for (int i =0 ; i < shareFilesRequest.getFiles().size();i++){
                    paths[i] = shareFilesRequest.getFiles().get(i).getPosition();
                }
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                // Every failure shows the same fixed text; errorCode and the handled flag are not
                // consulted.
                ToastUtils.show(R.string.app_share_error);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void deleteFile(List<BaseFileInfoBean> deleteFiles) {
        // deleteSuccess is called before reflesh, so the view handles the result before the list
        // reloads.
        addDispose(DratanexNasClient.FILE.deleteFile(deleteFiles, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object object) {
                mView.deleteSuccess();
                mView.reflesh(1, 1000);
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                // deleteError is called first, so the view hears of every failure even when the
                // handled flag suppresses the toast.
                mView.deleteError();
                if (throwable instanceof RxNetException && ((RxNetException) throwable).handled) {// 重复登录等异常已统一处理
                    return;
                }

                String errorMessage = null;
                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void addTask(AddTaskRequest addTaskRequest) {
        // The same addTask endpoint serves addTask, moveFile and copyFile; the three differ only
        // in their toasts and view callbacks.
        addDispose(DratanexNasClient.FILE.addTask(addTaskRequest, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object object) {
                // changeMode runs before the reload, on success only; a failure leaves the view's
                // mode as it was.
                mView.changeMode();
                mView.reflesh(1, 1000);
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                if (throwable instanceof RxNetException && ((RxNetException) throwable).handled) {// 重复登录等异常已统一处理
                    return;
                }

                String errorMessage = null;
                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void moveFile(AddTaskRequest addTaskRequest) {
        addDispose(DratanexNasClient.FILE.addTask(addTaskRequest, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object object) {
                // The request type chooses the toast only: type 6 shows the encryption-start text
                // and every other type the moving text.
                if (addTaskRequest.getType() == 6) {
                    ToastUtils.show(R.string.app_encrption_start);
                } else {
                    ToastUtils.show(R.string.app_moving);
                }

                // Order on success is moveFileSuccess, changeMode, then reflesh, so the view
                // finishes the move state before the list reloads.
                mView.moveFileSuccess();
                mView.changeMode();
                mView.reflesh(1, 1000);
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {

                // moveFileError is called before the handled check, so it reaches the view on
                // every failure.
                mView.moveFileError();
                if (throwable instanceof RxNetException && ((RxNetException) throwable).handled) {// 重复登录等异常已统一处理
                    return;
                }

                String errorMessage = null;
                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }

                // Runs only after the handled check has passed and after any toast; isEmpty covers
                // a null code, so transport failures never call loginEncrptionSpace.
                if (!TextUtils.isEmpty(errorCode) && errorCode.equals("8071")) {
                    mView.loginEncrptionSpace();
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }


    public void loginSecuritySpace(PasswordRequest request) {
        // The returned CryptoTokenBean is not read here; the view only learns success or failure.
        addDispose(DratanexNasClient.FILE.loginSecuritySpace(request, new UGCallBack<CryptoTokenBean>() {
            @Override
            public void onSuccess(CryptoTokenBean o) {
                mView.loginSuccess();
            }

            @Override
            public void onError(String s, Throwable throwable) {
                // Any failure calls loginError with no toast and no check of the code or handled
                // flag.
                mView.loginError();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * 获取本地文件列表
     *
     * @param path
     */
    private void loadLocalFiles(String path) {
       // Builds the list on an io thread and delivers it on the main thread. If the path does not
       // exist or cannot be listed, subscribe returns without emitting, so the view receives
       // neither loadFileSuccess nor loadFileError.
       Observable.create(new ObservableOnSubscribe<List<HybridFileEntity>>() {
            @Override
            public void subscribe(
                    ObservableEmitter<List<HybridFileEntity>> e)
                    throws Exception {
                File file = new File(path);
                List<HybridFileEntity> hybridFileEntities = new ArrayList<HybridFileEntity>();
                if (!file.exists() || !FileUtils.canListFiles(file)) {

                    return;
                }
                List<File> files = null;
                files = Arrays.asList(file.listFiles());
                if (files != null) {
                    for (File f : files) {
                        // Hidden entries are left out of the list.
                        if (!f.isHidden()) {
                            HybridFileEntity hybridFileEntity = new HybridFileEntity();
                            // Directories get size 0 and type 1, files their length and type 2,
                            // matching the mapping used for server records.
                            hybridFileEntity.setSize(f.isDirectory() ? 0 : f.length());
                            hybridFileEntity.setC_time(f.lastModified());
                            hybridFileEntity.setM_time(f.lastModified());
                            // Local files have no upload time, so it is set to 0.
                            hybridFileEntity.setUp_time(0L);
                            // f_name keeps the absolute path, while fileName holds only the last
                            // segment.
                            hybridFileEntity.setF_name(f.getAbsolutePath());
                            hybridFileEntity.setType(f.isDirectory() ? 1 : 2);
                            hybridFileEntity.setFileName(f.getName());
                            hybridFileEntity.setFileType(FileUtils.getTypeOfFile(f.getAbsolutePath(), f.isDirectory()));
                            hybridFileEntity.setDate(DateFormatUtil.formatDateLocalChinese(f.lastModified()));
                            hybridFileEntities.add(hybridFileEntity);
                        }
                    }

                    // Sorting with FileSorter is skipped for an empty list; the empty list is
                    // still emitted.
                    if (hybridFileEntities.size() > 0) {
                        Collections.sort(hybridFileEntities, new FileSorter());
                    }
                    e.onNext(hybridFileEntities);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<HybridFileEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Handing the disposable to addDispose lets the presenter cancel the listing
                // together with its network requests.
                addDispose(d);
            }

            @Override
            public void onNext(List<HybridFileEntity> hybridFileEntities) {
                // Local listings always use refresh type 1, the same value the paged loaders use
                // for a first page.
                mView.loadFileSuccess(hybridFileEntities, 1);
            }

            @Override
            public void onError(Throwable e) {
                // A null code is passed because a local failure has no server error code.
                mView.loadFileError(null, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 远程操作
     *
     * @param path
     */
    private void loadRemoteFiles(int position, int pageSize, String uuid, String path) {
        // The sort order comes from Hawk under "order_tag" and is sent as a string; "5" is used
        // when nothing is stored. Position and page size are also sent as strings.
        String orderType = Hawk.get("order_tag", "5");
        // Read once when the request starts and captured by the callback, so a later change on the
        // view does not affect this response.
        int dratanexNo =mView.getUgrennNo();
        addDispose(DratanexNasClient.FILE.getFileList(path, position + "", pageSize + "", uuid, null, orderType, new UGCallBack<FileListResponseBean>() {
            @Override
            public void onSuccess(FileListResponseBean o) {
                // Refresh type 2 is used for pages after the first; the check after the loop
                // switches it to 1 for the first page.
                int refrshType = 2;//上拉加载更多
                List<HybridFileEntity> hybridFileEntities = new ArrayList<HybridFileEntity>();
                // The total is updated only when the page has entries; an empty or null response
                // leaves the view's previous total and still delivers an empty list.
                if (o != null && o.getList() != null && o.getList().size() > 0) {
                    mView.setTotalSize(o.getTotal());
                    for (int i = 0; i < o.getList().size(); i++) {
                        FileInfoBean fileInfoBean = o.getList().get(i);
                        HybridFileEntity hybridFileEntity = new HybridFileEntity();
                        hybridFileEntity.setSize(fileInfoBean.isDirectory() ? 0L : fileInfoBean.getSize());
                        // Server times are in seconds and are multiplied by 1000L to get
                        // milliseconds, so 1600000000 becomes 1600000000000; the long literal
                        // keeps the product from overflowing int.
                        hybridFileEntity.setC_time(fileInfoBean.getCtime() * 1000L);
                        hybridFileEntity.setM_time(fileInfoBean.getMtime() * 1000L);
                        hybridFileEntity.setUp_time(fileInfoBean.getUtime() * 1000L);
                        hybridFileEntity.setF_name(fileInfoBean.getPath());
                        hybridFileEntity.setType(fileInfoBean.isDirectory() ? 1 : 2);
                        // The name is everything after the last separator: "/docs/a.jpg" gives
                        // "a.jpg"; a path with no separator gives lastIndexOf -1, so substring
                        // starts at 0 and keeps the whole path.
                        hybridFileEntity.setFileName(fileInfoBean.getPath().substring(fileInfoBean.getPath().lastIndexOf(File.separator) + 1));
                        hybridFileEntity.setFileType(FileUtils.getTypeOfFile(fileInfoBean.getPath(), fileInfoBean.isDirectory()));
                        // Uses the already converted m_time, so this line must stay after
                        // setM_time.
                        hybridFileEntity.setDate(DateFormatUtil.formatDateLocalChinese(hybridFileEntity.getM_time()));
                        hybridFileEntity.setUuid(fileInfoBean.getUuid());
                        hybridFileEntity.setIs_share(fileInfoBean.getShared());
                        hybridFileEntity.setIs_fav(fileInfoBean.getCollected());
                        hybridFileEntity.setThumbs(fileInfoBean.getThumbs());
                        hybridFileEntity.setDuration(fileInfoBean.getDuration());
                        // These run after uuid, path, type and thumbs are set, so ImageUtils
                        // builds the URLs from the filled entity.
                        hybridFileEntity.setThumbnailUrl(ImageUtils.getThumbImageLarge(hybridFileEntity));
                        hybridFileEntity.setOriginUrl(ImageUtils.getImageUrlOrigin(hybridFileEntity));
                        // Only a positive number is stored; 0 or a negative value leaves the
                        // entity's own default.
                        if(dratanexNo>0){
                            hybridFileEntity.setDratanexNo(dratanexNo);
                        }

                        // GIF entries use the origin URL as their thumbnail as well.
                        if (hybridFileEntity.getFileType() == FileUtils.TYPE_GIF) {
                            hybridFileEntity.setThumbnailUrl(ImageUtils.getImageUrlOrigin(hybridFileEntity));
                        }

                        hybridFileEntities.add(hybridFileEntity);

                    }
                }
                // Position 0 or 1 is the first page and gives type 1; position 51, say, keeps type
                // 2.
                if (position <= 1) { //下拉刷新
                    refrshType = 1;
                }
                mView.loadFileSuccess(hybridFileEntities, refrshType);
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                // loadFileError is called before the handled check, so the view always leaves its
                // loading state path, and only the toast depends on the flag.
                mView.loadFileError(errorCode, throwable);
                if (throwable instanceof RxNetException && ((RxNetException) throwable).handled) {// 重复登录等异常已统一处理
                    return;
                }
                String errorMessage = null;
                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }

                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));


    }

    /**
     * 远程操作
     */
    private void loadDlFiles(int position, int pageSize) {
        // This uses the same mapping as loadRemoteFiles, but the request has no path or uuid and
        // entries get no dratanex number.
        String orderType = Hawk.get("order_tag", "5");
        // Here the order tag is parsed to an int, so a stored value that is not a whole number
        // throws NumberFormatException before the request is made.
        addDispose(DratanexNasClient.FILE.getOfflineFile(position + "", pageSize + "", Integer.parseInt(orderType), new UGCallBack<FileListResponseBean>() {
            @Override
            public void onSuccess(FileListResponseBean o) {
                int refrshType = 2;//上拉加载更多
                List<HybridFileEntity> hybridFileEntities = new ArrayList<HybridFileEntity>();
                if (o != null && o.getList() != null && o.getList().size() > 0) {
                    // As with folder listings, the total changes only when the page is not empty.
                    mView.setTotalSize(o.getTotal());
                    for (int i = 0; i < o.getList().size(); i++) {
                        FileInfoBean fileInfoBean = o.getList().get(i);
                        HybridFileEntity hybridFileEntity = new HybridFileEntity();
                        hybridFileEntity.setSize(fileInfoBean.isDirectory() ? 0L : fileInfoBean.getSize());
                        hybridFileEntity.setC_time(fileInfoBean.getCtime() * 1000L);
                        hybridFileEntity.setM_time(fileInfoBean.getMtime() * 1000L);
                        hybridFileEntity.setUp_time(fileInfoBean.getUtime() * 1000L);
                        hybridFileEntity.setF_name(fileInfoBean.getPath());
                        hybridFileEntity.setType(fileInfoBean.isDirectory() ? 1 : 2);
                        hybridFileEntity.setFileName(fileInfoBean.getPath().substring(fileInfoBean.getPath().lastIndexOf(File.separator) + 1));
                        hybridFileEntity.setFileType(FileUtils.getTypeOfFile(fileInfoBean.getPath(), fileInfoBean.isDirectory()));
                        hybridFileEntity.setDate(DateFormatUtil.formatDateLocalChinese(hybridFileEntity.getM_time()));
                        hybridFileEntity.setUuid(fileInfoBean.getUuid());
                        hybridFileEntity.setIs_share(fileInfoBean.getShared());
                        hybridFileEntity.setIs_fav(fileInfoBean.getCollected());
                        hybridFileEntity.setThumbs(fileInfoBean.getThumbs());
                        hybridFileEntity.setDuration(fileInfoBean.getDuration());
                        hybridFileEntity.setThumbnailUrl(ImageUtils.getThumbImageLarge(hybridFileEntity));
                        hybridFileEntity.setOriginUrl(ImageUtils.getImageUrlOrigin(hybridFileEntity));

                        if (hybridFileEntity.getFileType() == FileUtils.TYPE_GIF) {
                            hybridFileEntity.setThumbnailUrl(ImageUtils.getImageUrlOrigin(hybridFileEntity));
                        }

                        hybridFileEntities.add(hybridFileEntity);

                    }
                }
                // Same first-page rule as loadRemoteFiles: position 0 or 1 gives type 1, later
                // positions type 2.
                if (position <= 1) { //下拉刷新
                    refrshType = 1;
                }
                mView.loadFileSuccess(hybridFileEntities, refrshType);
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                // The view is told of the failure first; the toast is then shown unless the
                // handled flag is set.
                mView.loadFileError(errorCode, throwable);
                if (throwable instanceof RxNetException && ((RxNetException) throwable).handled) {// 重复登录等异常已统一处理
                    return;
                }
                String errorMessage = null;
                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }

                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));


    }


    /**
     * This asks for one user's shares by wrapping dratanexNo in a single-entry nas_users list. The
     * result always replaces the list.
     */
    private void loadShareFile(int dratanexNo) {
        GetUserShareFilesRequest request = new GetUserShareFilesRequest();
        DratanexNoBean bean = new DratanexNoBean();
        bean.setDratanex_no(dratanexNo);
        ArrayList<DratanexNoBean> list = new ArrayList<>();
        list.add(bean);
        request.setNas_users(list);

        // Shares are fetched as one list with no paging.
        addDispose(DratanexNasClient.FILE.getUserShareFile(request, new UGCallBack<GetUserShareFileResponseBean>() {
            @Override
            public void onSuccess(GetUserShareFileResponseBean getUserShareFileResponseBean) {
                List<HybridFileEntity> ret = new ArrayList<>();

                // A null files list skips the total and delivers an empty list with type 1.
                ArrayList<ShareFileInfoBean> shareFileInfoList = getUserShareFileResponseBean.getFiles();
                if (shareFileInfoList != null) {
                    // The total is the number of share records, counted before records with no
                    // file detail are dropped; five records with one missing detail give a total
                    // of 5 but four entries.
                    mView.setTotalSize(shareFileInfoList.size());
                    for (int i = 0; i < shareFileInfoList.size(); i++) {

                        HybridFileEntity hybridFileEntity = new HybridFileEntity();
                        ShareFileInfoBean bean = shareFileInfoList.get(i);
                        FileInfoBean fileInfoBean = bean.getFile_detail();
                        if (fileInfoBean != null) {
                            // uuid and path come from the share record; sizes, times, flags and
                            // thumbs come from its file detail.
                            hybridFileEntity.setUuid(bean.getUuid());
                            hybridFileEntity.setF_name(bean.getPath());
                            hybridFileEntity.setIs_fav(fileInfoBean.getCollected());
                            hybridFileEntity.setIs_share(fileInfoBean.getShared());

                            hybridFileEntity.setSize(fileInfoBean.isDirectory() ? 0L : fileInfoBean.getSize());
                            hybridFileEntity.setC_time(fileInfoBean.getCtime() * 1000L);
                            hybridFileEntity.setM_time(fileInfoBean.getMtime() * 1000L);
                            hybridFileEntity.setUp_time(fileInfoBean.getUtime() * 1000L);
                            hybridFileEntity.setType(fileInfoBean.isDirectory() ? 1 : 2);
                            // The name is cut after the last "/" in the share path, so
                            // "/pics/b.png" gives "b.png".
                            hybridFileEntity.setFileName(bean.getPath().substring(bean.getPath().lastIndexOf("/") + 1));
                            hybridFileEntity.setFileType(FileUtils.getTypeOfFile(bean.getPath(), fileInfoBean.isDirectory()));
                            hybridFileEntity.setDate(DateFormatUtil.formatDateLocalChinese(hybridFileEntity.getM_time()));
                            hybridFileEntity.setThumbs(fileInfoBean.getThumbs());
                            hybridFileEntity.setThumbnailUrl(ImageUtils.getThumbImageLarge(hybridFileEntity));
                            hybridFileEntity.setOriginUrl(ImageUtils.getImageUrlOrigin(hybridFileEntity));
                            // Set without a sign check, so the number passed in from loadFiles, 0
                            // included, is always stored.
                            hybridFileEntity.setDratanexNo(dratanexNo);

                            if (hybridFileEntity.getFileType() == FileUtils.TYPE_GIF) {
                                hybridFileEntity.setThumbnailUrl(ImageUtils.getImageUrlOrigin(hybridFileEntity));
                            }


                            ret.add(hybridFileEntity);
                        }


                    }
                }
                mView.loadFileSuccess(ret, 1);
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                // Same error order as the other loaders: view first, then the toast unless
                // handled.
                mView.loadFileError(errorCode, throwable);
                if (throwable instanceof RxNetException && ((RxNetException) throwable).handled) {// 重复登录等异常已统一处理
                    return;
                }
                String errorMessage = null;
                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }

                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void cancelShare(CancelShareFileRequest cancelShareFileRequest) {
        // Uses the raw UGCallBack type, so the success value arrives as Object and is not read.
        addDispose(DratanexNasClient.FILE.cancelSharedFiles(cancelShareFileRequest, new UGCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The success toast comes before the view callback, and the view is not asked to
                // reload.
                ToastUtils.show(R.string.app_share_cancel_success);
                mView.cancelShareSuccess();
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                mView.cancelShareSuccess();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void loadCollectionFile() {
        // Favourites come as one unpaged list and replace the shown list with type 1.
        addDispose(DratanexNasClient.FILE.getFavFile(new UGCallBack<GetUserCollectionFileResponseBean>() {
            @Override
            public void onSuccess(GetUserCollectionFileResponseBean getUserCollectionFileResponseBean) {
                List<HybridFileEntity> ret = new ArrayList<>();

                ArrayList<FavFileInfoBean> favFileInfoBeans = getUserCollectionFileResponseBean.getFiles();
                // An empty or null list skips the total; the total counts all records, including
                // those skipped below.
                if (favFileInfoBeans != null && favFileInfoBeans.size() > 0) {
                    mView.setTotalSize(favFileInfoBeans.size());
                    for (FavFileInfoBean bean : favFileInfoBeans) {
                        FileInfoBean fileInfoBean = bean.getFile_detail();
                        // Records without a file detail are skipped, since every field below
                        // except uuid and path is read from it.
                        if (fileInfoBean == null) {
                            continue;
                        }
                        HybridFileEntity hybridFileEntity = new HybridFileEntity();
                        hybridFileEntity.setUuid(bean.getUuid());
                        hybridFileEntity.setF_name(bean.getPath());
                        hybridFileEntity.setIs_fav(fileInfoBean.getCollected());
                        hybridFileEntity.setIs_share(fileInfoBean.getShared());

                        hybridFileEntity.setSize(fileInfoBean.isDirectory() ? 0L : fileInfoBean.getSize());
                        hybridFileEntity.setC_time(fileInfoBean.getCtime() * 1000L);
                        hybridFileEntity.setM_time(fileInfoBean.getMtime() * 1000L);
                        hybridFileEntity.setUp_time(fileInfoBean.getUtime() * 1000L);
                        hybridFileEntity.setType(fileInfoBean.isDirectory() ? 1 : 2);
                        // Named from the favourite record's path, cut after the last "/".
                        hybridFileEntity.setFileName(bean.getPath().substring(bean.getPath().lastIndexOf("/") + 1));
                        hybridFileEntity.setFileType(FileUtils.getTypeOfFile(bean.getPath(), fileInfoBean.isDirectory()));
                        hybridFileEntity.setDate(DateFormatUtil.formatDateLocalChinese(hybridFileEntity.getM_time()));
                        hybridFileEntity.setThumbs(fileInfoBean.getThumbs());
                        hybridFileEntity.setThumbnailUrl(ImageUtils.getThumbImageLarge(hybridFileEntity));
                        hybridFileEntity.setOriginUrl(ImageUtils.getImageUrlOrigin(hybridFileEntity));

                        if (hybridFileEntity.getFileType() == FileUtils.TYPE_GIF) {
                            hybridFileEntity.setThumbnailUrl(ImageUtils.getImageUrlOrigin(hybridFileEntity));
                        }


                        ret.add(hybridFileEntity);
                    }
                }
                mView.loadFileSuccess(ret, 1);

            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                mView.loadFileError(errorCode, throwable);
                if (throwable instanceof RxNetException && ((RxNetException) throwable).handled) {// 重复登录等异常已统一处理
                    return;
                }
                String errorMessage = null;
                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }

                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));

    }

    public void loadBackupFile() {
        // Lists the backup root in one call, with no paging or order argument.
        addDispose(DratanexNasClient.FILE.getBackupFileList(new UGCallBack<FileListResponseBean>() {
            @Override
            public void onSuccess(FileListResponseBean o) {
                List<HybridFileEntity> hybridFileEntities = new ArrayList<HybridFileEntity>();
                if (o != null && o.getList() != null && o.getList().size() > 0) {
                    mView.setTotalSize(o.getTotal());
                    for (int i = 0; i < o.getList().size(); i++) {
                        FileInfoBean fileInfoBean = o.getList().get(i);
                        // The last path segment is taken here for the filter below, before the
                        // alias is considered.
                        String name = fileInfoBean.getPath().substring(fileInfoBean.getPath().lastIndexOf(File.separator) + 1);
                        // In the view's isWechat state, entries whose name does not contain the
                        // R.string.ok_wx text are dropped from the list.
                        if (mView.isWechat() && fileInfoBean != null && !TextUtils.isEmpty(name) && name.indexOf(ContextUtils.getString(R.string.ok_wx)) < 0) {
                            continue;
                        }
                        // Path-to-alias pairs go to the view's map only when both values are
                        // present, so entries without an alias are not added.
                        if (!TextUtils.isEmpty(fileInfoBean.getAlias()) && !TextUtils.isEmpty(fileInfoBean.getPath())) {
                            mView.setAliasHashMap(fileInfoBean.getPath(), fileInfoBean.getAlias());
                        }
                        HybridFileEntity hybridFileEntity = new HybridFileEntity();
                        hybridFileEntity.setSize(fileInfoBean.isDirectory() ? 0L : fileInfoBean.getSize());
                        hybridFileEntity.setC_time(fileInfoBean.getCtime() * 1000L);
                        hybridFileEntity.setM_time(fileInfoBean.getMtime() * 1000L);
                        hybridFileEntity.setUp_time(fileInfoBean.getUtime() * 1000L);
                        hybridFileEntity.setF_name(fileInfoBean.getPath());
                        hybridFileEntity.setType(fileInfoBean.isDirectory() ? 1 : 2);
                        // The alias is shown as the name when present; otherwise the last segment
                        // of the path is used.
                        hybridFileEntity.setFileName(TextUtils.isEmpty(fileInfoBean.getAlias()) ? fileInfoBean.getPath().substring(fileInfoBean.getPath().lastIndexOf(File.separator) + 1) : fileInfoBean.getAlias());
                        hybridFileEntity.setFileType(FileUtils.getTypeOfFile(fileInfoBean.getPath(), fileInfoBean.isDirectory()));
                        hybridFileEntity.setDate(DateFormatUtil.formatDateLocalChinese(hybridFileEntity.getM_time()));
                        hybridFileEntity.setUuid(fileInfoBean.getUuid());
                        hybridFileEntity.setIs_share(fileInfoBean.getShared());
                        hybridFileEntity.setIs_fav(fileInfoBean.getCollected());
                        hybridFileEntity.setThumbs(fileInfoBean.getThumbs());
                        hybridFileEntity.setDuration(fileInfoBean.getDuration());
                        hybridFileEntity.setThumbnailUrl(ImageUtils.getThumbImageLarge(hybridFileEntity));
                        hybridFileEntity.setOriginUrl(ImageUtils.getImageUrlOrigin(hybridFileEntity));
                        // The entry's own total size is copied only in this loader.
                        hybridFileEntity.setTotalSize(fileInfoBean.getTotalSize());

                        if (hybridFileEntity.getFileType() == FileUtils.TYPE_GIF) {
                            hybridFileEntity.setThumbnailUrl(ImageUtils.getImageUrlOrigin(hybridFileEntity));
                        }

                        hybridFileEntities.add(hybridFileEntity);
                    }
                }
                // The backup root always uses refresh type 1.
                mView.loadFileSuccess(hybridFileEntities, 1);
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                mView.loadFileError(errorCode, throwable);
                if (throwable instanceof RxNetException && ((RxNetException) throwable).handled) {// 重复登录等异常已统一处理
                    return;
                }
                String errorMessage = null;
                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }

                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void searchFile(String path, String uuid, String key, int off_on, int startTime) {

        // Asks for page 1 with a page size of 10000 in a single request; off_on and startTime are
        // passed through, and seachFile sends 1 and 0.
        addDispose(DratanexNasClient.FILE.getSearchFileList(1, 10000, path, uuid, key, off_on, startTime, null, new UGCallBack<FileListResponseBean>() {
            @Override
            public void onSuccess(FileListResponseBean o) {
                List<HybridFileEntity> hybridFileEntities = new ArrayList<HybridFileEntity>();
                if (o != null && o.getList() != null && o.getList().size() > 0) {
                    // As in the other loaders, the total only changes when the result has entries.
                    mView.setTotalSize(o.getTotal());

                    for (int i = 0; i < o.getList().size(); i++) {
                        FileInfoBean fileInfoBean = o.getList().get(i);
                        HybridFileEntity hybridFileEntity = new HybridFileEntity();
                        hybridFileEntity.setSize(fileInfoBean.isDirectory() ? 0L : fileInfoBean.getSize());
                        hybridFileEntity.setC_time(fileInfoBean.getCtime() * 1000L);
                        hybridFileEntity.setM_time(fileInfoBean.getMtime() * 1000L);
                        hybridFileEntity.setUp_time(fileInfoBean.getUtime() * 1000L);
                        hybridFileEntity.setF_name(fileInfoBean.getPath());
                        hybridFileEntity.setType(fileInfoBean.isDirectory() ? 1 : 2);
                        hybridFileEntity.setFileName(fileInfoBean.getPath().substring(fileInfoBean.getPath().lastIndexOf(File.separator) + 1));
                        hybridFileEntity.setFileType(FileUtils.getTypeOfFile(fileInfoBean.getPath(), fileInfoBean.isDirectory()));
                        hybridFileEntity.setDate(DateFormatUtil.formatDateLocalChinese(hybridFileEntity.getM_time()));
                        hybridFileEntity.setUuid(fileInfoBean.getUuid());
                        hybridFileEntity.setIs_share(fileInfoBean.getShared());
                        hybridFileEntity.setIs_fav(fileInfoBean.getCollected());
                        hybridFileEntity.setThumbs(fileInfoBean.getThumbs());
                        hybridFileEntity.setDuration(fileInfoBean.getDuration());
                        hybridFileEntity.setThumbnailUrl(ImageUtils.getThumbImageLarge(hybridFileEntity));
                        hybridFileEntity.setOriginUrl(ImageUtils.getImageUrlOrigin(hybridFileEntity));

                        if (hybridFileEntity.getFileType() == FileUtils.TYPE_GIF) {
                            hybridFileEntity.setThumbnailUrl(ImageUtils.getImageUrlOrigin(hybridFileEntity));
                        }
                        hybridFileEntities.add(hybridFileEntity);
                    }
                }
                // Search results replace the list with type 1; no searchComplete call is made
                // here.
                mView.loadFileSuccess(hybridFileEntities, 1);
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                // The view is notified first, then the toast is shown unless the handled flag is
                // set.
                mView.loadFileError(errorCode, throwable);
                if (throwable instanceof RxNetException && ((RxNetException) throwable).handled) {// 重复登录等异常已统一处理
                    return;
                }
                String errorMessage = null;
                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }

                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));

    }

    public void cancelCollection(FavSetCancelRequest favSetCancelRequest) {
        // Any failure calls cancelCollectError with no toast and no check of the code.
        addDispose(DratanexNasClient.FILE.cancelFileFav(favSetCancelRequest, new UGCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Only the view is notified; no reload is requested here.
                mView.cancelCollectSuccess();
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                mView.cancelCollectError();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void copyFile(AddTaskRequest addTaskRequest) {
        // The copying toast is shown once the task is accepted, then changeMode and reflesh follow
        // as in addTask.
        addDispose(DratanexNasClient.FILE.addTask(addTaskRequest, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object object) {
                ToastUtils.show(R.string.app_copying);
                mView.changeMode();
                mView.reflesh(1, 1000);
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                // The error path calls no view method, so the view's mode is not changed on
                // failure.
                if (throwable instanceof RxNetException && ((RxNetException) throwable).handled) {// 重复登录等异常已统一处理
                    return;
                }

                String errorMessage = null;
                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void collectFile(FavSetCancelRequest favSetCancelRequest) {
        // collectSuccess and collectError are the only feedback; no toast or reload is triggered
        // here.
        addDispose(DratanexNasClient.FILE.setFileFav(favSetCancelRequest, new UGCallBack() {
            @Override
            public void onSuccess(Object object) {
                mView.collectSuccess();
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                mView.collectError();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void play(List<SimpleBean> simpleBeans, boolean isOverload) {
        addDispose(DratanexNasClient.FILE.play(simpleBeans, new UGCallBack() {
            @Override
            public void onSuccess(Object object) {
                // isOverload selects only which success toast is shown; playSuccess is called
                // either way.
                if (isOverload) {
                    ToastUtils.show(R.string.app_remote_play_success_overload);
                } else {
                    ToastUtils.show(R.string.app_remote_play_success);
                }
                mView.playSuccess();
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                // Every failure shows the same fixed text and playSuccess is not called.
                ToastUtils.show(R.string.app_remote_play_error);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * 远程操作
     *
     * @param path
     */
    private void loadRemoteBackupFiles(int position, int pageSize, String uuid, String path) {

        // Unlike loadRemoteFiles, the order is always "5" here, whatever the stored order tag is.
        int dratanexNo =mView.getUgrennNo();
        addDispose(DratanexNasClient.FILE.getFileList(path, position + "", pageSize + "", uuid, null, "5", new UGCallBack<FileListResponseBean>() {
            @Override
            public void onSuccess(FileListResponseBean o) {
                int refrshType = 2;//上拉加载更多
                List<HybridFileEntity> hybridFileEntities = new ArrayList<HybridFileEntity>();
                if (o != null && o.getList() != null && o.getList().size() > 0) {
                    mView.setTotalSize(o.getTotal());
                    for (int i = 0; i < o.getList().size(); i++) {
                        FileInfoBean fileInfoBean = o.getList().get(i);
                        HybridFileEntity hybridFileEntity = new HybridFileEntity();
                        hybridFileEntity.setSize(fileInfoBean.isDirectory() ? 0L : fileInfoBean.getSize());
                        hybridFileEntity.setC_time(fileInfoBean.getCtime() * 1000L);
                        hybridFileEntity.setM_time(fileInfoBean.getMtime() * 1000L);
                        hybridFileEntity.setUp_time(fileInfoBean.getUtime() * 1000L);
                        hybridFileEntity.setF_name(fileInfoBean.getPath());
                        hybridFileEntity.setType(fileInfoBean.isDirectory() ? 1 : 2);
                        hybridFileEntity.setFileName(fileInfoBean.getPath().substring(fileInfoBean.getPath().lastIndexOf(File.separator) + 1));
                        hybridFileEntity.setFileType(FileUtils.getTypeOfFile(fileInfoBean.getPath(), fileInfoBean.isDirectory()));
                        // The date shown comes from the upload time rather than the modify time
                        // used by the other loaders.
                        hybridFileEntity.setDate(DateFormatUtil.formatDateLocalChinese(hybridFileEntity.getUp_time()));
                        hybridFileEntity.setUuid(fileInfoBean.getUuid());
                        hybridFileEntity.setIs_share(fileInfoBean.getShared());
                        hybridFileEntity.setIs_fav(fileInfoBean.getCollected());
                        hybridFileEntity.setThumbs(fileInfoBean.getThumbs());
                        hybridFileEntity.setDuration(fileInfoBean.getDuration());
                        hybridFileEntity.setThumbnailUrl(ImageUtils.getThumbImageLarge(hybridFileEntity));
                        hybridFileEntity.setOriginUrl(ImageUtils.getImageUrlOrigin(hybridFileEntity));
                        // As in loadRemoteFiles, only a positive number is stored on the entity.
                        if(dratanexNo>0){
                            hybridFileEntity.setDratanexNo(dratanexNo);
                        }

                        if (hybridFileEntity.getFileType() == FileUtils.TYPE_GIF) {
                            hybridFileEntity.setThumbnailUrl(ImageUtils.getImageUrlOrigin(hybridFileEntity));
                        }

                        hybridFileEntities.add(hybridFileEntity);

                    }
                }
                // Same first-page rule: position 0 or 1 gives type 1, later positions keep type 2.
                if (position <= 1) { //下拉刷新
                    refrshType = 1;
                }

                // Copied into an effectively final local so the lambda below can capture it.
                int finalRefrshType = refrshType;
                // BackupSorter runs on an io thread and is skipped when the view uses a linear
                // layout; delivery returns to the main thread. The inner stream gets its own
                // addDispose, separate from the network call.
                addDispose(io.reactivex.Observable.create(e -> {
                    if (!mView.useLinearLayout()) {
                        Collections.sort(hybridFileEntities, new BackupSorter()); //先排序
                    }
                    // The same list object is sorted in place and emitted, so the subscriber
                    // delivers the sorted list to the view.
                    e.onNext(hybridFileEntities);
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> mView.loadFileSuccess(hybridFileEntities, finalRefrshType),
                                throwable -> mView.loadFileError(null, throwable)));

            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                // A failed backup listing reaches the view first; the toast then follows unless
                // the handled flag is set.
                mView.loadFileError(errorCode, throwable);
                if (throwable instanceof RxNetException && ((RxNetException) throwable).handled) {// 重复登录等异常已统一处理
                    return;
                }
                String errorMessage = null;
                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                } else {

                    errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }

                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

}
