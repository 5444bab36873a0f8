/*
 * Sets out the contract between the file picker screen and its presenter. The view exposes its
 * pick settings and current location and receives load, encryption, share and mode results. The
 * presenter loads files page by page and adds files.
 */
package com.dratanex.nas.ui.activity.filepicker;

import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.apprequest.AddFileRequest;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;

import java.util.List;

public class FileManagerContract {

    public interface View extends IView {

        PickType getPickType();

        PickSource getPickSource();

        ChoiceMode getChoiceMode();

        String getCurrentPath();

        String getCurrentUuid();

        void loadFileSuccess(List<HybridFileEntity> list, int totalSize);

        void loadFileError();

        void setTotalSize(int totalSize);

        void reflesh(int position, int size);


        void encrptionSuccess();

        void encrptionError();

        void shareSuccess(int[] fileIndex);

        void changeMode();

    }

    public static abstract class Presenter extends BasePresenter {

        public Presenter(IView view) {
            super(view);
        }

        /**
         * Paging takes a page index and page size, plus the id of the last loaded item.
         */
        public abstract void loadFiles(int pageIndex, int pageSize, long lastId);

        public abstract void addFile(AddFileRequest addFileRequest);

    }
}
