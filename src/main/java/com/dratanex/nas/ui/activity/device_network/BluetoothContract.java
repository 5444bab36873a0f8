/*
 * MVP contract for the Bluetooth settings screen. The Presenter declares the requests the screen
 * sends, each device being named by a mac string, and the View declares the callbacks the
 * presenter uses to report info, device lists, errors and request results back to the screen.
 */
package com.dratanex.nas.ui.activity.device_network;

import com.dratanex.base.mvpbase.BaseLoadingView;
import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.settings.network.NasBluetooth;
import com.dratanex.business_app.appmodel.settings.network.NasBluetoothInfo;

import java.util.List;

public class BluetoothContract {
    /**
     * Extends BaseLoadingView typed with this contract's Presenter, so a view and its presenter
     * are paired through this one contract.
     */
    public interface View extends BaseLoadingView<Presenter> {

        void updateBtInfo(NasBluetoothInfo btInfo);

        void updateBtInfoErr(String msg);

        void updateBtList(List<NasBluetooth> btList);


        void showLoading(boolean isLoading);

        void connectBtSuccess(String addr);

        void pairBtSuccess(String addr);

        void removeBtSuccess(String addr);

        void enableBtSuccess(boolean isEnable);

        void discoveryBtSuccess(boolean isStart);
    }

    /**
     * The presenter's view is handed to BasePresenter on construction, so a presenter exists only
     * together with its view.
     */
    public static abstract class Presenter extends BasePresenter {
        public Presenter(IView iView) {
            super(iView);
        }

        public abstract void queryNasBtList();

        public abstract void connectBt(String mac);

        public abstract void pairBt(String mac);

        public abstract void disconnectBt(String mac);

        public abstract void removeBt(String mac);

        public abstract void enableBt(boolean isEnable);

        public abstract void discoveryBt(boolean isStart);

    }
}
