/*
 * Defines the contract between the picture screen and its presenter. View lists the callbacks the
 * screen implements to receive load, delete, collect, move, share, login, sync and play results.
 * It also gives the presenter the context, current path, file mode and start flag. Presenter is an
 * abstract BasePresenter built from an IView, and its subclasses supply file listing and folder
 * creation.
 */
package com.dratanex.nas.ui.activity.picture;

import android.content.Context;

import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.FileShareUserBean;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;

import java.util.List;

public class PictureContract {
    public interface View extends IView {

        // 加载文件
        void loadFileSuccess(List<HybridFileEntity> data, int maxPhone);
        /**
         * Receives the path that failed to load together with the error.
         */
        void loadFileError(String path, Throwable e);
        void deleteSuccess();
        void deleteError();
        void collectError();
        void collectSuccess();

        void changeMode();

        Context getMyContext();

        String getCurrentPath();

        int getFileMode();

        void setTotalSize(int totalSize);

        void cancelCollectSuccess();

        void cancelCollectError();

        void moveFileSuccess();

        void moveFileError();

        void loginError();

        void loginSuccess();

        void shareSuccess();
        void cancelShareSuccess();
        void loginEncrptionSpace();

        void reflesh(int i,int total,long totalSizeByte);


        void getShareFileUserSuccess(FileShareUserBean fileShareUserBean);

        void getShareFileUserError();


        int getStartFlag();

        void syncFileSuccess();

        void syncFileError();

        void playSuccess();
    }

    public static abstract class Presenter extends BasePresenter {

        /**
         * The view is handed to BasePresenter, which subclasses rely on to reach it.
         */
        public Presenter(IView iView) {
            super(iView);
        }

        // 查询文件列表
        public abstract void loadFiles(int mode, int startFlag, long batchFlag);
        /**
         * Takes no arguments, so an implementation has to get the folder's context from the view,
         * for example through getCurrentPath.
         */
        public abstract void addNewFolder();
    }
}
