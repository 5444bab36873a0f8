/*
 * Declares the MVP contract for the remote task list. The view receives task lists through
 * updateData and exposes a loading dialog. The presenter, built around an IView, acts on single
 * tasks by their integer id through pause, continue and remove.
 */
package com.dratanex.nas.ui.fragment.remote_task;

import com.dratanex.base.mvpbase.BaseLoadingView;
import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.server.ServerRemoteTaskBean;
import com.dratanex.common.http.subsciber.IProgressDialog;

import java.util.List;

public class TransportRemoteTaskContract {
    public TransportRemoteTaskContract() {
    }

    public interface View extends BaseLoadingView<TransportRemoteTaskContract.Presenter> {
        void updateData(List<ServerRemoteTaskBean> tasks);

        IProgressDialog getLoadingDialog();
    }

    public abstract static class Presenter extends BasePresenter {
        public Presenter(IView view) {
            super(view);
        }

        public abstract void pauseTask(int taskId);

        public abstract void continueTask(int taskId);

        public abstract void removeTask(int taskId);
    }
}
