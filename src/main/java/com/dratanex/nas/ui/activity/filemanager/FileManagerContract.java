/*
 * Declares the contract between the file-manager screen and its presenter. View lists the
 * callbacks through which the presenter reports results, in success and error pairs for loading,
 * syncing, status query, delete, login and collect, plus getters that let the presenter read the
 * screen's current mode, path, uuid, file type and encryption value. Presenter fixes the
 * operations a concrete presenter must implement, each taking a request object or a type and page.
 */
package com.dratanex.nas.ui.activity.filemanager;

import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.SecurityStatusQuery;
import com.dratanex.business_app.apprequest.AddFileRequest;
import com.dratanex.business_app.apprequest.CancelShareFileRequest;
import com.dratanex.business_app.apprequest.RenameFileRequest;
import com.dratanex.business_app.apprequest.ShareFilesRequest;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;

import java.util.List;

public class FileManagerContract {
    public interface View extends IView {
        /**
         * Delivers the loaded entries with totalSize passed as a separate count alongside the
         * list.
         */
        void loadFileSuccess(List<HybridFileEntity> files,int totalSize);

        void loadFileError(String code, Throwable t);

        void shareSuccess(int[] position);

        void cancelShareSuccess(int[] position);

        void syncFileSuccess();

        void syncFileError();

        void statusQuerySuccess(SecurityStatusQuery securityStatusQuery);

        void statusQueryError();

        int getFileMode();

        String getCurrentPath();

        String getCurrentUuid();

        String getFileType();

        void addFolder();

        void addEncrptionFolder();

        void deleteSuccess();

        void deleteError();

        void playSuccess();

        void setTotalSize(int size); // 设置文件夹下文件个数

        void reflesh(int firstPos, int lastPos);

        void loginSuccess();

        void loginError();

        boolean isPickFold();

        String getEncrption();

        void collectError();

        void collectSuccess();

        void cancelCollectError();

        void cancelCollectSuccess();

        void loginEncrptionSpace();

        void changeMode();

    }

    public abstract static class Presenter extends BasePresenter {

        /**
         * Passes the view up to BasePresenter typed as IView, so any IView implementation compiles
         * here, not only FileManagerContract.View.
         */
        public Presenter(IView iView) {
            super(iView);
        }

        /**
         * The page argument lets a listing be requested one page at a time for a given type.
         */
        public abstract void loadFiles(int type, int page);

        public abstract void shareFile(ShareFilesRequest shareFilesRequest);

        public abstract void cancelShare(CancelShareFileRequest cancelShareFileRequest);

        public abstract void renameFile(RenameFileRequest renameFileRequest);

        public abstract void addFile(AddFileRequest addFileRequest);


    }

}
