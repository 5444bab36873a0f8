/*
 * Shows NAS Wi-Fi access points in a list, one row per NasWifiAp, with band, signal and lock
 * icons. In TYPE_EXIST mode each row also gets a status line. It shows the IP for the connected
 * network and "saved" for the others, and one-shot disconnecting, deleting or connecting markers
 * set through the setters override either. Each setter calls notifyDataSetChanged so the next bind
 * shows the marker, and the bind that shows it clears it.
 */
package com.dratanex.nas.ui.activity.device_network;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.business_app.appmodel.settings.network.NasWifiAp;
import com.dratanex.business_app.appmodel.settings.network.NasWifiInfo;
import com.dratanex.nas.R;

import java.util.List;

public class WifiApAdapter extends BaseRecyclerViewAdapter<NasWifiAp, WifiApAdapter.MyViewHolder> {

    private static final String TAG = "WifiApAdapter";
    public static final int TYPE_AP = 1;
    public static final int TYPE_EXIST = 2;
    /**
     * Set once in the constructor. Only TYPE_EXIST rows get a status line, so TYPE_AP or any other
     * value shows bare rows.
     */
    private int type = 0;
    /**
     * One-shot markers: each holds an SSID until the first bound row whose raw SSID matches it
     * case-insensitively consumes it and resets it to "".
     */
    private String disconnectingSSID = "";
    private String deletingSSID = "";
    private String connectingSSID = "";
    private String connectFailedSSID = "";

    /**
     * Connection info used to find the connected row; until it is set, TYPE_EXIST rows show no
     * status line.
     */
    private NasWifiInfo nasWifiInfo;

    public WifiApAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    public NasWifiInfo getNasWifiInfo() {
        return nasWifiInfo;
    }

    public void setNasWifiInfo(NasWifiInfo nasWifiInfo) {
        this.nasWifiInfo = nasWifiInfo;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent, R.layout.item_wifi_ap);
    }

    @Override
    public void setData(List<NasWifiAp> list) {
        super.setData(list);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(getData().get(position));
    }

    public void setDisconnectingSSID(String ssid) {
        disconnectingSSID = ssid;
        notifyDataSetChanged();
    }
    public void setDeletingSSID(String ssid) {
        deletingSSID = ssid;
        notifyDataSetChanged();
    }

    public void setConnectSSID(String ssid) {
        connectingSSID = ssid;
        notifyDataSetChanged();
    }

    public void notifyConnectFailed(String ssid) {
        connectFailedSSID = ssid;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends ViewHolder {
        @BindView(R.id.tv_wifi_name)
        TextView tvName;
        @BindView(R.id.iv_go)
        ImageView ivGo;
        @BindView(R.id.tv_wifi_msg)
        TextView tvMsg;
        @BindView(R.id.iv_5g)
        ImageView iv5g;
        @BindView(R.id.iv_wifi_level)
        ImageView ivLevel;
        @BindView(R.id.iv_lock)
        ImageView ivLock;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public MyViewHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Example in TYPE_EXIST mode: info SSID "\"Home\"" and row SSID "Home" show the IP. If
         * connectingSSID is also "Home", the connecting text wins because it is applied last, and
         * connectingSSID is cleared. Markers are compared with the raw SSID, while the displayed
         * name has its quotes stripped.
         */
        private void bind(NasWifiAp wifiAp) {
            String ssid = wifiAp.getSsid().replace("\"", "");
            iv5g.setVisibility(View.GONE);
            // A frequency of 5000 or above gets the 5G icon, and -100 gets the combined icon. Any
            // other value leaves the icon hidden, as set just before.
            if (wifiAp.getFrequency() >= 5000) {
                iv5g.setImageResource(R.mipmap.icon_wifi_5g);
                iv5g.setVisibility(View.VISIBLE);
            } else if (wifiAp.getFrequency() == -100) {
                iv5g.setImageResource(R.mipmap.icon_wifi_5and2g);
                iv5g.setVisibility(View.VISIBLE);
            }
            tvMsg.setVisibility(View.GONE);
            if (type == TYPE_EXIST && nasWifiInfo != null) {
                // A row matching the failed SSID consumes that marker and keeps its status line
                // hidden for this bind.
                if (connectFailedSSID.equalsIgnoreCase(wifiAp.getSsid())) {
                    connectFailedSSID = "";
                } else {
                    tvMsg.setText(R.string.wifi_save);
                    if (wifiAp.getSsid().equalsIgnoreCase("" + nasWifiInfo.getSsid().replace("\"", ""))) {
                        tvMsg.setText(nasWifiInfo.getIp());
                    }
                    if (disconnectingSSID.equalsIgnoreCase(wifiAp.getSsid())) {
                        tvMsg.setText(getString(R.string.disconnecting));
                        disconnectingSSID = "";
                    }
                    if (deletingSSID.equalsIgnoreCase(wifiAp.getSsid())) {
                        tvMsg.setText(getString(R.string.deleting));
                        deletingSSID = "";
                    }
                    if (connectingSSID.equalsIgnoreCase(wifiAp.getSsid())) {
                        tvMsg.setText(getString(R.string.connecting));
                        connectingSSID = "";
                    }
                    tvMsg.setVisibility(View.VISIBLE);
                }
            }
            int level = wifiAp.getLevel();
            ivLevel.setImageResource(getWifiLevelRes(level));
            String capabilities = null;
            if (wifiAp.getCapabilities() != null) {
                capabilities = wifiAp.getCapabilities().trim();
            }
            ivLock.setVisibility(View.GONE);
            // The lock shows for any trimmed capability string other than empty or exactly
            // "[ESS]"; null also means no lock.
            if (capabilities != null && !capabilities.equals("") && !capabilities.equals("[ESS]")) {
                ivLock.setVisibility(View.VISIBLE);
            }
            tvName.setText(ssid);
        }
    }

    /**
     * Maps RSSI to one of five icons. Below -100 gives level 0 and above -55 gives level 4. In
     * between, the index is (rssi + 100) * 4 / 45 with integer division: -100 gives 0, -80 gives
     * 1, -70 gives 2, -56 gives 3 and -55 gives 4, so the index stays within the array.
     */
    private int getWifiLevelRes(int rssi) {
        if (rssi < -100) {
            return R.mipmap.icon_wifi_level_0;
        }
        if (rssi > -55) {
            return R.mipmap.icon_wifi_level_4;
        }
        return WIFI_LEVEL_RES_ARRAY[(rssi - (-100)) * 4 / 45];
    }

    /**
     * Ordered from weakest to strongest; getWifiLevelRes relies on exactly five entries, indexed 0
     * to 4.
     */
    private final int[] WIFI_LEVEL_RES_ARRAY = {
            R.mipmap.icon_wifi_level_0,
            R.mipmap.icon_wifi_level_1,
            R.mipmap.icon_wifi_level_2,
            R.mipmap.icon_wifi_level_3,
            R.mipmap.icon_wifi_level_4};
}
