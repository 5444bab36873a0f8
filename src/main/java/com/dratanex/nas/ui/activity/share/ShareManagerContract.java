/*
 * Declares the MVP contract for the share manager screen. View lists what the screen supplies,
 * such as paths, uuids, modes and layout choice, and the callbacks that report results. Presenter
 * is the abstract base whose actions a concrete presenter implements.
 */
package com.dratanex.nas.ui.activity.share;

import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.apprequest.AddFileRequest;
import com.dratanex.business_app.apprequest.CancelShareFileRequest;
import com.dratanex.business_app.apprequest.RenameFileRequest;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;

import java.util.List;

public class ShareManagerContract {

    /**
     * The getters let a presenter read the screen's current and search path, uuid and modes; the
     * void methods are result callbacks, mostly paired as success and error.
     */
    public interface View extends IView {




        int getUgrennNo();

        boolean isWechat();

        String getCurrentPath();

        String getSearchPath();

        String getCurrentUuid();

        String getSearchUuid();
        int getFileMode();

        int getMode();

        void loadFileSuccess(List<HybridFileEntity> list, int mode);

        void loadFileError(String currentPath, Throwable e);

        void changeMode();

        void reflesh(int visibleStatus, int goneStatus);


        void deleteSuccess();

        void deleteError();

        void cancelShareSuccess();

        void cancelShareError();

        void playSuccess();

        void collectSuccess();

        void collectError();

        void cancelCollectSuccess();

        void cancelCollectError();

        void moveFileSuccess();

        void moveFileError();

        boolean useLinearLayout();

        void setTotalSize(int size);

        void searchComplete();

        void loginError();

        void setAliasHashMap(String uuid, String nickName);

        String getKey();

        void loginSuccess();

        void loginEncrptionSpace();

    }




    /**
     * Subclasses implement the five actions, three of which take request objects; the constructor
     * hands the view to BasePresenter.
     */
    public abstract static class Presenter extends BasePresenter{

        public Presenter(IView iView) {
            super(iView);

        }

        public abstract void addFile(AddFileRequest request);
        public abstract void shareFile();
        public abstract void loadFiles(int page, int mode);
        public abstract void renameFile(RenameFileRequest request);
        public abstract void cancelShare(CancelShareFileRequest request);



    }


}
