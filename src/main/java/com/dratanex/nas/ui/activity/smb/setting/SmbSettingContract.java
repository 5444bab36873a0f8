/*
 * Pairs the callback interface of the SMB settings screen with an abstract presenter base that the
 * concrete presenter extends.
 */
package com.dratanex.nas.ui.activity.smb.setting;

import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.SmbSwitchBean;
import com.dratanex.business_app.appmodel.server.ServerQueryOfflineResultBean;
import com.dratanex.common.http.subsciber.IProgressDialog;

public class SmbSettingContract {


    /**
     * Result callbacks the presenter calls. getLoadingDialog supplies the dialog given to each
     * request callback.
     */
    public interface View extends IView {

        void querySmbAccountSuccess(ServerQueryOfflineResultBean bean);
        void querySmbAccountError();
        void switchSuccess(SmbSwitchBean bean);
        void switchError();
        IProgressDialog getLoadingDialog();
    }

    /**
     * Adds nothing to BasePresenter beyond passing the view up.
     */
    public static abstract class Presenter extends BasePresenter {
        public Presenter(IView mView) {
            super(mView);
        }

    }
}
