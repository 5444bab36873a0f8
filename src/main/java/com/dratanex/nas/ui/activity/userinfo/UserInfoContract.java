/*
 * Defines the two roles of the user-info screen. The view receives profile data, a portrait either
 * as a local file or as a URL, and the loading dialog. The presenter uploads a portrait from a
 * local path, exposes the last loaded user and logs out.
 */
package com.dratanex.nas.ui.activity.userinfo;

import com.dratanex.base.mvpbase.BaseLoadingView;
import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.UserBean;
import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.nas.bean.BindInfo;

import java.io.File;
import java.util.List;

public class UserInfoContract {


    public interface View extends BaseLoadingView<Presenter> {

        void updateBindDevices(List<BindInfo> bindInfoList);

        void updateUserInfo(UserBean userBean);

        void showPortrait(File file);

        void showPortrait(String url);

        /**
         * The presenter hands this dialog to its profile-query callback so progress can be shown
         * while the request runs.
         */
        IProgressDialog getLoadingDialog();

        void toLoginPage();
    }

    abstract public static class Presenter extends BasePresenter {

        public Presenter(IView view) {
            super(view);
        }

        public abstract void updateUserPortrait(String filepath);

        /**
         * Returns whatever the last successful profile query stored, or null before one succeeds.
         */
        public abstract UserBean getUserBean();

        public abstract void logout();
    }
}
