/*
 * Lists saved Wi-Fi networks, one row per NasWifiAp, each showing its name and a status line. The
 * status reads "saved" unless the row's SSID matches the current connection info, in which case
 * the NAS IP is shown.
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

public class WifiConnectedAdapter extends BaseRecyclerViewAdapter<NasWifiAp, WifiConnectedAdapter.MyViewHolder> {

    private static final String TAG = "WifiConnectedAdapter";

    private NasWifiInfo nasWifiInfo;

    public WifiConnectedAdapter(Context context) {
        super(context);
    }

    public NasWifiInfo getNasWifiInfo() {
        return nasWifiInfo;
    }

    /**
     * Unlike WifiApAdapter, storing the info triggers no rebind; rows pick it up only the next
     * time they are bound.
     */
    public void setNasWifiInfo(NasWifiInfo nasWifiInfo) {
        this.nasWifiInfo = nasWifiInfo;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent, R.layout.item_wifi_connected);
    }

    @Override
    public void setData(List<NasWifiAp> list) {
        super.setData(list);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(getData().get(position));
    }

    public class MyViewHolder extends ViewHolder {
        @BindView(R.id.tv_wifi_name)
        TextView tvName;
        @BindView(R.id.tv_wifi_msg)
        TextView tvMsg;
        @BindView(R.id.iv_go)
        ImageView ivGo;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public MyViewHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        private void bind(NasWifiAp wifiAp) {
            // The display name drops backslash-quote pairs. The match below instead strips plain
            // quotes from the connection SSID and compares it case-insensitively with the raw row
            // SSID.
            tvName.setText(wifiAp.getSsid().replace("\\\"", ""));
            tvMsg.setText(R.string.wifi_save);
            // Without connection info, every row reads "saved".
            if (nasWifiInfo != null) {
                if (wifiAp.getSsid().equalsIgnoreCase("" + nasWifiInfo.getSsid().replace("\"", ""))) {
                    tvMsg.setText(nasWifiInfo.getIp());
                }
            }
        }
    }
}
