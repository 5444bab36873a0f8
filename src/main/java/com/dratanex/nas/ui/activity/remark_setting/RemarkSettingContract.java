/*
 * Pairs the remark screen's view, which receives a file's tag list, with its presenter, which is
 * built on the shared base presenter with a root view and starts the tag lookup for a request.
 */
package com.dratanex.nas.ui.activity.remark_setting;

import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.apprequest.GetTagsFromFileRequest;

import java.util.ArrayList;

public class RemarkSettingContract {

    public interface View extends IView {

        void getTagsFromFileSuccess(ArrayList<String> tags);
    }

    public static abstract class Presenter extends BasePresenter {

        public Presenter(IView mRootView) {
            super(mRootView);
        }

        /**
         * The result comes back through View.getTagsFromFileSuccess.
         */
        public abstract void getTagsFromFile(GetTagsFromFileRequest bean);
    }

}
