/*
 * Pairs the devices manager view, which adds nothing to BaseLoadingView, with an abstract
 * presenter that only forwards its root view to BasePresenter.
 */
package com.dratanex.nas.ui.activity.devices_manager;

import com.dratanex.base.mvpbase.BaseLoadingView;
import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;

public class DevicesManagerContract {
    public interface View extends BaseLoadingView<Presenter> {
    }

    public static abstract class Presenter extends BasePresenter {

        public Presenter(IView rootView) {
            super(rootView);
        }
    }
}
