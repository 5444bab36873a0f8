/*
 * Runs the image-detail screen's file operations, each as one request through
 * DratanexNasClient.FILE with a UGCallBack that turns the outcome into toasts and
 * ImageDetailContract.View calls: delete, move, copy, rename, favourite, share, remote play and
 * secure-space login. The view, held as mView, is the only state the callbacks share. Many error
 * handlers follow one pattern: they notify the view, stop if the RxNetException was already
 * handled, and otherwise toast a message looked up from the server error code or the exception.
 * The encrypted-space variants send the same kinds of request with a token, and a move that fails
 * with code 8071 asks the view to log in to that space.
 */
package com.dratanex.nas.ui.activity.imagedetail;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexNasClient;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.FileInfoBean;
import com.dratanex.business_app.appmodel.SimpleBean;
import com.dratanex.business_app.appmodel.server.CryptoTokenBean;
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
import com.dratanex.nas.utils.DateFormatUtil;
import com.dratanex.nas.utils.ErrorMessageUtil;
import com.dratanex.nas.utils.FileUtils;
import com.dratanex.nas.utils.ImageUtils;

import java.io.File;
import java.util.List;

import io.reactivex.disposables.Disposable;

class ImageDetailPresenter extends ImageDetailContract.Presenter {


    ImageDetailContract.View mView;

    public ImageDetailPresenter(IView iView) {
        super(iView);
        // The cast throws ClassCastException if the given view does not implement
        // ImageDetailContract.View.
        mView = (ImageDetailContract.View) iView;
    }

    /**
     * 删除文件
     */
    public void deleteFile(List<BaseFileInfoBean> files) {

        // On success a toast is shown first, and then the view gets deleteSuccess.
        Disposable subscribe = DratanexNasClient.FILE.deleteFile(files, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object obj) {
                ToastUtils.show(R.string.app_delete_success);
                mView.deleteSuccess();
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                // The view is told of the failure before the handled check, so it hears of every
                // error even when no toast follows.
                mView.deleteError();
                if (e instanceof RxNetException) {
                    if (((RxNetException) e).handled) {
                        return;
                    }
                }
                String errorMessage;

                // A null code means the failure carried no server error code, so the message comes
                // from the exception; otherwise it is looked up by code. An empty result shows no
                // toast.
                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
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


        });
        // The request's Disposable is registered with BasePresenter through addDispose.
        addDispose(subscribe);
    }

    public void moveFile(AddTaskRequest addTaskRequest) {

        Disposable disposable = DratanexNasClient.FILE.addTask(addTaskRequest, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Type 6 shows the app_encrption_start toast and any other type shows app_moving.
                // Either way, the view then gets moveFileSuccess followed by changeMode.
                if (addTaskRequest.getType() == 6) {
                    ToastUtils.show(R.string.app_encrption_start);
                } else {
                    ToastUtils.show(R.string.app_moving);
                }
                mView.moveFileSuccess();
                mView.changeMode();
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                mView.moveFileError();
                if (e instanceof RxNetException) {
                    if (((RxNetException) e).handled) {
                        return;
                    }
                }
                String errorMessage;

                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
                // This runs after the toast, so code 8071 both shows its message, if any, and asks
                // the view to log in to the encrypted space. A null or empty code skips the check.
                if (!TextUtils.isEmpty(errorCode)) {
                    if (errorCode.equals("8071")) {
                        mView.loginEncrptionSpace();
                    }
                }
            }

            @Override
            public void onCompleted() {

            }
        });
        addDispose(disposable);
    }


    public void collectFile(FavSetCancelRequest favSetCancelRequest) {
        // Success and failure each map straight to one view call, with no toast and no error
        // lookup.
        DratanexNasClient.FILE.setFileFav(favSetCancelRequest, new UGCallBack() {
            @Override
            public void onSuccess(Object obj) {
                mView.collectSuccess();
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                mView.collectError();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void cancelCollection(FavSetCancelRequest favCancelRequest) {

        // This mirrors collectFile: one view call per outcome and no toast.
        DratanexNasClient.FILE.cancelFileFav(favCancelRequest, new UGCallBack() {
            @Override
            public void onSuccess(Object obj) {
                mView.cancelCollectSuccess();
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                mView.cancelCollectError();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void shareFile(ShareFilesRequest shareFilesRequest) {
        DratanexNasClient.FILE.shareFile(shareFilesRequest, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object shareFileInfo) {
                ToastUtils.show(R.string.app_share_success);
                // Positions are read in request order.
                int[] ints = new int[shareFilesRequest.getFiles().size()];
                for (int i = 0; i < shareFilesRequest.getFiles().size(); i++) {
                    ints[i] = shareFilesRequest.getFiles().get(i).getPosition();
                }
                mView.shareSuccess(ints);
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                // Failure only shows the generic app_share_error toast. The view gets no callback
                // and the error code is not read.
                ToastUtils.show(R.string.app_share_error);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void cancelShare(CancelShareFileRequest cancelShareFileRequest) {

        // On success the positions are gathered before the toast and the cancelShareSuccess call.
        DratanexNasClient.FILE.cancelSharedFiles(cancelShareFileRequest, new UGCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // As with sharing, positions keep request order.
                int[] ints = new int[cancelShareFileRequest.getFiles().size()];
                for (int i = 0; i < cancelShareFileRequest.getFiles().size(); i++) {
                    ints[i] = cancelShareFileRequest.getFiles().get(i).getPosition();
                }
                ToastUtils.show(R.string.app_share_cancel_success);
                mView.cancelShareSuccess(ints);
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                // The same positions are rebuilt on failure, so the view learns which files the
                // failed request covered; for example, files at positions 2 and 5 give [2, 5].
                int[] ints = new int[cancelShareFileRequest.getFiles().size()];
                for (int i = 0; i < cancelShareFileRequest.getFiles().size(); i++) {
                    ints[i] = cancelShareFileRequest.getFiles().get(i).getPosition();
                }
                mView.cancelShareError(ints);
                if (e instanceof RxNetException) {
                    if (((RxNetException) e).handled) {
                        return;
                    }
                }
                String errorMessage;

                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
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
        });
    }

    public void renameFile(RenameFileRequest renameFileRequest) {

        Disposable subscribe = DratanexNasClient.FILE.renameFileImage(renameFileRequest, new UGCallBack<FileInfoBean>() {
            @Override
            public void onSuccess(FileInfoBean fileInfoBean) {
                HybridFileEntity fileEntity = new HybridFileEntity();
                // Directories get size 0; files keep the size from the server.
                fileEntity.setSize(fileInfoBean.isDirectory() ? 0 : fileInfoBean.getSize());
                // The server times are multiplied by the long literal 1000, so 1500 becomes
                // 1500000 in long arithmetic. setDate below formats the scaled m_time.
                fileEntity.setC_time(fileInfoBean.getCtime() * 1000L);
                fileEntity.setM_time(fileInfoBean.getMtime() * 1000L);
                fileEntity.setUp_time(fileInfoBean.getUtime() * 1000L);
                fileEntity.setF_name(fileInfoBean.getPath());
                // Type 1 marks a directory and type 2 a file, the same split used for size above.
                fileEntity.setType(fileInfoBean.isDirectory() ? 1 : 2);
                // The name is the text after the last separator: "/photos/a.jpg" gives "a.jpg". A
                // path with no separator gives lastIndexOf -1, so the whole path is kept.
                fileEntity.setFileName(fileInfoBean.getPath().substring(fileInfoBean.getPath().lastIndexOf(File.separator) + 1));
                fileEntity.setFileType(FileUtils.getTypeOfFile(fileInfoBean.getPath(), fileInfoBean.isDirectory()));
                fileEntity.setDate(DateFormatUtil.formatDateLocalChinese(fileEntity.getM_time()));
                fileEntity.setIs_share(fileInfoBean.getShared());
                fileEntity.setIs_fav(fileInfoBean.getCollected());
                fileEntity.setUuid(fileInfoBean.getUuid());
                fileEntity.setThumbs(fileInfoBean.getThumbs());
                fileEntity.setDuration(fileInfoBean.getDuration());
                // Both URLs are built after the setters above, so ImageUtils receives the filled
                // entity; moving these calls earlier would hand it blank fields.
                fileEntity.setThumbnailUrl(ImageUtils.getThumbImageLarge(fileEntity));
                fileEntity.setOriginUrl(ImageUtils.getImageUrlOrigin(fileEntity));
                // For GIFs the thumbnail URL is replaced by the origin URL, so both point to the
                // full image.
                if (fileEntity.getFileType() == FileUtils.TYPE_GIF) {
                    fileEntity.setThumbnailUrl(ImageUtils.getImageUrlOrigin(fileEntity));
                }
                mView.renameSuccess(fileEntity);
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                // A rename failure never calls the view; it only toasts the message of an
                // unhandled error.
                if (e instanceof RxNetException) {
                    if (((RxNetException) e).handled) {
                        return;
                    }
                }
                String errorMessage;

                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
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
        });
        addDispose(subscribe);
    }

    public void copyFile(AddTaskRequest addTaskRequest) {
        // This uses the same addTask call as moveFile; only the callbacks differ.
        Disposable disposable = DratanexNasClient.FILE.addTask(addTaskRequest, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object obj) {
                // A successful copy only toasts app_copying and leaves the view unchanged.
                ToastUtils.show(R.string.app_copying);
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                if (e instanceof RxNetException) {
                    if (((RxNetException) e).handled) {
                        return;
                    }
                }
                String errorMessage;

                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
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
        });
        addDispose(disposable);
    }

    public void play(List<SimpleBean> simpleBeanList) {
        Disposable disposable = DratanexNasClient.FILE.play(simpleBeanList, new UGCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // Only success reaches the view; any failure shows app_remote_play_error whatever
                // the code.
                mView.playSuccess();
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                ToastUtils.show(R.string.app_remote_play_error);
            }

            @Override
            public void onCompleted() {

            }
        });
        addDispose(disposable);
    }

    /**
     * 登录保险箱空间。
     */
    public void loginSecuritySpace(PasswordRequest passwordRequest) {
        addDispose(DratanexNasClient.FILE.loginSecuritySpace(passwordRequest, new UGCallBack<CryptoTokenBean>() {
            @Override
            public void onSuccess(CryptoTokenBean obj) {
                // The returned CryptoTokenBean is not used here; the view only learns that the
                // login succeeded.
                mView.loginSuccess();
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                // A login failure goes to the view with no toast and no message lookup.
                mView.loginError();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void moveFileEncrption(AddTaskRequest addTaskRequest, String token) {

        // This works like moveFile but sends the request through addEncrptionTask with the token.
        Disposable disposable = DratanexNasClient.FILE.addEncrptionTask(addTaskRequest,
                token, new UGCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Only type 6 toasts here. Other types report success to the view without
                        // a toast, still calling moveFileSuccess before changeMode.
                        if (addTaskRequest.getType() == 6) {
                            ToastUtils.show(R.string.app_encrption_start);
                        }
                        mView.moveFileSuccess();
                        mView.changeMode();
                    }

                    @Override
                    public void onError(String errorCode, Throwable e) {
                        mView.moveFileError();
                        if (e instanceof RxNetException) {
                            if (((RxNetException) e).handled) {
                                return;
                            }
                        }
                        String errorMessage;

                        if (errorCode == null) {
                            errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                        } else {
                            errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                        }
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.show(errorMessage);
                        }
                        if (!TextUtils.isEmpty(errorCode)) {
                            // As in moveFile, code 8071 calls loginEncrptionSpace after any toast.
                            if (errorCode.equals("8071")) {
                                mView.loginEncrptionSpace();
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        addDispose(disposable);
    }

    public void deleteFileEncrption(String token, AddTaskRequest addTaskRequest) {
        Disposable disposable = DratanexNasClient.FILE.addEncrptionTask(addTaskRequest, token, new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object obj) {
                // The toast says a delete task was added, and then the view gets deleteSuccess as
                // for a plain delete.
                ToastUtils.show(R.string.app_delete_add_task);
                mView.deleteSuccess();
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                if (e instanceof RxNetException) {
                    if (((RxNetException) e).handled) {
                        return;
                    }
                }
                String errorMessage;

                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    errorMessage = ErrorMessageUtil.getServerErrorMessage(errorCode);
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show(errorMessage);
                }
                // deleteError comes last, so when the error was already handled the method returns
                // above and the view is not told.
                mView.deleteError();
            }

            @Override
            public void onCompleted() {

            }
        });
        addDispose(disposable);
    }

    public void renameFileEncrption(String token, RenameFileRequest renameFileRequest) {

        // This uses the token overload of renameFileImage. Success builds the same entity as
        // renameFile, but with encrypted URLs.
        Disposable disposable = DratanexNasClient.FILE.renameFileImage(token, renameFileRequest, new UGCallBack<FileInfoBean>() {
            @Override
            public void onSuccess(FileInfoBean fileInfoBean) {
                HybridFileEntity fileEntity = new HybridFileEntity();
                fileEntity.setSize(fileInfoBean.isDirectory() ? 0 : fileInfoBean.getSize());
                fileEntity.setC_time(fileInfoBean.getCtime() * 1000L);
                fileEntity.setM_time(fileInfoBean.getMtime() * 1000L);
                fileEntity.setUp_time(fileInfoBean.getUtime() * 1000L);
                fileEntity.setF_name(fileInfoBean.getPath());
                fileEntity.setType(fileInfoBean.isDirectory() ? 1 : 2);
                fileEntity.setFileName((fileInfoBean.getPath().substring(fileInfoBean.getPath().lastIndexOf(File.separator) + 1)));
                fileEntity.setFileType(FileUtils.getTypeOfFile(fileInfoBean.getPath(), fileInfoBean.isDirectory()));
                fileEntity.setDate(DateFormatUtil.formatDateLocalChinese(fileEntity.getM_time()));
                fileEntity.setUuid(fileInfoBean.getUuid());
                fileEntity.setIs_share(fileInfoBean.getShared());
                fileEntity.setIs_fav(fileInfoBean.getCollected());
                fileEntity.setThumbs(fileInfoBean.getThumbs());
                fileEntity.setDuration(fileInfoBean.getDuration());
                // Both branches assign the encrypted origin URL, so the thumbnail is that URL
                // whether or not thumbs exist.
                if (fileInfoBean.getThumbs() != null && fileInfoBean.getThumbs().size() != 0) {
                    fileEntity.setThumbnailUrl(ImageUtils.getImageUrlOriginEncrption(fileEntity));
                } else {
                    fileEntity.setThumbnailUrl(ImageUtils.getImageUrlOriginEncrption(fileEntity));
                }
                fileEntity.setOriginUrl(ImageUtils.getImageUrlOriginEncrption(fileEntity));
                // For GIFs this sets the same encrypted origin URL again.
                if (fileEntity.getFileType() == FileUtils.TYPE_GIF) {
                    fileEntity.setThumbnailUrl(ImageUtils.getImageUrlOriginEncrption(fileEntity));
                }
                mView.renameSuccess(fileEntity);
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                if (e instanceof RxNetException) {
                    if (((RxNetException) e).handled) {
                        return;
                    }
                }
                String errorMessage;

                if (errorCode == null) {
                    errorMessage = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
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
        });
        addDispose(disposable);
    }
}
