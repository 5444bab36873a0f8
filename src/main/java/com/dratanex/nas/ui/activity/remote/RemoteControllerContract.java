/*
 * Pairs the remote screen's view, a loading view typed to this presenter, with a presenter whose
 * only operation sends one remote key code.
 */
package com.dratanex.nas.ui.activity.remote;

import com.dratanex.base.mvpbase.BaseLoadingView;
import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;

public class RemoteControllerContract {

    public interface View extends BaseLoadingView<RemoteControllerContract.Presenter> {
    }

    public static abstract class Presenter extends BasePresenter {

        public Presenter(IView mRootView) {
            super(mRootView);
        }

        public abstract void sendRemoteKey(int key);

    }
}
