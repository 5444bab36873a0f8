/*
 * Pairs the image-detail screen's View callbacks with an abstract Presenter base;
 * ImageDetailPresenter calls these View methods from its network callbacks to report how each file
 * operation ended.
 */
package com.dratanex.nas.ui.activity.imagedetail;

import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;

class ImageDetailContract {

    public interface View extends IView {

        void reflesh(int current, int total, long size);

        void setTotalSize(int size);

        void changeMode();

        void deleteSuccess();

        void deleteError();

        void collectSuccess();

        void collectError();

        void cancelCollectSuccess();

        void cancelCollectError();

        /**
         * ImageDetailPresenter fills positions from the request's files in request order, one
         * entry per file.
         */
        void shareSuccess(int[] positions);

        void cancelShareSuccess(int[] positions);

        void shareError(int[] positions);

        void cancelShareError(int[] positions);

        void renameSuccess(HybridFileEntity fileInfoBean);

        void renameError();

        void moveFileSuccess();

        void moveFileError();

        void playSuccess();

        /**
         * 登录加密空间
         */
        void loginSuccess();

        /**
         * 登录加密空间失败
         */
        void loginError();

        /**
         * 登录加密空间
         */
        void loginEncrptionSpace();
    }

    /**
     * Subclasses receive the view as an IView and hand it to BasePresenter.
     */
    public static abstract class Presenter extends BasePresenter {
        public Presenter(IView iView) {
            super(iView);
        }
    }

}
