/*
 * Connects a media list screen to the NAS file service and to files on the phone. loadFiles
 * chooses a source from the view's start flag: it either requests one page of server files for a
 * media category or passes on a list already held by ListProvider. Server and local records are
 * turned into HybridFileEntity items, with size, millisecond times, name, file type, date text and
 * image URLs, and are delivered through loadFileSuccess or loadFileError. The other public methods
 * send file operations to DratanexNasClient.FILE and report each outcome back to the view, often
 * with a toast. Every callback reaches the screen through the mView field set in the constructor.
 */
package com.dratanex.nas.ui.activity.picture;

import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexNasConstants;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.FileInfoBean;
import com.dratanex.business_app.appmodel.FileListResponseBean;
import com.dratanex.business_app.appmodel.FileShareUserBean;
import com.dratanex.business_app.appmodel.SimpleBean;
import com.dratanex.business_app.appmodel.server.CryptoTokenBean;
import com.dratanex.business_app.apprequest.AddFolderRequest;
import com.dratanex.business_app.apprequest.AddTaskRequest;
import com.dratanex.business_app.apprequest.BaseFileInfoBean;
import com.dratanex.business_app.apprequest.CancelShareFileRequest;
import com.dratanex.business_app.apprequest.FavSetCancelRequest;
import com.dratanex.business_app.apprequest.RenameFileRequest;
import com.dratanex.business_app.apprequest.ShareFilesRequest;
import com.dratanex.business_app.apprequest.security.PasswordRequest;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.nas.R;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.ui.activity.main.mvp.ListProvider;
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
import java.util.Collections;
import java.util.List;

/**
 * The presenter keeps no list or paging state of its own: each request builds a fresh result and
 * hands it to the view, so the view decides how pages are merged.
 */
public class PicturePresenter extends PictureContract.Presenter {
    /**
     * The same view object the base class receives, narrowed to the picture contract so the
     * picture-specific callbacks can be called.
     */
    private PictureContract.View mView;
    /**
     * Sort clause for the MediaStore query, putting the most recently taken images first.
     */
    private static final String ORDER_BY = MediaStore.Images.Media.DATE_TAKEN + " DESC";

    public PicturePresenter(IView view) {
        super(view);
        // The cast throws ClassCastException if the view passed in does not implement
        // PictureContract.View, so only picture screens can build this presenter.
        mView = (PictureContract.View) view;
    }

    /**
     * page, pageSize and updateTime are only forwarded for the server categories; flags 4 and 6
     * ignore them.
     */
    @Override
    public void loadFiles(int page, int pageSize, long updateTime) {
        mView.getCurrentPath();
        // Flags 1, 2, 3 and 5 pick the image, video, audio and document server categories. Any
        // flag outside 1 to 6 matches no case, so the view gets no callback at all.
        switch (mView.getStartFlag()) {
            case 1:
                loadRemoteFiles(page, pageSize, DratanexNasConstants.SERVER_TYPE_IMAGE, updateTime);
                break;
            case 2:
                loadRemoteFiles(page, pageSize, DratanexNasConstants.SERVER_TYPE_VIDEO, updateTime);
                break;
            case 3:
                loadRemoteFiles(page, pageSize, DratanexNasConstants.SERVER_TYPE_AUDIO, updateTime);
                break;
            case 4:
                // Hands over the list held by the ListProvider singleton in one go with mode 1,
                // the same mode used for a first page, so no network request is made.
                mView.loadFileSuccess(ListProvider.getInstance().getList(), 1);
                break;
            case 5:
                loadRemoteFiles(page, pageSize, DratanexNasConstants.SERVER_TYPE_DOC, updateTime);
                break;
            case 6:
                mView.loadFileSuccess(ListProvider.getInstance().getList(), 1);
                break;
        }
    }

    /**
     * load local files by path
     *
     * @param path
     */
    private void loadLocalFiles(String path) {
        // Walks one directory on the io scheduler and delivers the result on the Android main
        // thread, so disk access never blocks the UI while the view is still updated on its own
        // thread.
        Observable.create((ObservableOnSubscribe<List<HybridFileEntity>>) emitter -> {
            File iterator = new File(path);
            List<HybridFileEntity> list = new ArrayList<>();
            // Guards listFiles below: a missing path or one that cannot be listed ends the work
            // before the loop runs.
            if (!iterator.exists() || !FileUtils.canListFiles(iterator)) {
                return;
            }
            for (File file : iterator.listFiles()) {
                if (!file.isHidden()) {
                    HybridFileEntity entity = new HybridFileEntity();
                    // Directories are reported with size 0 and type 1, files with their byte
                    // length and type 2, the same encoding the server path uses.
                    entity.setSize(file.isDirectory() ? 0 : file.length());
                    entity.setC_time(file.lastModified());
                    entity.setM_time(file.lastModified());
                    // A local file has no upload time, so it is set to 0. Creation and
                    // modification time both come from lastModified, which is already in
                    // milliseconds.
                    entity.setUp_time(0);
                    entity.setF_name(file.getAbsolutePath());
                    entity.setType(file.isDirectory() ? 1 : 2);
                    entity.setFileName(file.getName());
                    entity.setFileType(FileUtils.getTypeOfFile(file.getAbsolutePath(), file.isDirectory()));
                    entity.setDate(DateFormatUtil.formatDateLocalChinese(file.lastModified()));
                    list.add(entity);
                }
            }
            if (list.size() > 0) {
                // FileSorter decides the order before the list is emitted; an empty list skips the
                // sort.
                Collections.sort(list, new FileSorter());
            }
            emitter.onNext(list);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<HybridFileEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable lets the base presenter cancel this work when
                        // it releases its subscriptions.
                        addDispose(d);
                    }

                    @Override
                    public void onNext(List<HybridFileEntity> list) {
                        mView.loadFileSuccess(list, 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null code marks a local failure, as opposed to a server error code.
                        mView.loadFileError(null, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * load remote file by updateTime
     *
     * @param page 页码从1开始
     * @param type 所有图片、所有视频、所有文档、所有音频
     */
    private void loadRemoteFiles(int page, int pageSize, int type, long updateTime) {
        // One server request per call: page and pageSize are sent as strings, type selects the
        // media category, and updateTime is passed through to the client unchanged. The returned
        // Disposable is registered so the request can be cancelled.
        addDispose(DratanexNasClient.FILE.getTypeFileList(null, page + "", pageSize + "", null, type, "7",
                updateTime, new UGCallBack<FileListResponseBean>() {
                    @Override
                    public void onSuccess(FileListResponseBean fileListResponseBean) {
                        List<HybridFileEntity> list = new ArrayList<>();
                        // A null response, a null list and an empty list all fall through to the
                        // code after this block. The view then receives an empty list, and the
                        // total size is left untouched.
                        if (fileListResponseBean != null && fileListResponseBean.getList() != null && fileListResponseBean.getList().size() > 0) {
                            // The server total is handed to the view only when this page has
                            // items, so the view keeps whatever total it had when a page comes
                            // back empty.
                            mView.setTotalSize(fileListResponseBean.getTotal());
                            for (int i = 0; i < fileListResponseBean.getList().size(); i++) {
                                FileInfoBean fileInfoBean = fileListResponseBean.getList().get(i);
                                HybridFileEntity entity = new HybridFileEntity();
                                entity.setSize(fileInfoBean.isDirectory() ? 0 : fileInfoBean.getSize());
                                // Server times are multiplied by 1000 to reach the millisecond
                                // scale that File.lastModified gives local files. The 1000L
                                // literal makes the product long: if the getter returns an int, a
                                // seconds value of 1,700,000,000 times 1000 stays correct instead
                                // of overflowing past 2,147,483,647.
                                entity.setC_time(fileInfoBean.getCtime() * 1000L);
                                entity.setM_time(fileInfoBean.getMtime() * 1000L);
                                entity.setUp_time(fileInfoBean.getUtime() * 1000L);
                                entity.setEtime(fileInfoBean.getEtime() * 1000L);
                                entity.setF_name(fileInfoBean.getPath());
                                entity.setType(fileInfoBean.isDirectory() ? 1 : 2);
                                // Takes the text after the last separator as the display name, for
                                // example "/photos/trip/a.jpg" gives "a.jpg". A path with no
                                // separator gives lastIndexOf -1, so the substring starts at 0 and
                                // the whole path is used.
                                entity.setFileName(fileInfoBean.getPath().substring(fileInfoBean.getPath().lastIndexOf(File.separator) + 1));
                                // The requested category fixes the file type for images, videos
                                // and audio without looking at extensions. Within the image
                                // category, isGif splits GIFs from other images. Documents and any
                                // other category fall back to detecting the type from the path and
                                // the directory flag.
                                if (type == DratanexNasConstants.SERVER_TYPE_IMAGE) {
                                    if (entity.isGif()) {
                                        entity.setFileType(FileUtils.TYPE_GIF);
                                    } else {
                                        entity.setFileType(FileUtils.TYPE_IMAGE);
                                    }
                                } else if (type == DratanexNasConstants.SERVER_TYPE_VIDEO) {
                                    entity.setFileType(FileUtils.TYPE_VIDEO);
                                } else if (type == DratanexNasConstants.SERVER_TYPE_AUDIO) {
                                    entity.setFileType(FileUtils.TYPE_AUDIO);
                                } else {
                                    entity.setFileType(FileUtils.getTypeOfFile(fileInfoBean.getPath(), fileInfoBean.isDirectory()));
                                }
                                // The date label uses etime when it is positive and falls back to
                                // the modification time otherwise. For example, etime 0 with
                                // m_time 1,500,000,000,000 formats the m_time value.
                                entity.setDate(DateFormatUtil.formatDateLocalChinese(entity.getEtime() > 0 ? entity.getEtime() : entity.getM_time()));
                                entity.setIs_share(fileInfoBean.getShared());
                                entity.setIs_fav(fileInfoBean.getCollected());
                                entity.setUuid(fileInfoBean.getUuid());
                                entity.setThumbs(fileInfoBean.getThumbs());
                                entity.setDuration(fileInfoBean.getDuration());
                                // Both URL helpers receive the entity only after its path, uuid,
                                // thumbs and type have been filled in above.
                                entity.setThumbnailUrl(ImageUtils.getThumbImageLarge(entity));
                                entity.setOriginUrl(ImageUtils.getImageUrlOrigin(entity));
                                // For GIFs the thumbnail URL computed just above is replaced by
                                // the origin URL.
                                if (entity.getFileType() == FileUtils.TYPE_GIF) {
                                    //GIF file don't use thumnail cover. just display origin.
                                    entity.setThumbnailUrl(ImageUtils.getImageUrlOrigin(entity));
                                }
                                list.add(entity);
                            }

                        }
                        // A first page, or any page number of 1 or less, is sent with mode 1;
                        // later pages use mode 2. For example, page 3 gives mode 2.
                        int loadMode = page <= 1 ? 1 : 2;
                        mView.loadFileSuccess(list, loadMode);
                    }

                    @Override
                    public void onError(String code, Throwable e) {
                        // The view is always told about the failure first, even when the toast
                        // below is then skipped.
                        mView.loadFileError(code, e);
                        // An RxNetException flagged as handled has already been dealt with by the
                        // client layer, so no second message is shown.
                        if (e instanceof RxNetException && ((RxNetException) e).handled) {
                            return;
                        }
                        String errorMsg = null;
                        // A null code means the request failed before the server answered, so the
                        // message comes from the exception; otherwise the server code is mapped to
                        // a message.
                        if (code == null) {
                            errorMsg = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                        } else {
                            errorMsg = ErrorMessageUtil.getServerErrorMessage(code);
                        }
                        // When neither lookup yields text, nothing is shown.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.show(errorMsg);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * load local image from phone( !=nas dir)
     */
    private void loadLocalImageFiles() {
        // Reads the device image collection on the io scheduler and delivers the list on the main
        // thread. Only files that still exist on disk and are not hidden become entities.
        Observable.create(new ObservableOnSubscribe<List<HybridFileEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<HybridFileEntity>> emitter) throws Exception {

                // Only the DATA column, the file path, is requested; size and times are read from
                // the file itself rather than from MediaStore.
                String[] projection = new String[]{MediaStore.MediaColumns.DATA};
                Cursor cursor = mView.getMyContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, ORDER_BY);
                List<HybridFileEntity> list = new ArrayList<>();
                // A null cursor skips the emitter. The error is posted straight to the main thread
                // with scheduleDirect because this code runs on the io thread, and the view
                // receives null for both the code and the throwable.
                if (cursor == null) {
                    AndroidSchedulers.mainThread().scheduleDirect(() -> mView.loadFileError(null, null));
                    return;
                }
                // moveToFirst is checked together with the row count, so an empty result goes to
                // the else branch and still emits an empty list.
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        // getColumnIndex is looked up on every row. The stored path is wrapped in
                        // a File so existence and the hidden flag can be checked against the real
                        // file system.
                        String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                        File file = new File(fileName);
                        //文件存在且不是隐藏文件
                        if (file.exists() && !file.isHidden()) {
                            HybridFileEntity entity = new HybridFileEntity();
                            entity.setSize(file.isDirectory() ? 0 : file.length());
                            entity.setC_time(file.lastModified());
                            entity.setM_time(file.lastModified());
                            entity.setUp_time(0);
                            entity.setF_name(file.getAbsolutePath());
                            entity.setType(file.isDirectory() ? 1 : 2);
                            entity.setFileName(file.getName());
                            entity.setFileType(FileUtils.getTypeOfFile(file.getAbsolutePath(), file.isDirectory()));
                            entity.setDate(DateFormatUtil.formatDateLocalChinese(file.lastModified()));
                            // For phone images the thumbnail and origin URLs are both the absolute
                            // file path, so the image loader reads the local file directly.
                            entity.setThumbnailUrl(file.getAbsolutePath());
                            entity.setOriginUrl(file.getAbsolutePath());
                            list.add(entity);
                        }
                    } while (cursor.moveToNext());
                    // The list is emitted even if every row is filtered out, so the view gets a
                    // success with no items.
                    if (list.size() > 0) {
                        Log.i("YQBFF", "file size" + list.size());
                    }
                    emitter.onNext(list);

                } else {
                    emitter.onNext(list);
                }
                // The cursor is closed only after the list has been emitted. If an exception is
                // thrown earlier in the loop, this line is never reached.
                cursor.close();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<HybridFileEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDispose(d);
                    }

                    @Override
                    public void onNext(List<HybridFileEntity> list) {
                        mView.loadFileSuccess(list, 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loadFileError(null, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 移动文件
     *
     * @param taskRequest
     */
    public void moveFile(AddTaskRequest taskRequest) {
        addDispose(DratanexNasClient.FILE.addTask(taskRequest, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                // A task of type 6 shows the app_encrption_start message; every other type shows
                // app_moving.
                if (taskRequest.getType() == 6) {
                    ToastUtils.show(R.string.app_encrption_start);
                } else {
                    ToastUtils.show(R.string.app_moving);
                }
                // moveFileSuccess is called before changeMode, so the view handles the completed
                // move before it switches modes.
                mView.moveFileSuccess();
                mView.changeMode();
            }

            @Override
            public void onError(String code, Throwable e) {
                // moveFileError is called before any message is chosen.
                mView.moveFileError();
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                }
                String errorMsg = null;
                if (code == null) {
                    errorMsg = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    errorMsg = ErrorMessageUtil.getServerErrorMessage(code);
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(errorMsg);
                }
                // A server code of "8071" also sends the view to loginEncrptionSpace. Because this
                // check comes after the handled early return, a handled exception never reaches
                // it.
                if (!TextUtils.isEmpty(code) && code.equals("8071")) {
                    mView.loginEncrptionSpace();
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }


    /**
     * Sends the password request and reports only success or failure to the view. The returned
     * CryptoTokenBean and any error details are not passed on.
     */
    public void loginSecuritySpace(PasswordRequest passwordRequest) {
        addDispose(DratanexNasClient.FILE.loginSecuritySpace(passwordRequest, new UGCallBack<CryptoTokenBean>() {
            @Override
            public void onSuccess(CryptoTokenBean cryptoTokenBean) {
                mView.loginSuccess();
            }

            @Override
            public void onError(String code, Throwable e) {
                mView.loginError();
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * 删除文件
     *
     * @param infoBeans
     */
    public void deleteFile(List<BaseFileInfoBean> infoBeans) {
        // Sends the whole list in one delete request.
        addDispose(DratanexNasClient.FILE.deleteFile(infoBeans, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                mView.deleteSuccess();
                // After the view's deleteSuccess, the view is asked to reload with page 1, page
                // size 1000 and update time 0.
                mView.reflesh(1, 1000, 0);
            }

            @Override
            public void onError(String code, Throwable e) {
                mView.deleteError();
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                }
                String errorMsg = null;
                if (code == null) {
                    errorMsg = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    errorMsg = ErrorMessageUtil.getServerErrorMessage(code);
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(errorMsg);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * 复制文件
     *
     * @param taskRequest
     */
    public void copyFile(AddTaskRequest taskRequest) {
        // Uses the same addTask call as moveFile but keeps the view out of it. On success only the
        // app_copying toast appears, and on failure only the error message.
        addDispose(DratanexNasClient.FILE.addTask(taskRequest, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                //start copy
                ToastUtils.show(R.string.app_copying);
            }

            @Override
            public void onError(String code, Throwable e) {
                // Same handled check and message choice as the other error callbacks, with no view
                // call before it.
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                }
                String errorMsg = null;
                if (code == null) {
                    errorMsg = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    errorMsg = ErrorMessageUtil.getServerErrorMessage(code);
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(errorMsg);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * The contract requires this method; the body is empty, so calling it does nothing.
     */
    @Override
    public void addNewFolder() {

    }

    public void cancelShare(List<HybridFileEntity> data, CancelShareFileRequest shareFileRequest) {
        List<HybridFileEntity> temp = new ArrayList<>();
        // The list is copied so the success callback loops over the entities passed at call time
        // even if the caller's list changes later. The entity objects themselves are shared, so
        // clearing the flag updates the items the view already holds.
        temp.addAll(data);
        DratanexNasClient.FILE.cancelSharedFiles(shareFileRequest, new UGCallBack() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show(R.string.app_share_cancel_success);
                for (HybridFileEntity fileInfoBean : temp) {
                    // Marks each entity as no longer shared (0) after the server confirms the
                    // request, before cancelShareSuccess tells the view.
                    fileInfoBean.setIs_share(0);
                }
                mView.cancelShareSuccess();
            }

            @Override
            public void onError(String code, Throwable e) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    public void shareFile(List<HybridFileEntity> data, ShareFilesRequest shareFileRequest) {
        List<HybridFileEntity> temp = new ArrayList<>();
        temp.addAll(data);
        // The request is not registered with addDispose, so it keeps running even after the
        // presenter clears its subscriptions.
        DratanexNasClient.FILE.shareFile(shareFileRequest, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show(R.string.app_share_success);
                for (HybridFileEntity fileInfoBean : temp) {
                    // Sets the shared flag to 1 on the copied references, changing the same entity
                    // objects the view displays.
                    fileInfoBean.setIs_share(1);
                }
                mView.shareSuccess();
            }

            @Override
            public void onError(String code, Throwable e) {
                // Any failure shows the fixed app_share_error string; the server code is not
                // examined.
                ToastUtils.show(R.string.app_share_error);
            }

            @Override
            public void onCompleted() {
            }
        });
    }
    /**
     * The list is reloaded with page 1, page size 1000 and update time 0 both on success and on
     * failure, so the shown names come back from the server whichever way the rename ended.
     */
    public void renameFile(RenameFileRequest request) {
        addDispose(DratanexNasClient.FILE.renameFile(request, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                mView.reflesh(1, 1000, 0);
            }

            @Override
            public void onError(String code, Throwable e) {
                // The reload is requested before the handled check, so it happens even when no
                // error message is shown.
                mView.reflesh(1, 1000, 0);
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                }
                String errorMsg = null;
                if (code == null) {
                    errorMsg = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    errorMsg = ErrorMessageUtil.getServerErrorMessage(code);
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(errorMsg);
                }
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Works like shareFile: the references are copied first, and each entity is marked as a
     * favourite (1) in place once the server accepts the request.
     */
    public void collectFile(List<HybridFileEntity> data, FavSetCancelRequest favSetRequest) {
        List<HybridFileEntity> temp = new ArrayList<>();
        temp.addAll(data);
        DratanexNasClient.FILE.setFileFav(favSetRequest, new UGCallBack() {
            @Override
            public void onSuccess(Object o) {
                for (HybridFileEntity fileInfoBean : temp) {
                    fileInfoBean.setIs_fav(1);
                }
                mView.collectSuccess();
            }

            @Override
            public void onError(String code, Throwable e) {
                // On failure the entities keep their previous favourite flag; only collectError is
                // called.
                mView.collectError();
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Mirror of collectFile: after the server confirms, each copied entity's favourite flag is set
     * to 0, then the view is told.
     */
    public void cancelCollection(List<HybridFileEntity> data, FavSetCancelRequest favSetCancelRequest) {
        List<HybridFileEntity> temp = new ArrayList<>();
        temp.addAll(data);
        DratanexNasClient.FILE.cancelFileFav(favSetCancelRequest, new UGCallBack() {
            @Override
            public void onSuccess(Object o) {
                // 取消收藏
                for (HybridFileEntity fileInfoBean : temp) {
                    fileInfoBean.setIs_fav(0);
                }
                mView.cancelCollectSuccess();
            }

            @Override
            public void onError(String code, Throwable e) {
                mView.cancelCollectError();
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * isOverload only chooses which success toast is shown. The list is sent to the server as
     * given.
     */
    public void play(List<SimpleBean> list, boolean isOverload) {
        addDispose(DratanexNasClient.FILE.play(list, new UGCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Both success branches call playSuccess afterwards; a failure shows a fixed error
                // toast and does not call the view.
                if (isOverload) {
                    ToastUtils.show(R.string.app_remote_play_success_overload);
                } else {
                    ToastUtils.show(R.string.app_remote_play_success);
                }
                mView.playSuccess();
            }

            @Override
            public void onError(String code, Throwable e) {
                ToastUtils.show(R.string.app_remote_play_error);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Asks the server to sync files and reports the result through syncFileSuccess or
     * syncFileError, followed by the usual error message.
     */
    public void syncFile() {
        // A freshly built AddFolderRequest with no fields set is sent as the sync request body.
        AddFolderRequest request = new AddFolderRequest();
        addDispose(DratanexNasClient.FILE.syncFiles(request, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                mView.syncFileSuccess();
            }

            @Override
            public void onError(String code, Throwable e) {
                mView.syncFileError();
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                }
                String errorMsg = null;
                if (code == null) {
                    errorMsg = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    errorMsg = ErrorMessageUtil.getServerErrorMessage(code);
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(errorMsg);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Only the first entity is queried, by its path and uuid. An empty list makes get(0) throw
     * IndexOutOfBoundsException before any request is sent, so callers must pass at least one
     * item.
     */
    public void getFileShareUser(List<HybridFileEntity> shareFile) {
        BaseFileInfoBean shareUserRequest = new BaseFileInfoBean();
        shareUserRequest.setPath(shareFile.get(0).getF_name());
        shareUserRequest.setUuid(shareFile.get(0).getUuid());
        addDispose(DratanexNasClient.FILE.getShareStatus(shareUserRequest, new UGCallBack<FileShareUserBean>() {
            @Override
            public void onSuccess(FileShareUserBean fileShareUserBean) {
                mView.getShareFileUserSuccess(fileShareUserBean);
            }

            @Override
            public void onError(String code, Throwable e) {
                // getShareFileUserError runs before the handled check, so the view is always told
                // even when no toast follows.
                mView.getShareFileUserError();
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                }
                String errorMsg = null;
                if (code == null) {
                    errorMsg = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    errorMsg = ErrorMessageUtil.getServerErrorMessage(code);
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(errorMsg);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
