/*
 * Pairs the ethernet settings presenter and view. A concrete presenter must supply
 * queryNetworkInfo and setNetConfig, and the view takes network info updates and a networkChanged
 * notice, plus whatever BaseLoadingView declares.
 */
package com.dratanex.nas.ui.activity.device_network;

import com.dratanex.base.mvpbase.BaseLoadingView;
import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.settings.network.NasNetworkInfo;
import com.dratanex.business_app.appmodel.settings.network.NasNetworkRequest;

public class DeviceNetworkContract {
    public static abstract class Presenter extends BasePresenter {
        public Presenter(IView iView) {
            super(iView);
        }

        public abstract void queryNetworkInfo();

        public abstract void setNetConfig(NasNetworkRequest request);

    }

    public interface View extends BaseLoadingView<Presenter> {
        void updateNetworkInfo(NasNetworkInfo info);

        void networkChanged();
    }
}
