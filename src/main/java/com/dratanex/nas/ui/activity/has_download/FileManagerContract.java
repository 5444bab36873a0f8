/*
 * Pairs the view and presenter interfaces for a file-list screen. The view receives load and
 * delete outcomes and supplies the key, uuid, paths and mode a query needs, while the presenter
 * loads files and adds one from an AddFileRequest.
 */
package com.dratanex.nas.ui.activity.has_download;

import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.apprequest.AddFileRequest;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;

import java.util.List;

public class FileManagerContract {
    public interface View extends IView {
        void loadFileSuccess(List<HybridFileEntity> mList, int mode) ;
        void loadFileError();
        String getKey();
        String getCurrentUuid();
        String getCurrentPath();
        String getSearchPath();
        int getMode();
        void changeMode();
        void searchComplete();
        void reflesh(int start,int count);
        void deleteSuccess();
        void deleteError();
    }
    /**
     * Concrete subclasses supply loadFiles and addFile; the constructor hands the view on to
     * BasePresenter.
     */
    public static abstract class  Presenter extends BasePresenter {


        public Presenter(IView mView) {
            super(mView);
        }
        public abstract void loadFiles();
        public abstract void addFile(AddFileRequest mAddFileRequest);
    }
}
