/*
 * Presents a file browser over three sources: the NAS file service through DratanexNasClient.FILE,
 * the device file system, and Android's MediaStore. loadFiles reads the current path, uuid and
 * mode from the view and hands off to one loader. Each loader turns its source records into
 * HybridFileEntity objects, reports a total through setTotalSize and passes the list to
 * loadFileSuccess, or reports loadFileError. Operations that change files (create, rename, delete,
 * copy, move) call the service and, on success, ask the view to reload with reflesh(1, 1000);
 * sharing, favourites, vault login, playback and sync report back through their own view
 * callbacks. Local and MediaStore loads run on the RxJava io scheduler and deliver on the main
 * thread, and most network calls are registered through addDispose.
 */
package com.dratanex.nas.ui.activity.filemanager;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.business_app.appmodel.CancelFileInfoBean;
import com.dratanex.business_app.appmodel.FileInfoBean;
import com.dratanex.business_app.appmodel.FileListResponseBean;
import com.dratanex.business_app.appmodel.SecurityStatusQuery;
import com.dratanex.business_app.appmodel.ShareFileInfo;
import com.dratanex.business_app.appmodel.SimpleBean;
import com.dratanex.business_app.appmodel.server.CryptoTokenBean;
import com.dratanex.business_app.apprequest.AddFileRequest;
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
import com.dratanex.dialog.MessageDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.manager.ActivityStackManager;
import com.dratanex.nas.utils.DateFormatUtil;
import com.dratanex.nas.utils.ErrorMessageUtil;
import com.dratanex.nas.utils.FileSorter;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.ImageUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every result, error and follow-up prompt goes back through mView, so this class keeps no file
 * data of its own between calls.
 */
public class FileManagerPresenter extends FileManagerContract.Presenter {
    /**
     * Holds the same object passed to the constructor, cast once to the contract's view type; the
     * constructor throws ClassCastException if the given IView does not implement
     * FileManagerContract.View.
     */
    private FileManagerContract.View mView;

    public FileManagerPresenter(IView iView) {
        super(iView);
        mView = (FileManagerContract.View) iView;
    }

    @Override
    public void loadFiles(int type, int pageSize) {
        // Path and uuid are read from the view at call time, so the view must have moved to its
        // new folder before a load or refresh is requested.
        String path = mView.getCurrentPath();
        String uuid = mView.getCurrentUuid();
        // Only the mode 4 branch assigns and reads this.
        String fileType;
        // Mode 1 always lists the server, and mode 2 always lists the local path. Mode 3 lists
        // locally while picking a folder, and otherwise lists the vault when an encryption value
        // is set or the normal server listing when it is not. Mode 4 chooses by file type. Any
        // other mode matches no case, so nothing loads and the view gets neither a success nor an
        // error callback.
        switch (mView.getFileMode()) {
            case 2:
                loadLocalFiles(path);
                break;
            case 1:
                // type and pageSize matter only to the server and vault loaders; the local and
                // MediaStore loaders ignore them and always report load type 1.
                loadRemoteFiles(type, pageSize, uuid, path);
                break;
            case 3:
                if(mView.isPickFold()){
                    loadLocalFiles(path);
                }else{
                    String encrption = mView.getEncrption();
                    if(!TextUtils.isEmpty(encrption)){
                        loadEncrptionFiles(type,pageSize,uuid,path);
                    }else {
                        loadRemoteFiles(type, pageSize, uuid, path);
                    }
                }
                break;
            case 4:
                fileType = mView.getFileType();
                // The comparison is exact and case-sensitive: "music" queries MediaStore audio,
                // "doc" queries MediaStore for documents and archives, and an empty or other value
                // lists the current local path.
                if (!TextUtils.isEmpty(fileType) && fileType.equals("music")) {
                    loadMusicFile();
                } else if (!TextUtils.isEmpty(fileType) && fileType.equals("doc")) {
                    loadDocFile();
                } else {
                    loadLocalFiles(path);
                }
                break;
        }
    }

    /**
     * Sends the same request and does the same mapping as loadRemoteFiles, except that it calls
     * getEncrptionFile with the view's current encryption value as the first argument and builds
     * image URLs with the ImageUtils vault variants.
     */
    private void loadEncrptionFiles(int type, int pageSize, String uuid, String path) {
        // The sort order is read from Hawk on every call and falls back to "5" when nothing is
        // stored; it is sent to the server unchanged.
        final String orderTag = Hawk.get("order_tag", "5");
        // Numeric arguments go over as strings, for example type 2 and pageSize 50 become "2" and
        // "50".
        addDispose(DratanexNasClient.FILE.getEncrptionFile(mView.getEncrption(),path,"" + type, "" + pageSize, uuid, null, orderTag,
                new UGCallBack<FileListResponseBean>() {

                    @Override
                    public void onSuccess(FileListResponseBean response) {
                        List<HybridFileEntity> list = new ArrayList<>();
                        // For a null or empty list, setTotalSize is skipped, so the view keeps its
                        // previous total, but loadFileSuccess is still called below with an empty
                        // list.
                        if (response != null && response.getList() != null && response.getList().size() > 0) {
                            mView.setTotalSize(response.getTotal());
                            for (int i = 0; i < response.getList().size(); i++) {
                                FileInfoBean infoBean = response.getList().get(i);
                                HybridFileEntity info = new HybridFileEntity();
                                // Directories always get size 0, whatever size the server reports
                                // for them.
                                info.setSize(infoBean.isDirectory() ? 0 : infoBean.getSize());
                                // Server times are seconds; the L suffix keeps the multiplication
                                // in long arithmetic, so 1,700,000,000 becomes 1,700,000,000,000
                                // ms and cannot overflow int.
                                info.setC_time(infoBean.getCtime() * 1000L);
                                info.setM_time(infoBean.getMtime() * 1000L);
                                info.setUp_time(infoBean.getUtime() * 1000L);
                                info.setF_name(infoBean.getPath());
                                info.setType(infoBean.isDirectory() ? 1 : 2);
                                // Takes the text after the last separator, so "/photos/a.jpg"
                                // gives "a.jpg"; a path with no separator gives lastIndexOf -1,
                                // start index 0, and the whole path as the name.
                                info.setFileName(infoBean.getPath().substring(infoBean.getPath().lastIndexOf(File.separator) + 1));
                                info.setFileType(FileUtils.getTypeOfFile(infoBean.getPath(), infoBean.isDirectory()));
                                // Formats m_time, which was converted to milliseconds a few lines
                                // above.
                                info.setDate(DateFormatUtil.formatDateLocalChinese(info.getM_time()));
                                info.setUuid(infoBean.getUuid());
                                info.setIs_share(infoBean.getShared());
                                info.setIs_fav(infoBean.getCollected());
                                info.setThumbs(infoBean.getThumbs());
                                info.setDuration(infoBean.getDuration());
                                // These helpers take the whole entity rather than a path, so they
                                // are called only after the path, uuid and thumbs fields above are
                                // filled in.
                                String thumbImageLarge = ImageUtils.getThumbImageLargeEncrption(info);
                                info.setThumbnailUrl(thumbImageLarge);
                                String imageUrlOrigin = ImageUtils.getImageUrlOriginEncrption(info);
                                info.setOriginUrl(imageUrlOrigin);
                                // For GIFs, the thumbnail URL is overwritten with the
                                // original-image URL.
                                if (info.getFileType() == FileUtils.TYPE_GIF) {
                                    info.setThumbnailUrl(ImageUtils.getImageUrlOriginEncrption(info));
                                }
                                list.add(info);
                            }
                        }
                        // Load type 1 is reported for type 0 or 1 and load type 2 for anything
                        // larger; for example type 3 gives 2.
                        int loadType = type <= 1 ? 1 : 2;
                        mView.loadFileSuccess(list, loadType);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(String errorcode, Throwable throwable) {
                        // The view is told about the failure before the handled check, so it can
                        // leave its loading state even when no toast is shown.
                        mView.loadFileError(errorcode, throwable);
                        if (throwable instanceof RxNetException) {
                            // An RxNetException marked handled ends the callback here, with no
                            // toast.
                            if (((RxNetException) throwable).handled) return;
                        }
                        // With no server code, the message comes from the exception; otherwise it
                        // is looked up by code. An empty result shows no toast.
                        String error = errorcode == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(throwable) : ErrorMessageUtil.getServerErrorMessage(errorcode);
                        if (!TextUtils.isEmpty(error))
                            ToastUtils.show(error);
                    }
                }));
    }

    @Override
    public void addFile(AddFileRequest request) {
        // In folder-pick mode, the folder is created on the local disk, synchronously and on the
        // calling thread, instead of through the server.
        if (mView.isPickFold()) {
            String path = request.getPath();
            File file = new File(path);
            // mkdirs returns false both when the path already exists and when creation fails, so
            // exists() below tells the two apart; an existing plain file at that path also gets
            // the "exists" toast.
            boolean mkdirs = file.mkdirs();
            if (mkdirs) {
                // Reloads the listing; every reload in this class passes the same arguments, 1 and
                // 1000.
                mView.reflesh(1, 1000);
            } else {
                if (file.exists()) {
                    ToastUtils.show(R.string.app_opration_file_exist);
                } else {
                    ToastUtils.show(R.string.app_opration_error);
                }
            }

        } else {
            addDispose(DratanexNasClient.FILE.addFile(request, new UGCallBack<Object>() {
                @Override
                public void onSuccess(Object baseResponse) {
                    mView.reflesh(1, 1000);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(String errorcode, Throwable throwable) {
                    if (throwable instanceof RxNetException) {
                        if (((RxNetException) throwable).handled) return;
                    }
                    // Server code "4061" shows a one-button dialog, since setLeft(null) sets the
                    // left button to null, instead of a toast; confirming calls mView.addFolder()
                    // so the view can start creation again.
                    if (!TextUtils.isEmpty(errorcode) && errorcode.equals("4061")) {
                        // The dialog is built on whatever activity ActivityStackManager reports as
                        // topmost, which must be a FragmentActivity for this cast to succeed.
                        MessageDialog.Builder mBuilder = new MessageDialog.Builder((FragmentActivity) ActivityStackManager.getInstance().getTopActivity(), MessageDialog.DialogColorEnum.BLACK_GREEN)
                                .setMessage(ContextUtils.getString(R.string.app_add_folder_error))
                                // 确定按钮文本
                                .setRight(ContextUtils.getString(R.string.confirm))
                                .setLeft(null)
                                .setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onRight(Dialog dialog) {
                                        mView.addFolder();
                                    }

                                    @Override
                                    public void onLeft(Dialog dialog) {

                                    }
                                });
                        mBuilder.show();
                        return;
                    }
                    String error = errorcode == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(throwable) : ErrorMessageUtil.getServerErrorMessage(errorcode);
                    // Every other failure shows "创建失败" ("creation failed"), with the server or
                    // network message appended when one is available.
                    if (!TextUtils.isEmpty(error)) ToastUtils.show("创建失败：" + error);
                    else
                        ToastUtils.show("创建失败");
                }
            }));
        }
    }

    //保险箱新建文件夹
    public void addFolder(String encption,AddFolderRequest folderRequest){
        // The vault variant of folder creation: the encryption value is passed first, and its
        // "4061" dialog calls addEncrptionFolder instead of addFolder on confirm.
        addDispose(DratanexNasClient.FILE.addEncrptionFolder(encption,folderRequest, new UGCallBack() {
            @Override
            public void onSuccess(Object baseResponse) {
                mView.reflesh(1, 1000);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String errorcode, Throwable throwable) {
                if (throwable instanceof RxNetException) {
                    if (((RxNetException) throwable).handled) return;
                }
                if (!TextUtils.isEmpty(errorcode) && errorcode.equals("4061")) {
                    MessageDialog.Builder mBuilder = new MessageDialog.Builder((FragmentActivity) ActivityStackManager.getInstance().getTopActivity(), MessageDialog.DialogColorEnum.BLACK_GREEN)
                            .setMessage(ContextUtils.getString(R.string.app_add_folder_error))
                            // 确定按钮文本
                            .setRight(ContextUtils.getString(R.string.confirm))
                            .setLeft(null)
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onRight(Dialog dialog) {
                                    mView.addEncrptionFolder();
                                }

                                @Override
                                public void onLeft(Dialog dialog) {

                                }
                            });
                    mBuilder.show();
                    return;
                }
                String error = errorcode == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(throwable) : ErrorMessageUtil.getServerErrorMessage(errorcode);
                if (!TextUtils.isEmpty(error)) ToastUtils.show("创建失败：" + error);
                else
                    ToastUtils.show("创建失败");
            }
        }));
    }

    @Override
    public void renameFile(RenameFileRequest request) {
        // The request already holds the old and new name; nothing on the view changes until the
        // refresh below reloads the listing.
        addDispose(DratanexNasClient.FILE.renameFile(request, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object baseResponse) {
                mView.reflesh(1, 1000);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String errorcode, Throwable throwable) {
                // The listing reloads on failure too, before the handled check, so the view goes
                // back to the server's names even when no toast appears.
                mView.reflesh(1, 1000);
                if (throwable instanceof RxNetException) {
                    if (((RxNetException) throwable).handled) return;
                }
                String error = errorcode == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(throwable) : ErrorMessageUtil.getServerErrorMessage(errorcode);
                if (!TextUtils.isEmpty(error))
                    ToastUtils.show(error);
            }
        }));
    }

    @Override
    public void shareFile(ShareFilesRequest shareFilesRequest) {
        // A failure always shows the same generic toast; the error code and the handled flag are
        // not checked.
        addDispose(DratanexNasClient.FILE.shareFile(shareFilesRequest, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object baseResponse) {
                ToastUtils.show(R.string.app_share_success);
                // Collects the list positions carried by each ShareFileInfo, in request order;
                // shares at positions 2, 5 and 7 give [2, 5, 7] for shareSuccess.
                int[] positions = new int[shareFilesRequest.getFiles().size()];
                for (int i = 0; i < shareFilesRequest.getFiles().size(); i++) {
                    ShareFileInfo shareFileInfo = shareFilesRequest.getFiles().get(i);
                    positions[i] = shareFileInfo.getPosition();
                }
                mView.shareSuccess(positions);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String errorcode, Throwable throwable) {
                ToastUtils.show(R.string.app_share_error);
            }
        }));
    }

    public void deleteFile(List<BaseFileInfoBean> infoBeans) {
        // The whole list goes in one request, so success or failure is reported once for the
        // batch.
        addDispose(DratanexNasClient.FILE.deleteFile(infoBeans, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object baseResponse) {
                // deleteSuccess runs before the refresh, so the view can leave its selection state
                // before the new listing arrives.
                mView.deleteSuccess();
                mView.reflesh(1, 1000);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String errorcode, Throwable throwable) {
                // deleteError is always called, even for handled exceptions that show no toast.
                mView.deleteError();
                if (throwable instanceof RxNetException) {
                    if (((RxNetException) throwable).handled) return;
                }
                String error = errorcode == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(throwable) : ErrorMessageUtil.getServerErrorMessage(errorcode);
                if (!TextUtils.isEmpty(error))
                    ToastUtils.show(error);
            }
        }));
    }

    public void copyFile(AddTaskRequest request) {
        // Copy is submitted as a server task; success means the task was accepted, so the toast
        // says copying is under way rather than finished.
        addDispose(DratanexNasClient.FILE.addTask(request, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object baseResponse) {
                ToastUtils.show(R.string.app_copying);
                // The view leaves its current mode before the listing reloads.
                mView.changeMode();
                mView.reflesh(1, 1000);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String errorcode, Throwable throwable) {
                if (throwable instanceof RxNetException) {
                    if (((RxNetException) throwable).handled) return;
                }
                String error = errorcode == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(throwable) : ErrorMessageUtil.getServerErrorMessage(errorcode);
                if (!TextUtils.isEmpty(error))
                    ToastUtils.show(error);
            }
        }));
    }

    public void moveFile(AddTaskRequest request) {
        // Uses the same addTask call as copyFile; the request type decides what the server does.
        addDispose(DratanexNasClient.FILE.addTask(request, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object baseResponse) {
                // Request type 6 gets the encryption-start toast, and every other type gets the
                // moving toast.
                if(request.getType() == 6){
                    ToastUtils.show(R.string.app_encrption_start);
                }else {
                    ToastUtils.show(R.string.app_moving);
                }
                mView.changeMode();
                mView.reflesh(1, 1000);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String errorcode, Throwable throwable) {
                if (throwable instanceof RxNetException) {
                    // Handled exceptions return here, before the "8071" check below, so a handled
                    // error never opens the vault login.
                    if (((RxNetException) throwable).handled) return;
                }
                String error = errorcode == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(throwable) : ErrorMessageUtil.getServerErrorMessage(errorcode);
                if (!TextUtils.isEmpty(error))
                    ToastUtils.show(error);
                //错误码为8071时，需要重新登录保险箱
                if(!TextUtils.isEmpty(errorcode) && errorcode.equals("8071")){
                    mView.loginEncrptionSpace();
                }
            }
        }));
    }

    //登录保险箱
    public void loginSecuritySpace(PasswordRequest request){
        // The returned CryptoTokenBean is not read here; the view is told only whether the login
        // succeeded.
        addDispose(DratanexNasClient.FILE.loginSecuritySpace(request, new UGCallBack<CryptoTokenBean>() {
            @Override
            public void onSuccess(CryptoTokenBean baseResponse) {
                mView.loginSuccess();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String errorcode, Throwable throwable) {
                // Every failure maps to loginError without a toast, so the view decides what to
                // show.
                mView.loginError();
            }
        }));
    }

    @Override
    public void cancelShare(CancelShareFileRequest cancelShareFileRequest) {
        // This call's returned value is not passed to addDispose, unlike most requests here.
        DratanexNasClient.FILE.cancelSharedFiles(cancelShareFileRequest, new UGCallBack() {
            @Override
            public void onSuccess(Object baseResponse) {
                // Builds the positions the same way as shareFile, from each CancelFileInfoBean in
                // request order.
                int[] positions = new int[cancelShareFileRequest.getFiles().size()];
                for (int i = 0; i < cancelShareFileRequest.getFiles().size(); i++) {
                    CancelFileInfoBean shareFileInfo = cancelShareFileRequest.getFiles().get(i);
                    positions[i] = shareFileInfo.getPosition();
                }
                ToastUtils.show(R.string.app_share_cancel_success);
                mView.cancelShareSuccess(positions);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String errorcode, Throwable throwable) {
                if (throwable instanceof RxNetException) {
                    if (((RxNetException) throwable).handled) return;
                }
                String error = errorcode == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(throwable) : ErrorMessageUtil.getServerErrorMessage(errorcode);
                if (!TextUtils.isEmpty(error))
                    ToastUtils.show(error);
            }
        });
    }

    private void loadLocalFiles(String path) {
        // The directory scan below runs on the io scheduler, and the result is observed on the
        // main thread.
        Observable.create((ObservableOnSubscribe<List<HybridFileEntity>>) emitter -> {
            File file = new File(path);
            List<HybridFileEntity> dataList = new ArrayList<>();
            // Only an existing, listable directory emits a list. Otherwise an error is emitted so
            // the view gets loadFileError.
            if (file.exists() && FileUtils.canListFiles(file)) {
                for (File child : file.listFiles()) {
                    // Entries that have gone missing since the listing, or that cannot be read,
                    // are skipped without error.
                    if (!child.exists() || !child.canRead()) continue;
                    HybridFileEntity info = new HybridFileEntity();
                    info.setSize(child.isDirectory() ? 0 : child.length());
                    // Creation and modification time both take lastModified, since java.io.File
                    // offers no creation time.
                    info.setC_time(child.lastModified());
                    info.setM_time(child.lastModified());
                    // Upload time is 0 because local files have no upload time.
                    info.setUp_time(0);
                    info.setF_name(child.getAbsolutePath());
                    info.setType(child.isDirectory() ? 1 : 2);
                    info.setFileName(child.getName());
                    info.setFileType(FileUtils.getTypeOfFile(child.getAbsolutePath(), child.isDirectory()));
                    info.setDate(DateFormatUtil.formatDateLocalChinese(child.lastModified()));
                    // For local files, both thumbnail and original URL are the absolute path
                    // itself.
                    info.setThumbnailUrl(child.getAbsolutePath());
                    info.setOriginUrl(child.getAbsolutePath());
                    dataList.add(info);
                }
                if (dataList.size() > 0)
                    Collections.sort(dataList, new FileSorter());
                // This setTotalSize call runs on the io thread, not the main thread, and comes
                // before the list is delivered.
                mView.setTotalSize(dataList.size());
                emitter.onNext(dataList);
            } else {
                emitter.onError(new FileNotFoundException(path));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<HybridFileEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is registered here so it can be disposed together with the
                // network requests.
                addDispose(d);
            }

            @Override
            public void onNext(List<HybridFileEntity> value) {
                // Local listings are never paged, so load type is always 1.
                mView.loadFileSuccess(value, 1);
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


    private void loadMusicFile() {
        // If there is no ContentResolver, the method returns without calling the view at all.
        final ContentResolver cr = ContextUtils.getContext().getContentResolver();
        if (cr == null) return;
        Observable.create((ObservableOnSubscribe<List<HybridFileEntity>>) emitter -> {
            List<HybridFileEntity> list = new ArrayList<>();
            // Queries every column of external audio, ordered by TITLE_KEY; FileSorter reorders
            // the list again before it is delivered.
            Cursor cursor = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null,
                    null, MediaStore.Audio.AudioColumns.TITLE_KEY);
            // No rows (or a null cursor) emit an empty list, so the view still gets
            // loadFileSuccess.
            if (cursor == null || cursor.getCount() == 0) {
                if (cursor != null) cursor.close();
                emitter.onNext(list);
                return;
            }
            // If the cursor cannot move to its first row, it is closed and nothing is emitted, so
            // the view gets no callback.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            do {
                String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                // Inside a do-while, continue jumps to the while condition, so moveToNext still
                // runs and a skipped row does not stop the loop.
                if (TextUtils.isEmpty(filePath)) continue;

                File file = new File(filePath);
                // Only rows whose path is an existing, readable regular file are kept.
                if (!file.exists() || !file.isFile() || !file.canRead())
                    continue;
                HybridFileEntity info = new HybridFileEntity();

                info.setSize(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)));
                info.setC_time(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)) * 1000);//需要乘以1000，MediaStore提供的时间单位是：秒
                info.setM_time(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)) * 1000);//需要乘以1000，MediaStore提供的时间单位是：秒
                info.setUp_time(0);
                info.setF_name(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
                // Every entry is marked as a file with type 2 and file type 2; no folder rows come
                // from this query.
                info.setType(2);
                info.setFileName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)));
                info.setFileType(2);
                info.setDate(DateFormatUtil.formatDateLocalChinese(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)) * 1000));
                // The duration is only logged; it is not stored on the entity.
                Log.i("YQBFF", "音乐的时间 ：" + cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
                list.add(info);
            } while (cursor.moveToNext());
            cursor.close();
            // The comparator arguments 0, 1 and -1 are the same ones loadDocFile uses.
            Collections.sort(list, new FileSorter(0, 1, -1));
            // As in loadLocalFiles, the total is set from the io thread before the list is
            // emitted.
            mView.setTotalSize(list.size());
            emitter.onNext(list);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<HybridFileEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDispose(d);
            }

            @Override
            public void onNext(List<HybridFileEntity> localFileInfos) {

                mView.loadFileSuccess(localFileInfos, 1);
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
     * Handles the normal (non-vault) server listing; its request and mapping match
     * loadEncrptionFiles step for step, except that it uses getFileList and the non-vault
     * ImageUtils URL helpers.
     */
    private void loadRemoteFiles(int type, int pageSize, String uuid, String path) {
        final String orderTag = Hawk.get("order_tag", "5");
        addDispose(DratanexNasClient.FILE.getFileList(path,  "" + type, "" + pageSize, uuid, null, orderTag,
                new UGCallBack<FileListResponseBean>() {

                    @Override
                    public void onSuccess(FileListResponseBean response) {
                        List<HybridFileEntity> list = new ArrayList<>();
                        if (response != null && response.getList() != null && response.getList().size() > 0) {
                            // The total comes from the server response rather than the page size,
                            // so the view can tell whether more pages remain.
                            mView.setTotalSize(response.getTotal());

                            for (int i = 0; i < response.getList().size(); i++) {
                                FileInfoBean infoBean = response.getList().get(i);
                                HybridFileEntity info = new HybridFileEntity();
                                info.setSize(infoBean.isDirectory() ? 0 : infoBean.getSize());
                                info.setC_time(infoBean.getCtime() * 1000L);
                                info.setM_time(infoBean.getMtime() * 1000L);
                                info.setUp_time(infoBean.getUtime() * 1000L);
                                info.setF_name(infoBean.getPath());
                                info.setType(infoBean.isDirectory() ? 1 : 2);
                                info.setFileName(infoBean.getPath().substring(infoBean.getPath().lastIndexOf(File.separator) + 1));
                                info.setFileType(FileUtils.getTypeOfFile(infoBean.getPath(), infoBean.isDirectory()));
                                info.setDate(DateFormatUtil.formatDateLocalChinese(info.getM_time()));
                                info.setIs_share(infoBean.getShared());
                                info.setIs_fav(infoBean.getCollected());
                                info.setUuid(infoBean.getUuid());
                                info.setDuration(infoBean.getDuration());
                                info.setThumbs(infoBean.getThumbs());
                                String thumbImageLarge = ImageUtils.getThumbImageLarge(info);
                                info.setThumbnailUrl(thumbImageLarge);
                                String imageUrlOrigin = ImageUtils.getImageUrlOrigin(info);
                                info.setOriginUrl(imageUrlOrigin);
                                if (info.getFileType() == FileUtils.TYPE_GIF) {
                                    info.setThumbnailUrl(ImageUtils.getImageUrlOrigin(info));
                                }
                                list.add(info);
                            }
                        }
                        // The same load-type rule as the vault loader: type 1 or less gives 1,
                        // otherwise 2.
                        int loadType = type <= 1 ? 1 : 2;
                        mView.loadFileSuccess(list, loadType);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(String errorcode, Throwable throwable) {
                        // The view is notified first, and the toast is then skipped for handled
                        // exceptions.
                        mView.loadFileError(errorcode, throwable);
                        if (throwable instanceof RxNetException) {
                            if (((RxNetException) throwable).handled) return;
                        }
                        String error = errorcode == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(throwable) : ErrorMessageUtil.getServerErrorMessage(errorcode);
                        if (!TextUtils.isEmpty(error))
                            ToastUtils.show(error);

                    }
                }));
    }

    public void collectFile(FavSetCancelRequest request) {
        // Not registered with addDispose; success and failure only call the view, with no toast
        // and no refresh.
        DratanexNasClient.FILE.setFileFav(request, new UGCallBack() {
            @Override
            public void onSuccess(Object baseResponse) {
                mView.collectSuccess();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String errorcode, Throwable throwable) {
                mView.collectError();
            }
        });
    }

    public void cancelCollection(FavSetCancelRequest request) {
        // Mirrors collectFile for removal from favourites, also without addDispose or a refresh.
        DratanexNasClient.FILE.cancelFileFav(request, new UGCallBack() {
            @Override
            public void onSuccess(Object baseResponse) {
                mView.cancelCollectSuccess();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String errorcode, Throwable throwable) {
                mView.cancelCollectError();
            }
        });
    }



    private void loadDocFile() {
        Context context = ContextUtils.getContext();
        // Builds a parenthesised, comma-separated list of single-quoted MIME types
        // (word-processing, spreadsheet, presentation, archive and PDF formats) for the SQL
        // "mime_type in" clause below; every entry but the last ends with a comma.
        String select = new StringBuffer().
                append("(")
                .append("'application/msword',")
                .append("'application/vnd.openxmlformats-officedocument.wordprocessingml.document',")
                .append("'application/vnd.openxmlformats-officedocument.wordprocessingml.template',")
                .append("'application/vnd.oasis.opendocument.text',")
                .append("'application/vnd.oasis.opendocument.text-master',")
                .append("'application/vnd.oasis.opendocument.text-template',")
                .append("'application/vnd.oasis.opendocument.text-web',")
                .append("'application/vnd.stardivision.writer',")
                .append("'application/vnd.stardivision.writer-global',")
                .append("'application/vnd.sun.xml.writer',")
                .append("'application/vnd.sun.xml.writer.global',")
                .append("'application/vnd.sun.xml.writer.template',")
                .append("'application/x-abiword',")
                .append("'application/x-kword',")
                .append("'text/markdown',")
                .append("'application/vnd.oasis.opendocument.spreadsheet',")
                .append("'application/vnd.oasis.opendocument.spreadsheet-template',")
                .append("'application/vnd.ms-excel',")
                .append("'application/vnd.openxmlformats-officedocument.spreadsheetml.sheet',")
                .append("'application/vnd.openxmlformats-officedocument.spreadsheetml.template',")
                .append("'application/vnd.stardivision.calc',")
                .append("'application/vnd.sun.xml.calc',")
                .append("'application/vnd.sun.xml.calc.template',")
                .append("'application/x-kspread',")
                .append("'text/comma-separated-values',")
                .append("'application/vnd.ms-powerpoint',")
                .append("'application/vnd.openxmlformats-officedocument.presentationml.presentation',")
                .append("'application/vnd.openxmlformats-officedocument.presentationml.template',")
                .append("'application/vnd.openxmlformats-officedocument.presentationml.slideshow',")
                .append("'application/vnd.stardivision.impress',")
                .append("'application/vnd.sun.xml.impress',")
                .append("'application/vnd.sun.xml.impress.template',")
                .append("'application/x-kpresenter',")
                .append("'application/vnd.oasis.opendocument.presentation',")
                .append("'application/mac-binhex40',")
                .append("'application/rar',")
                .append("'application/zip',")
                .append("'application/java-archive',")
                .append("'application/x-apple-diskimage',")
                .append("'application/x-debian-package',")
                .append("'application/x-gtar',")
                .append("'application/x-iso9660-image',")
                .append("'application/x-lha',")
                .append("'application/x-lzh',")
                .append("'application/x-lzx',")
                .append("'application/x-stuffit',")
                .append("'application/x-tar',")
                .append("'application/x-webarchive',")
                .append("'application/x-webarchive-xml',")
                .append("'application/x-gzip',")
                .append("'application/x-7z-compressed',")
                .append("'application/x-deb',")
                .append("'application/x-rar-compressed',")
                .append("'application/pdf'").append(")").toString();
        final ContentResolver cr = context.getContentResolver();
        // As with music, a missing ContentResolver returns without any view callback.
        if (cr == null) return;
        Observable.create((ObservableOnSubscribe<List<HybridFileEntity>>) emitter -> {
            List<HybridFileEntity> list = new ArrayList<>();
            //获取扩展存储的多媒体数据
            Cursor cursor = cr.query(MediaStore.Files.getContentUri("external"),
                    null, "mime_type in " + select, null, null);
            // Handles empty results, cursor failures and skipped rows the same way as
            // loadMusicFile.
            if (cursor == null || cursor.getCount() == 0) {
                if (cursor != null) cursor.close();
                emitter.onNext(list);
                return;
            }
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            do {
                // The Audio.Media column constants are the shared MediaStore column names, so they
                // also read the data, size and date columns of the files table.
                String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                if (TextUtils.isEmpty(filePath)) continue;

                File file = new File(filePath);
                if (!file.exists() || !file.isFile() || !file.canRead())
                    continue;
                // A second filter: a row that passes the MIME check is kept only if FileUtils
                // classifies its path as one of the file type codes 4, 9, 10, 11 or 12.
                int typeOfFile = FileUtils.getTypeOfFile(filePath, false);
                if (typeOfFile == 4 || typeOfFile == 9 || typeOfFile == 10 || typeOfFile == 11 || typeOfFile == 12) {
                    HybridFileEntity info = new HybridFileEntity();

                    info.setSize(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)));
                    info.setC_time(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)) * 1000);//需要乘以1000，MediaStore提供的时间单位是：秒
                    info.setM_time(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)) * 1000);//需要乘以1000，MediaStore提供的时间单位是：秒
                    info.setUp_time(0);
                    info.setF_name(filePath);
                    info.setType(2);
                    // The display name comes from the path, using the same last-separator rule as
                    // the server loaders.
                    info.setFileName(filePath.substring(filePath.lastIndexOf(File.separator) + 1));
                    info.setFileType(typeOfFile);
                    info.setDate(DateFormatUtil.formatDateLocalChinese(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)) * 1000));

                    list.add(info);
                }

            } while (cursor.moveToNext());
            cursor.close();
            // Sorted with the same comparator arguments as the music list, then counted and
            // emitted.
            if (list.size() > 0)
                Collections.sort(list, new FileSorter(0, 1, -1));
            mView.setTotalSize(list.size());
            emitter.onNext(list);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<HybridFileEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDispose(d);
            }

            @Override
            public void onNext(List<HybridFileEntity> localFileInfos) {

                mView.loadFileSuccess(localFileInfos, 1);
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

    public void play(List<SimpleBean> paths, boolean isOverload) {
        // isOverload only changes which success toast is shown; the request is the same either
        // way.
        addDispose(DratanexNasClient.FILE.play(paths, new UGCallBack() {
            @Override
            public void onSuccess(Object baseResponse) {
                if (isOverload) {
                    ToastUtils.show(R.string.app_remote_play_success_overload);
                } else {
                    ToastUtils.show(R.string.app_remote_play_success);
                }

                mView.playSuccess();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String errorcode, Throwable throwable) {
                // Every failure shows the same remote-play error toast, whatever the code or
                // handled flag.
                ToastUtils.show(R.string.app_remote_play_error);
            }
        }));
    }

    //查询保险箱状态
    public void statusQuery(){
        // Not registered with addDispose; the SecurityStatusQuery response goes straight to the
        // view, and any failure maps to statusQueryError.
        DratanexNasClient.FILE.statusQuery(new UGCallBack<SecurityStatusQuery>() {
            @Override
            public void onSuccess(SecurityStatusQuery baseResponse) {
                mView.statusQuerySuccess(baseResponse);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String errorcode, Throwable throwable) {
                mView.statusQueryError();
            }
        });
    }

    //刷新远程文件
    public void syncFile(String path,String id){
        // Path and id are set on the request first, in case both turn out to be present.
        AddFolderRequest request = new AddFolderRequest();
        request.setPath(path);
        request.setUuid(id);
        AddFolderRequest pathRequest = request;
        // If either path or id is empty, an empty request is sent instead, so a half-filled
        // request is never sent; for example path "/a" with id "" sends neither value.
        if(TextUtils.isEmpty(path) || TextUtils.isEmpty(id)){
            pathRequest = new AddFolderRequest();
        }
        addDispose(DratanexNasClient.FILE.syncFiles(pathRequest, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object baseResponse) {
                mView.syncFileSuccess();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String errorcode, Throwable throwable) {
                // syncFileError is called before the handled check, so the view always learns of
                // the failure even when no toast is shown.
                mView.syncFileError();
                if (throwable instanceof RxNetException) {
                    if (((RxNetException) throwable).handled) return;
                }
                String error = errorcode == null ? ErrorMessageUtil.getHttpExceptionErrorMessage(throwable) : ErrorMessageUtil.getServerErrorMessage(errorcode);
                if (!TextUtils.isEmpty(error))
                    ToastUtils.show(error);
            }
        }));
    }

}
