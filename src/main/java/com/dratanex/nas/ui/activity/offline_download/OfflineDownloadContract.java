/*
 * Declares the contract between the offline download screen and its presenter. The view receives
 * the outcome of adding a task and supplies a loading dialog. The presenter adds a task, or
 * starts, pauses or deletes one by its numeric id.
 */
package com.dratanex.nas.ui.activity.offline_download;

import com.dratanex.base.mvpbase.BaseLoadingView;
import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.apprequest.server.AddOfflineDownloadTask;
import com.dratanex.common.http.subsciber.IProgressDialog;

public class OfflineDownloadContract {
    public interface View extends BaseLoadingView<Presenter>{
        /**
         * The presenter calls this with succ true and code "200" on success. On failure, code
         * holds the raw error text, possibly null, and message holds the readable form.
         */
        void onAddTaskResult(boolean succ,String code,String message);

        IProgressDialog getLoadingDialog();
    }

    public static abstract class Presenter extends BasePresenter {

        public Presenter(IView rootView) {
            super(rootView);
        }

        public abstract void addOfflineDownloadTask(AddOfflineDownloadTask offlineDownloadTask);

        public abstract void startOfflineDownloadTask(long id);

        public abstract void pauseOfflineDownloadTask(long id);

        public abstract void delOfflineDownloadTask(long id);

    }
}
