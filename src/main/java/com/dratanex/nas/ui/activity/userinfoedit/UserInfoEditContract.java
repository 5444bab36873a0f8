/*
 * Defines both sides of the edit screen. The view receives the user and the edit mode, shows the
 * outcome, and supplies the loading dialog and the typed passwords; the presenter exposes
 * updateUserInfo for the save action.
 */
package com.dratanex.nas.ui.activity.userinfoedit;

import com.dratanex.base.mvpbase.BaseLoadingView;
import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.UserBean;
import com.dratanex.common.http.subsciber.IProgressDialog;

public class UserInfoEditContract {
    public interface View extends BaseLoadingView<Presenter> {
        void updateView(UserBean userBean, int editItem);

        void onUpdateResult(boolean success, String msg);

        IProgressDialog getLoadingDialog();

        String getPassword();

        String getNewPassword();
    }

    public static abstract class Presenter extends BasePresenter {
        public Presenter(IView mRootView) {
            super(mRootView);
        }

        public abstract void updateUserInfo();
    }
}
