/*
 * Defines the view and presenter pair for the device Wi-Fi screen. The presenter issues Wi-Fi
 * queries and commands, and the view receives the results: current connection info, access point
 * lists, and the outcome of enable, connect, refresh and scan operations.
 */
package com.dratanex.nas.ui.activity.device_network;

import com.dratanex.base.mvpbase.BaseLoadingView;
import com.dratanex.base.mvpbase.BasePresenter;
import com.dratanex.base.mvpbase.IView;
import com.dratanex.business_app.appmodel.settings.network.NasWifiAp;
import com.dratanex.business_app.appmodel.settings.network.NasWifiInfo;

import java.util.List;
import java.util.Map;

public class DeviceWifiContract {

    /**
     * Callbacks the presenter uses to push results back. connectResult identifies the attempt by
     * both SSID and BSSID.
     */
    public interface View extends BaseLoadingView<Presenter> {
        void updateWifiInfo(NasWifiInfo wifiInfo);
        void updateWifiApList(List<NasWifiAp> wifiApList);
        void enableWifiSuccess(boolean enable);
        void connectResult(boolean success,String ssid,String bssid);
        void refreshWifiSuccess(boolean success);
        void autoScanResult(boolean success);
        void showConnectWithInputDialog(String ssid);
    }

    public abstract static class Presenter extends BasePresenter {
        public Presenter(IView view) {
            super(view);
        }
        public abstract void queryWifiApList();
        public abstract void enableWifi(boolean enable);
        /**
         * Two connect overloads exist: one sends a prepared request map, the other builds the
         * request from an SSID and a flag.
         */
        public abstract void connectWifi(Map<String, String> requestMap);
        public abstract void forgetWifi(String ssid);
        public abstract void connectWifi(String ssid, String encryt, boolean rsaCrypto);
        public abstract void disconnectWifi(int networkid);
        public abstract void refreshWifi();
        public abstract void autoScanWifi();
    }

}
