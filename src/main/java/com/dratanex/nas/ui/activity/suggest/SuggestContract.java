package com.dratanex.nas.ui.activity.suggest;

import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;

/**
 * Ties the feedback form to its presenter: picture uploads and the sending of the form each report
 * back once.
 */
public class SuggestContract {

    public interface View extends IView {

        void uploadFileSuccess(String url);

        void uploadFileError();

        void submitSuccess();

        void submitError();
    }

    public static abstract class Presenter extends BasePresenter {
        public Presenter(IView mRootView) {
            super(mRootView);
        }
    }
}
