/*
 * Lists files for a picker screen, either from the device's file system or from a remote file
 * service, and also sends create-folder, task and share requests. loadFiles reads the current
 * path, uuid, pick source and pick type from the view and sends the call to one of three loaders.
 * Each loader turns every entry into a HybridFileEntity and hands the list to the view through
 * loadFileSuccess, with load type 1 for a first page and 2 for a later one. Failures reach the
 * view through loadFileError or a toast. Each asynchronous subscription is passed to addDispose.
 */
package com.dratanex.nas.ui.activity.filepicker;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexNasConstants;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.FileInfoBean;
import com.dratanex.business_app.appmodel.FileListResponseBean;
import com.dratanex.business_app.apprequest.AddFileRequest;
import com.dratanex.business_app.apprequest.AddTaskRequest;
import com.dratanex.business_app.apprequest.ShareFilesRequest;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.nas.R;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileManagerPresenter extends FileManagerContract.Presenter {
    /**
     * The view cast from the constructor argument; the loaders read the current path, uuid, source
     * and pick type from it and report every result back to it.
     */
    private FileManagerContract.View mView;
    public FileManagerPresenter(IView iView) {
        super(iView);
        // The cast throws ClassCastException if the IView passed in does not also implement
        // FileManagerContract.View.
        mView = (FileManagerContract.View) iView;
    }

    /**
     * A local source lists the directory at the current path and ignores page, pageSize and time.
     * A remote source lists the path on the disk named by uuid, or, when only torrent files are
     * wanted, queries the BT type list. A null pick source throws NullPointerException at the
     * switch, and any value other than the two cases loads nothing.
     */
    @Override
    public void loadFiles(int page, int pageSize, long time) {
        String path = mView.getCurrentPath();
        String uuid= mView.getCurrentUuid();
        PickSource pickSource = mView.getPickSource();
        PickType pickType = mView.getPickType();
        switch (pickSource){
            case PICK_LOCAL:
                loadLocalFiles(path);
                break;
            case PICK_REMOTE:
                // For JUST_BT the current path and uuid are not used, and the time argument is
                // passed on as the fileId.
                if(pickType==PickType.JUST_BT){
                    loadRemoteBtFiles(page, pageSize, DratanexNasConstants.SERVER_TYPE_BT,time);
                }else{
                    loadRemoteFiles(page, pageSize,uuid ,path);
                }
        }
    }

    /**
     * For a local source, the request path is created on the device as a directory, with any
     * missing parents. For a remote source, the request goes to the file service instead. In both
     * cases the list is reloaded from page 1 once the folder is made.
     */
    @Override
    public void addFile(AddFileRequest addFileRequest) {
        if(mView.getPickSource()==PickSource.PICK_LOCAL){
            String path = addFileRequest.getPath();
            File file = new File(path);
            // mkdirs returns false both when creation fails and when the directory is already
            // there, so existence is checked afterwards to tell the two apart.
            if(file.mkdirs())
                mView.reflesh(1,1000);//重新刷新
            else if(file.exists()){//如果创建目录失败，就检测一下是否已经存在
                ToastUtils.show(R.string.app_opration_file_exist);
            }else{
                ToastUtils.show(R.string.app_opration_error);
            }
            // Returning here stops a local folder request from also being sent to the remote
            // service.
            return;
        }
        addDispose(DratanexNasClient.FILE.addFile(addFileRequest,new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                mView.reflesh(1,1000);//重新刷新
            }

            @Override
            public void onError(String code, Throwable e) {
                // An RxNetException already marked handled gets no toast.
                if(e instanceof RxNetException){
                    if(((RxNetException)e).handled){
                        return;
                    }
                }
                String errorStr = null;
                // A null code means the server sent no error code, so the message is taken from
                // the exception; otherwise the code is mapped to a server message.
                if(code==null){
                   errorStr = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                }else{
                    errorStr = ErrorMessageUtil.getServerErrorMessage(code);
                }
                // When a message was found it follows the creation-failed prefix; when none was
                // found the prefix is shown alone.
                if(!TextUtils.isEmpty(errorStr)){
                    ToastUtils.show(  //提示创建失败
                            "创建失败：" + errorStr);
                }else{
                    ToastUtils.show(  //提示创建失败
                            "创建失败");
                }
            }

            @Override
            public void onCompleted() {

            }
        }));//添加文件
    }

    /**
     * 加载本地文件
     * @param path
     */
    private void loadLocalFiles(String path){
        // The list is built inside Observable.create on an io thread and observed on the main
        // thread, so the view callbacks run on the main thread. Exactly one list is emitted and
        // onComplete is never called. Any exception thrown while building the list goes to
        // onError, which reports loadFileError.
        Observable.create((ObservableOnSubscribe<List<HybridFileEntity>>) emitter ->{
            File pf = new File(path);
            List<HybridFileEntity> hybridFileEntities = new ArrayList<>();
            PickType pickType = mView.getPickType();
            // If the path is missing or cannot be listed, an empty list is emitted.
            if(pf.exists() && FileUtils.canListFiles(pf)){//是目录
                File[] files = pf.listFiles();
                for (File file : files) {
                    // Entries that have vanished or cannot be read are skipped.
                    if (!file.exists() || !file.canRead() ) {
                        continue;
                    }
                    //过滤条件
                    if(!file.isDirectory()&& pickType==PickType.JUST_FOLDER){//如果仅仅让选择目录，而此条目不是目录就过滤
                        continue;
                    }
                    if(!file.isDirectory() && pickType==PickType.JUST_BT && !FileUtils.isBtFile(file.getAbsolutePath())){//如果条目不是目录&&仅仅让选取种子文件&&当前文件不是种子文件
                        continue;
                    }
                    HybridFileEntity entity = new HybridFileEntity();
                    // Directories get size 0 and type 1, files get their length and type 2, the
                    // same mapping the remote loaders use.
                    entity.setSize(file.isDirectory() ? 0 : file.length());
                    // The local file system gives only one timestamp here, so created and modified
                    // both take lastModified, and upload time is 0.
                    entity.setC_time(file.lastModified());
                    entity.setM_time(file.lastModified());
                    entity.setUp_time(0L);
                    // The absolute path serves as the name key and as both the thumbnail and
                    // origin URL.
                    entity.setF_name(file.getAbsolutePath());
                    entity.setType(file.isDirectory() ? 1 : 2);
                    entity.setFileName(file.getName());
                    entity.setFileType(FileUtils.getTypeOfFile(file.getAbsolutePath(), file.isDirectory()));
                    entity.setDate(DateFormatUtil.formatDateLocalChinese((file.lastModified())));
                    entity.setThumbnailUrl(file.getAbsolutePath());
                    entity.setOriginUrl(file.getAbsolutePath());

                    hybridFileEntities.add(entity);
                }
                if (hybridFileEntities.size() > 0) {
                    // Sorting with FileSorter happens on the io thread before the list is emitted.
                    Collections.sort(hybridFileEntities, new FileSorter());
                }
            }
            emitter.onNext(hybridFileEntities);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<HybridFileEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDispose(d);
            }

            @Override
            public void onNext(List<HybridFileEntity> value) {
               // A local directory is loaded in one piece, so it is always reported as a
               // first-page load (1).
               mView.loadFileSuccess(value,1);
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
     * 加载远程文件
     * @param page
     * @param pageSize
     * @param uuid 对应的盘的标识
     * @param path 路径
     */
    private void loadRemoteFiles(int page, int pageSize,String uuid,String path){
        //加载远程数据
        addDispose(
                DratanexNasClient.FILE.getFileList(path, page + "", pageSize + "",
                        uuid, null, Hawk.get("order_tag", "5"), new UGCallBack<FileListResponseBean>() {
                            // The request sends page and pageSize as strings and takes its sort
                            // order from the Hawk value order_tag, which defaults to "5". On
                            // success each FileInfoBean is mapped to a HybridFileEntity.
                            @Override
                            public void onSuccess(FileListResponseBean fileListResponseBean) {
                                List<HybridFileEntity> hybridFileEntities = new ArrayList<>();
                                // A null response or an empty list yields an empty list and leaves
                                // the total size unchanged.
                                if (fileListResponseBean != null
                                        && fileListResponseBean.getList() != null
                                        && fileListResponseBean.getList().size() > 0) {
                                    mView.setTotalSize(fileListResponseBean.getTotal());
                                    for (int j = 0; j < fileListResponseBean.getList().size(); j++) {
                                        FileInfoBean data = fileListResponseBean.getList().get(j);
                                        HybridFileEntity entity = new HybridFileEntity();
                                        entity.setSize(data.isDirectory() ? 0 : data.getSize());
                                        // Server times are multiplied by 1000L, so the products
                                        // are long. For example, a ctime of 1,700,000,000 becomes
                                        // 1,700,000,000,000.
                                        entity.setC_time(data.getCtime() * 1000L);
                                        entity.setM_time(data.getMtime() * 1000L);
                                        entity.setUp_time(data.getUtime() * 1000L);
                                        entity.setF_name(data.getPath());
                                        entity.setType(data.isDirectory() ? 1 : 2);
                                        // The display name is the text after the last
                                        // File.separator, so /movies/a.mkv gives a.mkv. A path
                                        // with no separator is used whole, because lastIndexOf
                                        // returns -1 and substring(0) keeps every character.
                                        entity.setFileName(data.getPath().substring(data.getPath().lastIndexOf(File.separator) + 1));
                                        entity.setFileType(
                                                FileUtils.getTypeOfFile(data.getPath(), data.isDirectory()));
                                        // The date is formatted from the modified time after it
                                        // has been scaled by 1000.
                                        entity.setDate(DateFormatUtil.formatDateLocalChinese((entity.getM_time())));
                                        entity.setIs_share(data.getShared());
                                        entity.setIs_fav(data.getCollected());
                                        entity.setUuid(data.getUuid());
                                        entity.setDuration(data.getDuration());

                                        entity.setThumbs(data.getThumbs());
                                        // The ImageUtils calls take the entity itself, so they
                                        // come after the fields above are set.
                                        entity.setThumbnailUrl(ImageUtils.getThumbImageLarge(entity));
                                        entity.setOriginUrl(ImageUtils.getImageUrlOrigin(entity));

                                        // For GIF entries, the thumbnail URL is replaced by the
                                        // origin URL.
                                        if (entity.getFileType() == FileUtils.TYPE_GIF)//此类型的缩略图使用原图地址
                                        {
                                            entity.setThumbnailUrl(ImageUtils.getImageUrlOrigin(entity));
                                        }
                                        hybridFileEntities.add(entity);
                                    }
                                }
                                // A page of 1 or lower reports load type 1, and any later page
                                // reports 2; for example, page 3 gives 2.
                                int loadType = 2;
                                if(page<=1){
                                    loadType = 1;
                                }
                                mView.loadFileSuccess(hybridFileEntities,loadType);
                            }

                            // loadFileError is called before the handled check, so the view hears
                            // of the failure even when no toast is shown.
                            @Override
                            public void onError(String s, Throwable throwable) {
                                //通知更新
                                mView.loadFileError();
                                if (throwable instanceof RxNetException) {
                                    if (((RxNetException) throwable).handled) {
                                        return;
                                    }
                                }
                                String errorStr = null;
                                if (s == null) {
                                    errorStr = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                                } else {
                                    errorStr = ErrorMessageUtil.getServerErrorMessage(s);
                                }
                                // Unlike addFile, no fallback text is shown when no message is
                                // found.
                                if (!TextUtils.isEmpty(errorStr)) {
                                    ToastUtils.show(errorStr);
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        }));
    }

    /**
     * 加载bt文件
     * @param page
     * @param pageSize
     * @param serverType
     * @param fileId
     */
    private void loadRemoteBtFiles(int page, int pageSize,int serverType,long fileId){
        //加载远程数据
        addDispose(
                DratanexNasClient.FILE.getTypeFileList(null, page + "", pageSize + ""
                       , null, serverType, "5", fileId,new UGCallBack<FileListResponseBean>() {
                            // The request passes a null path and uuid, a fixed sort value of "5"
                            // instead of the Hawk setting, and serverType and fileId. The response
                            // is mapped the same way as in loadRemoteFiles; only the duration and
                            // thumbs setters run in the other order.
                            @Override
                            public void onSuccess(FileListResponseBean fileListResponseBean) {
                                List<HybridFileEntity> hybridFileEntities = new ArrayList<>();
                                if (fileListResponseBean != null
                                        && fileListResponseBean.getList() != null
                                        && fileListResponseBean.getList().size() > 0) {
                                    mView.setTotalSize(fileListResponseBean.getTotal());
                                    for (int j = 0; j < fileListResponseBean.getList().size(); j++) {
                                        FileInfoBean data = fileListResponseBean.getList().get(j);
                                        HybridFileEntity entity = new HybridFileEntity();
                                        entity.setSize(data.isDirectory() ? 0 : data.getSize());
                                        entity.setC_time(data.getCtime() * 1000L);
                                        entity.setM_time(data.getMtime() * 1000L);
                                        entity.setUp_time(data.getUtime() * 1000L);
                                        entity.setF_name(data.getPath());
                                        entity.setType(data.isDirectory() ? 1 : 2);
                                        entity.setFileName(data.getPath().substring(data.getPath().lastIndexOf(File.separator) + 1));
                                        entity.setFileType(
                                                FileUtils.getTypeOfFile(data.getPath(), data.isDirectory()));
                                        entity.setDate(DateFormatUtil.formatDateLocalChinese((entity.getM_time())));
                                        entity.setIs_share(data.getShared());
                                        entity.setIs_fav(data.getCollected());
                                        entity.setUuid(data.getUuid());

                                        entity.setThumbs(data.getThumbs());
                                        entity.setDuration(data.getDuration());
                                        entity.setThumbnailUrl(ImageUtils.getThumbImageLarge(entity));
                                        entity.setOriginUrl(ImageUtils.getImageUrlOrigin(entity));

                                        if (entity.getFileType() == FileUtils.TYPE_GIF)//此类型的缩略图使用原图地址
                                        {
                                            entity.setThumbnailUrl(ImageUtils.getImageUrlOrigin(entity));
                                        }
                                        hybridFileEntities.add(entity);
                                    }
                                }
                                // Load type follows the same rule as the plain remote list: 1 for
                                // page 1 or lower, otherwise 2.
                                int loadType = 2;
                                if(page<=1){
                                    loadType = 1;
                                }
                                mView.loadFileSuccess(hybridFileEntities,loadType);
                            }

                            // Error handling matches loadRemoteFiles: the view is told first, and
                            // a toast follows only for an unhandled error that has a message.
                            @Override
                            public void onError(String s, Throwable throwable) {
                                //通知更新
                                mView.loadFileError();
                                if (throwable instanceof RxNetException) {
                                    if (((RxNetException) throwable).handled) {
                                        return;
                                    }
                                }
                                String errorStr = null;
                                if (s == null) {
                                    errorStr = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                                } else {
                                    errorStr = ErrorMessageUtil.getServerErrorMessage(s);
                                }
                                if (!TextUtils.isEmpty(errorStr)) {
                                    ToastUtils.show(errorStr);
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        }));

    }

    /**
     * Submits an AddTaskRequest and reports through encrptionSuccess or encrptionError. Only a
     * request of type 6 also shows the encryption-started toast on success.
     */
    public void moveFile(AddTaskRequest addTaskRequest) {
        addDispose(DratanexNasClient.FILE.addTask(addTaskRequest, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                if(addTaskRequest.getType()== 6){
                    ToastUtils.show(R.string.app_encrption_start);
                }
                mView.encrptionSuccess();
            }

            @Override
            public void onError(String s, Throwable throwable) {
                // A handled RxNetException returns before encrptionError, so the view gets no
                // error callback in that case.
                if(throwable instanceof RxNetException){
                    if(((RxNetException)throwable).handled){
                        return;
                    }
                }
                // Code 8072 shows the enable prompt and returns without calling encrptionError.
                // Code 8071, any other code and null all fall through to the general message.
                if(s!=null){
                    if(!s.equals("8071")){
                        if(s.equals("8072")){
                            ToastUtils.show(R.string.app_encrption_please_enable);
                            return;
                        }
                    }
                }
                String errorStr = null;
                if(s==null){
                    errorStr = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                }else{
                    errorStr = ErrorMessageUtil.getServerErrorMessage(s);
                }
                // When no message is found, the generic operation-error text is shown instead.
                if(!TextUtils.isEmpty(errorStr)){
                    ToastUtils.show(""+errorStr);
                }else{
                    ToastUtils.show(R.string.app_opration_error);
                }
                mView.encrptionError();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * On success the position of each shared file is copied, in request order, into an array for
     * shareSuccess; files at positions 4 and 7 give [4, 7].
     */
    public void shareFile(ShareFilesRequest shareFilesRequest) {
        addDispose(DratanexNasClient.FILE.shareFile(shareFilesRequest,new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show(R.string.app_share_success);
                int[] indexs = new int[shareFilesRequest.getFiles().size()];
                for (int i = 0; i < shareFilesRequest.getFiles().size(); i++) {
                    indexs[i] = shareFilesRequest.getFiles().get(i).getPosition();
                }
                mView.shareSuccess(indexs);
            }

            @Override
            public void onError(String s, Throwable throwable) {
                // A failed share only shows a toast; the view gets no error callback.
                if(throwable instanceof RxNetException){
                    if(((RxNetException)throwable).handled){
                        return;
                    }
                }
                String errorStr = null;
                if(s==null){
                    errorStr = ErrorMessageUtil.getHttpExceptionErrorMessage(throwable);
                }else{
                    errorStr = ErrorMessageUtil.getServerErrorMessage(s);
                }
                if(!TextUtils.isEmpty(errorStr)){
                    ToastUtils.show(errorStr);
                }
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

}
