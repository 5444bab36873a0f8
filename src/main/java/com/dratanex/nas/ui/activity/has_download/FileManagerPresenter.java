/*
 * Lists, searches and deletes files under the download folder on external storage, turning each
 * java.io.File, or each server FileInfoBean, into a HybridFileEntity for the view. loadFiles is
 * the entry point: it reads the path, search key and mode from the view, then runs a search, a
 * listing of the root folder or a listing of a subfolder. Disk work runs in RxJava observables on
 * the io scheduler, and results arrive on the Android main thread at the view's success or error
 * callbacks. Every subscription is handed to addDispose from the base presenter, and the only
 * field is the view cast in the constructor.
 */
package com.dratanex.nas.ui.activity.has_download;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.FileInfoBean;
import com.dratanex.business_app.appmodel.FileListResponseBean;
import com.dratanex.business_app.apprequest.AddFileRequest;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.nas.constants.AppConstant;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter whose results all go to the view through loadFileSuccess, loadFileError, deleteSuccess
 * or deleteError.
 */
public class FileManagerPresenter extends FileManagerContract.Presenter {

    /**
     * Same object as the IView passed to the constructor, kept with the narrower contract type so
     * the callbacks can be called without casting each time.
     */
    private FileManagerContract.View mView;

    /**
     * The cast throws ClassCastException unless the given view also implements
     * FileManagerContract.View.
     */
    public FileManagerPresenter(IView iView) {
        super(iView);
        this.mView = (FileManagerContract.View) iView;
    }


    /**
     * Reads all inputs from the view at call time, so the view must already hold the current path,
     * key and mode before calling this.
     */
    @Override
    public void loadFiles() {
        String currentPath = mView.getCurrentPath();
        mView.getCurrentUuid();
        String searchKey = mView.getKey();
        // Mode 4 takes the search branch, and the current path is then not used.
        if (mView.getMode() == 4) {
            String searchPath = mView.getSearchPath();
            // An empty or null key never starts a walk; the view is told at once that the search
            // is done.
            if (TextUtils.isEmpty(searchKey)) {
                mView.searchComplete();
                return;
            }
            // A search path of "/" stands for the root, so it is mapped to the download folder
            // constant; any other path is searched as given.
            searchLocalFile(searchPath.equals("/") ? AppConstant.HAS_DOWNLOAD_PATH : searchPath, searchKey);
        } else {
            // "/" means the download root and goes through fetchData; any other value is read as
            // an absolute folder path.
            if (currentPath.equals("/")) {
                fetchData();
            } else {
                loadLocalFiles(currentPath);
            }
        }
    }

    /**
     * Lists only the direct children of the download root, with no recursion, and always emits a
     * list, empty when the folder is missing or cannot be listed.
     */
    private void fetchData() {
        // The root is the "dratanex/nas/download" folder under external storage, for example
        // "<external storage>/dratanex/nas/download".
        String rootPath = Environment.getExternalStorageDirectory() + File.separator + "dratanex/nas/download";
        Observable.create((ObservableOnSubscribe<List<HybridFileEntity>>) emitter -> {
            File parentFile = new File(rootPath);
            List<HybridFileEntity> hybridFileEntities = new ArrayList<HybridFileEntity>();
            // Both checks must pass before listFiles is called; otherwise the empty list is
            // emitted below, so the view gets an empty result and not an error.
            if (parentFile.exists() && FileUtils.canListFiles(parentFile)) {
                File[] files = parentFile.listFiles();
                for (File file : files) {
                    if (file.exists() && file.canRead()) {
                        HybridFileEntity hybridFileEntity = new HybridFileEntity();
                        // Folders report size 0 and files their length in bytes, so sizes of
                        // folders are never summed.
                        hybridFileEntity.setSize(file.isDirectory() ? 0 : file.length());
                        hybridFileEntity.setC_time(file.lastModified());
                        hybridFileEntity.setM_time(file.lastModified());
                        hybridFileEntity.setUp_time(0);
                        hybridFileEntity.setF_name(file.getAbsolutePath());
                        // Type 1 marks a folder and type 2 a file, the same coding used in
                        // loadLocalFiles, generateHybridFileEntity and loadRemoteFiles.
                        hybridFileEntity.setType(file.isDirectory() ? 1 : 2);
                        hybridFileEntity.setFileName(file.getName());
                        hybridFileEntity.setFileType(FileUtils.getTypeOfFile(file.getAbsolutePath(), file.isDirectory()));
                        hybridFileEntity.setDate(DateFormatUtil.formatDateLocalChinese(file.lastModified()));
                        // Local entries use the absolute path for both thumbnail and origin, so
                        // the view loads images straight from disk.
                        hybridFileEntity.setThumbnailUrl(file.getAbsolutePath());
                        hybridFileEntity.setOriginUrl(file.getAbsolutePath());
                        hybridFileEntities.add(hybridFileEntity);
                    }
                }
                // Sorting is skipped for an empty list; the FileSorter arguments fix the order
                // used by all local listings.
                if (hybridFileEntities.size() > 0) {
                    Collections.sort(hybridFileEntities, new FileSorter(0, 1, -1));
                }
            }
            // A single list is emitted per call, so loadFileSuccess runs once with the whole
            // folder.
            emitter.onNext(hybridFileEntities);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<HybridFileEntity>>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Registering the disposable lets the base presenter cancel the disk work if the
                // view goes away first.
                addDispose(d);
            }

            @Override
            public void onNext(List<HybridFileEntity> hybridFileEntities) {
                // Local listings always pass 1 as the model type, unlike loadRemoteFiles, which
                // can pass 2.
                mView.loadFileSuccess(hybridFileEntities, 1);
            }

            @Override
            public void onError(Throwable e) {
                mView.loadFileError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same steps as fetchData, but for any folder path the view gives; entries that are missing or
     * unreadable by the time they are visited are left out.
     */
    private void loadLocalFiles(String path) {
        Observable.create((ObservableOnSubscribe<List<HybridFileEntity>>) emitter -> {
            File parentFile = new File(path);
            List<HybridFileEntity> hybridFileEntities = new ArrayList<HybridFileEntity>();
            if (parentFile.exists() && FileUtils.canListFiles(parentFile)) {
                File[] files = parentFile.listFiles();
                for (File file : files) {
                    if (file.exists() && file.canRead()) {
                        HybridFileEntity hybridFileEntity = new HybridFileEntity();
                        hybridFileEntity.setSize(file.isDirectory() ? 0 : file.length());
                        hybridFileEntity.setC_time(file.lastModified());
                        hybridFileEntity.setM_time(file.lastModified());
                        hybridFileEntity.setUp_time(0);
                        hybridFileEntity.setF_name(file.getAbsolutePath());
                        hybridFileEntity.setType(file.isDirectory() ? 1 : 2);
                        hybridFileEntity.setFileName(file.getName());
                        hybridFileEntity.setFileType(FileUtils.getTypeOfFile(file.getAbsolutePath(), file.isDirectory()));
                        hybridFileEntity.setDate(DateFormatUtil.formatDateLocalChinese(file.lastModified()));
                        hybridFileEntity.setThumbnailUrl(file.getAbsolutePath());
                        hybridFileEntity.setOriginUrl(file.getAbsolutePath());
                        hybridFileEntities.add(hybridFileEntity);
                    }
                }
                if (hybridFileEntities.size() > 0) {
                    Collections.sort(hybridFileEntities, new FileSorter(0, 1, -1));
                    Log.i("YQBFF", "file size" + hybridFileEntities.size());
                }
            }
            emitter.onNext(hybridFileEntities);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<HybridFileEntity>>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDispose(d);
            }

            @Override
            public void onNext(List<HybridFileEntity> hybridFileEntities) {
                mView.loadFileSuccess(hybridFileEntities, 1);
            }

            @Override
            public void onError(Throwable e) {
                mView.loadFileError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches one page of a server folder listing; page and size are sent as strings, and the
     * order tag is read from Hawk with "5" when none is stored.
     */
    private void loadRemoteFiles(int page, int size, String sortType, String path) {
        this.addDispose(DratanexNasClient.FILE.getFileList(path, page + "", size + "", sortType, null, Hawk.get("order_tag", "5"), new UGCallBack<FileListResponseBean>() {
            @Override
            public void onSuccess(FileListResponseBean response) {
                Log.i("YQBFF", "body = " + (response != null && response.getList() != null ? response.getList().size() : 0));
                List<HybridFileEntity> hybridFileEntityList = new ArrayList<>();
                // A null response or null list gives an empty result, which is still passed to
                // loadFileSuccess and not treated as an error.
                if (response != null && response.getList() != null && response.getList().size() > 0) {
                    for (int i = 0; i < response.getList().size(); i++) {
                        FileInfoBean item = response.getList().get(i);
                        HybridFileEntity hybridFileEntity = new HybridFileEntity();
                        hybridFileEntity.setSize(item.isDirectory() ? 0 : item.getSize());
                        // Server times are in seconds and are multiplied by 1000 into
                        // milliseconds, for example 5 becomes 5000, so they match the
                        // File.lastModified values of local entries.
                        hybridFileEntity.setC_time(item.getCtime() * 1000L);
                        hybridFileEntity.setM_time(item.getMtime() * 1000L);
                        hybridFileEntity.setUp_time(item.getUtime() * 1000L);
                        hybridFileEntity.setF_name(item.getPath());
                        hybridFileEntity.setType(item.isDirectory() ? 1 : 2);
                        // The name is the text after the last separator: "/a/b.txt" has its last
                        // "/" at index 2, giving "b.txt"; a path without a separator gives -1 + 1
                        // = 0 and keeps the whole path.
                        hybridFileEntity.setFileName(item.getPath().substring(item.getPath().lastIndexOf(File.separator) + 1));
                        hybridFileEntity.setFileType(FileUtils.getTypeOfFile(item.getPath(), item.isDirectory()));
                        hybridFileEntity.setDate(DateFormatUtil.formatDateLocalChinese(hybridFileEntity.getM_time()));
                        hybridFileEntity.setIs_share(item.getShared());
                        hybridFileEntity.setIs_fav(item.getCollected());
                        hybridFileEntity.setUuid(item.getUuid());
                        hybridFileEntity.setDuration(item.getDuration());
                        hybridFileEntity.setThumbs(item.getThumbs());
                        // Thumbnail and origin URLs are built from the entity itself, so uuid,
                        // thumbs and type must be set before these two calls.
                        hybridFileEntity.setThumbnailUrl(ImageUtils.getThumbImageLarge(hybridFileEntity));
                        hybridFileEntity.setOriginUrl(ImageUtils.getImageUrlOrigin(hybridFileEntity));
                        // type 16 uses the original image as its thumbnail
                        if (hybridFileEntity.getFileType() == FileUtils.TYPE_GIF) {
                            hybridFileEntity.setThumbnailUrl(ImageUtils.getImageUrlOrigin(hybridFileEntity));
                        }

                        hybridFileEntityList.add(hybridFileEntity);
                    }
                }

                // Page 1 or lower gives model type 1 and any later page gives 2, for example page
                // 3 gives 2, letting the view tell a first load from a further page.
                int modelType = page > 1 ? 2 : 1;
                mView.loadFileSuccess(hybridFileEntityList, modelType);
            }

            @Override
            public void onError(String msg, Throwable e) {
                // Errors already flagged as handled by the network layer end here with no toast
                // and no loadFileError.
                if (e instanceof RxNetException && ((RxNetException) e).handled) {
                    return;
                }
                String message = null;
                // With no server message the text comes from the exception; otherwise the server
                // message is mapped, and the toast is shown only when the result is not empty.
                if (msg == null) {
                    message = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    message = ErrorMessageUtil.getServerErrorMessage(msg);
                }
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
                mView.loadFileError();
            }

            @Override
            public void onCompleted() {

            }

        }));

    }

    /**
     * Deletes the local file or folder named by each entity's f_name; a null or empty list returns
     * at once with no callback.
     */
    public void deleteFiles(List<HybridFileEntity> hybridFileEntities) {
        if (hybridFileEntities == null || hybridFileEntities.size() <= 0) {
            return;
        }

        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            // Stays true unless something that existed is still on disk after its delete, so
            // entries already gone count as deleted.
            boolean allDeleted = true;
            for (HybridFileEntity hybridFileEntity : hybridFileEntities) {
                File file = new File(hybridFileEntity.getF_name());
                if (file.exists()) {
                    if (file.isDirectory()) {
                        FileUtils.deleteDir(file);
                    } else {
                        file.delete();
                    }
                    // Existence is checked again after the delete, because deleteDir's result is
                    // not used here.
                    if (file.exists()) {
                        allDeleted = false;
                    }
                }
            }
            // One leftover entry turns the whole batch into a single IOException, which reaches
            // deleteError; the others have already been removed and are not restored.
            if (!allDeleted) {
                emitter.onError(new IOException("delete failed"));
                return;
            }
            // One value is emitted after every entry has been visited and removed, so the view gets
            // a single deleteSuccess per batch and not one per file.
            emitter.onNext(1);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDispose(d);
            }

            @Override
            public void onNext(Object o) {
                mView.deleteSuccess();
            }

            @Override
            public void onError(Throwable e) {
                mView.deleteError();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Walks the folder tree below searchPath for names that contain the key and emits them as
     * entities; a missing path or a path that is not a folder emits an empty list.
     */
    public void searchLocalFile(String searchPath,String key) {
        Observable.create((ObservableOnSubscribe<List<HybridFileEntity>>) emitter -> {
            List<HybridFileEntity> searchFiles = new ArrayList<>();
            File parentFile = new File(searchPath);
            if (parentFile.exists() && parentFile.isDirectory()) {
                List<File> files = searchFiles(parentFile, key);
                // The searchFiles result is converted in the order found, with no sorting step,
                // unlike the folder listings.
                searchFiles = generateHybridFileEntity(files);
            }
            emitter.onNext(searchFiles);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<HybridFileEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDispose(d);
            }

            @Override
            public void onNext(List<HybridFileEntity> hybridFileEntities) {
                mView.loadFileSuccess(hybridFileEntities, 1);
            }

            @Override
            public void onError(Throwable e) {
                mView.loadFileError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Recursive search that returns matching files and folders below parent, including matches at
     * any depth.
     */
    public List<File> searchFiles(File parent, String key) {
        List<File> files = new ArrayList<>();
        // Only true when called directly on a file; listFiles then returns null and the result is
        // just that file.
        if (parent.isFile()) {
            files.add(parent);
        }
        // Every folder passes the filter, so the walk goes into folders even when their own names
        // do not match, while files pass only when the lower-cased name contains the key.
        File[] children = parent.listFiles(pathname -> {
            if (pathname.isDirectory()) {
                return true;
            }
            else if (pathname.getName().toLowerCase().contains(key)) {
                return true;
            }
            return false;
        });

        if (children != null) {
            for (File file : children) {
                if (file.isFile()) {
                    files.add(file);
                } else {
                    // A folder is added only when its own name matches, but its contents are
                    // always searched; with key "rep", a folder "Reports" and a file "rep.pdf"
                    // inside it are both returned.
                    if (file.getName().toLowerCase().contains(key)) {
                        files.add(file);
                    }
                    files.addAll(searchFiles(file, key));
                }
            }
        }
        return files;
    }

    /**
     * Builds entities in the same way as the folder listings; a null list gives an empty result.
     */
    private List<HybridFileEntity> generateHybridFileEntity(List<File> files) {
        List<HybridFileEntity> list = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                HybridFileEntity hybridFileEntity = new HybridFileEntity();
                hybridFileEntity.setSize(file.isDirectory() ? 0 : file.length());
                hybridFileEntity.setC_time(file.lastModified());
                hybridFileEntity.setM_time(file.lastModified());
                hybridFileEntity.setUp_time(0);
                hybridFileEntity.setF_name(file.getAbsolutePath());
                hybridFileEntity.setType(file.isDirectory() ? 1 : 2);
                hybridFileEntity.setFileName(file.getName());
                hybridFileEntity.setFileType(
                        FileUtils.getTypeOfFile(file.getAbsolutePath(), file.isDirectory()));
                hybridFileEntity.setDate(DateFormatUtil.formatDateLocalChinese(file.lastModified()));
                hybridFileEntity.setThumbnailUrl(file.getAbsolutePath());
                hybridFileEntity.setOriginUrl(file.getAbsolutePath());
                list.add(hybridFileEntity);
            }
        }
        return list;
    }

    @Override
    public void addFile(AddFileRequest addFileRequest) {

    }
}
