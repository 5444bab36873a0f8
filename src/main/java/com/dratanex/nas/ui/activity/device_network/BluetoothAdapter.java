/*
 * RecyclerView adapter that draws NAS Bluetooth devices as rows with a name, a class icon and a
 * status label, working as either the paired or the nearby list depending on its type. The
 * activity sets pending pairing, connecting and disconnecting addresses through setters, and each
 * setter redraws all rows. Each row bind reads these markers and may consume them, so labels for
 * pending actions last only a limited number of binds. Status priority in bind runs:
 * disconnecting, bonding, connected (paired list only), connection in progress, connecting marker
 * (paired list only), pairing marker, and otherwise no label.
 */
package com.dratanex.nas.ui.activity.device_network;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.business_app.appmodel.settings.network.NasBluetooth;
import com.dratanex.business_app.appmodel.settings.network.NasBluetoothInfo;
import com.dratanex.nas.R;

import java.util.List;

public class BluetoothAdapter extends BaseRecyclerViewAdapter<NasBluetooth, BluetoothAdapter.MyViewHolder> {

    private static final String TAG = "BluetoothAdapter";

    public static final int ADAPTER_TYPE_PAIRED=1;//已配对
    public static final int ADAPTER_TYPE_NEAR=2;//附近设备

    /**
     * 1 means the paired list and 2 the nearby list; only the paired type can show the connected
     * label and the one-shot connecting label.
     */
    private int type=0;
    private NasBluetoothInfo curNasBluetoothInfo;
    private String paringAddress="";//正在配对的设备地址
    private String connectingAddress="";//正在连接的设备地址
    private String disConnectingAddress="";//正在断开的地址
    /**
     * Number of binds left for which the disconnecting label stays on the marked address; set to 2
     * by setDisConnectingAddr.
     */
    private int disconnTime=0;

    public BluetoothAdapter(Context cxt,int type) {
        super(cxt);
        this.type=type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent, R.layout.item_bluetooth);
    }

    @Override
    public void setData(List<NasBluetooth> data){
        super.setData(data);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(getData().get(position));
    }

    public void setCurNasBluetooth(NasBluetoothInfo curNasBluetoothInfo) {
        this.curNasBluetoothInfo = curNasBluetoothInfo;
    }

    public void setParingAddr(String addr){
        this.paringAddress=addr;
        // Every setter redraws all rows, because bind is where the markers are read and consumed.
        notifyDataSetChanged();
    }
    public void setConnectingAddr(String addr){
        this.connectingAddress=addr;
        notifyDataSetChanged();
    }
    public void setDisConnectingAddr(String addr){
        this.disConnectingAddress=addr;
        this.disconnTime=2;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_stats)
        TextView tvStats;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Fields are bound against the inflated itemView held by the base holder.
         */
        public MyViewHolder(ViewGroup vg, int layoutId) {
            super(vg, layoutId);
            ButterKnife.bind(BluetoothAdapter.MyViewHolder.this, itemView);
        }

        private void bind(NasBluetooth data) {
            String name = data.getName();
            // An empty or null name falls back to the address, and the empty-string prefix turns a
            // null address into the text null.
            if(name==null||name.isEmpty()){
                name=""+data.getAddress();
            }
            tvName.setText(name);

            switch (data.getBluetoothClass().getMajorDeviceClass()) {
                case BluetoothClass.Device.Major.AUDIO_VIDEO: // 音视频设备
                    ivIcon.setImageResource(R.mipmap.icon_bt_audio);
                    break;
                case BluetoothClass.Device.Major.COMPUTER:
                    ivIcon.setImageResource(R.mipmap.icon_bt_pc);
                    break;
                case BluetoothClass.Device.Major.PHONE: // 手机
                    ivIcon.setImageResource(R.mipmap.icon_bt_phone);
                    break;
                default:
                    ivIcon.setImageResource(R.mipmap.icon_bt);
                    break;
            }

            // Worked example: after setDisConnectingAddr("A") the count is 2. The first bind of
            // row A drops it to 1, the second drops it to 0 and clears the address, and both binds
            // show disconnecting. The third bind then falls through to the other checks. The
            // address match ignores case.
            if(data.getAddress().equalsIgnoreCase(disConnectingAddress)){
                if(disconnTime>0){
                    disconnTime--;
                }
                if(disconnTime==0){
                    disConnectingAddress="";
                }
                tvStats.setVisibility(View.VISIBLE);
                tvStats.setText(R.string.disconnecting);
            }else if(data.getBondState()==BluetoothDevice.BOND_BONDING){//正在配对
                tvStats.setVisibility(View.VISIBLE);
                tvStats.setText(R.string.bluetooth_paring);
            }else if(type==ADAPTER_TYPE_PAIRED&&data.isConnected()){
                tvStats.setVisibility(View.VISIBLE);
                tvStats.setText(R.string.connected);
            }else if(curNasBluetoothInfo!=null&&curNasBluetoothInfo.getConnectionState()==BluetoothProfile.STATE_CONNECTING){
                if(!connectingAddress.isEmpty()&&data.getAddress().startsWith(connectingAddress)){
                    tvStats.setVisibility(View.VISIBLE);
                    tvStats.setText(R.string.connecting);
                }else{
                    tvStats.setVisibility(View.GONE);
                }
            } else if(type==ADAPTER_TYPE_PAIRED&&data.getAddress().equalsIgnoreCase(connectingAddress)){
                tvStats.setVisibility(View.VISIBLE);
                tvStats.setText(R.string.connecting);
                connectingAddress=connectingAddress+"-1";
            } else if(data.getAddress().equalsIgnoreCase(paringAddress)){
                paringAddress="";
                tvStats.setVisibility(View.VISIBLE);
                tvStats.setText(R.string.bluetooth_paring);
            }else{
                tvStats.setVisibility(View.GONE);
            }
        }
    }
}
