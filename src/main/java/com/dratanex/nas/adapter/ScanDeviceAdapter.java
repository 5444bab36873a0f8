/*
 * Shows scanned NAS devices as rows, one DeviceInfoBean per row, each built from
 * item_holder_device_choose. onCreateViewHolder inflates a MyViewHolder, and ButterKnife fills its
 * view fields. onBindViewHolder then passes the bean at that position to the holder's bind(),
 * which fills in the name, model picture, model, IP and SN. The connect button hands its bean back
 * to the hosting DeviceChooseActivity.
 */
package com.dratanex.nas.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.dratanex.base.BaseRecyclerViewAdapter;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.device_choose.DeviceChooseActivity;
import com.dratanex.nas.utils.UIUtils;

public class ScanDeviceAdapter extends BaseRecyclerViewAdapter<DeviceInfoBean, ScanDeviceAdapter.MyViewHolder> {

    private static final String TAG = "ScanDeviceAdapter";

    /**
     * Kept only for the connect click; if the adapter was built with any other kind of Context,
     * the button does nothing.
     */
    private Context mContext;

    public ScanDeviceAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent,R.layout.item_holder_device_choose);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // getData() comes from the base adapter; position must be below its size.
        holder.bind(getData().get(position));
    }

    public class MyViewHolder extends BaseRecyclerViewAdapter.ViewHolder{

        @BindView(R.id.tv_device_name)
        TextView tvDeviceName;
        @BindView(R.id.btn_connect)
        AppCompatButton btnConnect;
        @BindView(R.id.tv_device_model)
        TextView tvDeviceModel;
        @BindView(R.id.tv_device_ip)
        TextView tvDeviceIp;
        @BindView(R.id.tv_device_sn)
        TextView tvDeviceSn;
        @BindView(R.id.iv_device_model)
        ImageView ivDeviceModel;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public MyViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every view is reset on each call because holders are recycled, so no state from a
         * previous device may remain.
         */
        private void bind(DeviceInfoBean deviceInfoBean) {
            // A null bean returns early and leaves the recycled row showing whatever it last held.
            if(deviceInfoBean == null) {
                return;
            }
            tvDeviceName.setText(deviceInfoBean.getName());
            btnConnect.setVisibility(View.VISIBLE);
            // Zero means no known model, so no picture. equalsIgnoreCase matches
            // case-insensitively, so "dh2100" picks the DH2100 icon; a null model matches nothing.
            int drawRes = 0;
            if("DH2000".equalsIgnoreCase(deviceInfoBean.getModel()) || "DH2100".equalsIgnoreCase(deviceInfoBean.getModel()) || "DH2000+".equalsIgnoreCase(deviceInfoBean.getModel())) {
                drawRes = R.mipmap.icon_big_cm316_dh2100;
            } else if("DX2000".equalsIgnoreCase(deviceInfoBean.getModel())) {
                drawRes = R.mipmap.icon_big_cm360_dx2000;
            } else if("DH1000".equalsIgnoreCase(deviceInfoBean.getModel())) {
                drawRes = R.mipmap.icon_big_cm425_dh1000;
            }
            if(drawRes > 0) {
                // The arguments are top-left, top-right, bottom-right, bottom-left, so only the
                // two right corners get a 16dp radius, converted to pixels.
                GranularRoundedCorners roundedCorners = new GranularRoundedCorners(0, UIUtils.dp2px(16),UIUtils.dp2px(16), 0);
                RequestBuilder<Drawable> builder = Glide.with(ivDeviceModel).load(drawRes).transform(roundedCorners);
                builder.into(ivDeviceModel);
            } else {
                // Clearing the image keeps a recycled row from showing the previous device's
                // picture.
                ivDeviceModel.setImageBitmap(null);
            }
            // An empty or null model hides the line instead of showing "MODEL:".
            if(!TextUtils.isEmpty(deviceInfoBean.getModel())) {
                tvDeviceModel.setVisibility(View.VISIBLE);
                tvDeviceModel.setText(String.format("MODEL:%s", deviceInfoBean.getModel()));
            } else {
                tvDeviceModel.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(deviceInfoBean.getIp())) {
                tvDeviceIp.setVisibility(View.VISIBLE);
                tvDeviceIp.setText(String.format("IP:%s", deviceInfoBean.getIp()));
            } else {
                tvDeviceIp.setVisibility(View.GONE);
            }
            // SN is shown unconditionally; a null SN is formatted as "SN:null".
            tvDeviceSn.setText(String.format("SN:%s", deviceInfoBean.getSn()));

            // The listener is replaced on every bind, so the lambda always holds the bean
            // currently shown in this row.
            btnConnect.setOnClickListener(view->{
                if(mContext instanceof DeviceChooseActivity) {
                    ((DeviceChooseActivity) mContext).connectDevice(deviceInfoBean);
                }
            });
        }

    }
}
