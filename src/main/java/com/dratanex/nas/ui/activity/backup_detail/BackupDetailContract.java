/*
 * Contract that pairs the backup detail view, which also supplies a loading dialog, with an
 * abstract presenter built from an IView.
 */
package com.dratanex.nas.ui.activity.backup_detail;

import com.dratanex.base.mvpbase.BaseLoadingView;
import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.common.http.subsciber.IProgressDialog;

public class BackupDetailContract{


    public interface View extends BaseLoadingView<Presenter> {

        IProgressDialog getLoadingDialog();

    }

    public static abstract class Presenter extends BasePresenter {

        public Presenter(IView view) {
            super(view);
        }

    }
}
