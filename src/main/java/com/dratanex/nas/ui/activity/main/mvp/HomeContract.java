/*
 * Defines the contract between the home screen and its presenter. View lists the callbacks a
 * screen implements to receive each home request's result, mostly as success and error pairs. It
 * also has paging-cursor accessors and a loading-dialog supplier. Presenter is the abstract base
 * that concrete presenters extend, handing the view up to BasePresenter.
 */
package com.dratanex.nas.ui.activity.main.mvp;

import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.DeviceDataBean;
import com.dratanex.business_app.appmodel.GuessYouLikeResponseBean;
import com.dratanex.business_app.appmodel.RomInfoBean;
import com.dratanex.business_app.appmodel.RomUpdateInfo;
import com.dratanex.business_app.appmodel.SecurityStatusQuery;
import com.dratanex.business_app.appmodel.StorageListResponseBean;
import com.dratanex.business_app.appmodel.res.BaiDuUser;
import com.dratanex.business_app.appmodel.server.ServerQueryOfflineResultBean;
import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.nas.fun_imageviewer.bean.HybridFileEntity;
import com.dratanex.nas.ui.activity.main.fragment.MyArrayList;

import java.util.List;

public class HomeContract {

    public interface View extends IView {
        void loadStoragesSuccess(StorageListResponseBean bean);

        void loadStoragesError();

        /**
         * Receives history groups already in display order; type is 1 when page 1 or lower was
         * loaded and 2 for any later page.
         */
        void loadHistorySuccess(List<MyArrayList<HybridFileEntity>> bean, int type);

        void loadHistoryError();

        void statusQuerySuccess(SecurityStatusQuery securityStatusQuery);

        void statusQueryError();

        /**
         * getPos and setPos hold the history paging cursor between requests. The presenter resets
         * it to 0 for page 1 and sets it to the last record's upload time after each non-empty
         * page.
         */
        long getPos();

        void setPos(long pos);

        void setTotalSize(int total);

        void querySmbAccountSuccess(ServerQueryOfflineResultBean bean);

        void querySmbAccountError();

        void updateRomUpdateInfo(RomInfoBean response);

        void onRomUpdateInfoResult(boolean b, String s, String serverErrorMessage);

        void onUpdateServerResult(boolean b, String s, String serverErrorMessage);

        void romUpdateCheckFromCloudSuccess(RomUpdateInfo data);

        void romUpdateCheckFromCloudError();

        void getSysInfoSuccess(DeviceDataBean data);

        void getSysInfoError();

        void getUserUsbAuthSuccess(int permission);

        void getUserUsbAuthError();

        /**
         * The default bodies do nothing, so a view overrides these Baidu authorization callbacks
         * only if it needs them; updateDuplicateRemovalStatus below follows the same rule.
         */
        default void checkBaiDuAuthorizeSuc(boolean isAuth, BaiDuUser baiDuUserBean) {
        }

        default void checkBaiDuAuthorizeErr(String error) {
        }

        void testConnectSuccess();

        void testConnectError();

        void pullGuessYouLikeSuccess(GuessYouLikeResponseBean response);

        void pullGuessYouLikeError();

        /**
         * Handed to the dialog-backed callbacks used by the USB permission and duplicate-removal
         * queries.
         */
        IProgressDialog getLoadingDialog();

        void onGetLoginDeviceCount(int count);

        default void updateDuplicateRemovalStatus(int status) {
        }
    }

    public abstract static class Presenter extends BasePresenter {

        public Presenter(IView view) {
            super(view);
        }


    }
}
