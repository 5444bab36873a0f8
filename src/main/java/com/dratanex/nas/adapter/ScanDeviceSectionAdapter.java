/*
 * Shows scanned devices grouped under section headers, using the same row layout and filling rules
 * as ScanDeviceAdapter. Each item is a SimpleSection: header items carry a String title and normal
 * items carry a DeviceInfoBean, both through getObject(). The base adapter inflates
 * item_header_device_choose for header items and routes them to convertHeader, and routes all
 * others to convert. convert fills in the device fields and wires the connect button back to the
 * hosting DeviceChooseActivity.
 */
package com.dratanex.nas.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.device_choose.DeviceChooseActivity;
import com.dratanex.nas.utils.UIUtils;

/**
 * **********************************************
 * 设备扫描适配器
 * **********************************************
 */
public class ScanDeviceSectionAdapter extends BaseSectionQuickAdapter<SimpleSection, BaseViewHolder> {

    /**
     * Used only by the connect click; any Context other than DeviceChooseActivity makes the click
     * a no-op.
     */
    private Context mContext;

    public ScanDeviceSectionAdapter(Context context) {
        // The header layout goes to the super constructor, while setNormalLayout supplies the
        // layout for device rows.
        super(R.layout.item_header_device_choose);
        setNormalLayout(R.layout.item_holder_device_choose);
        mContext = context;
    }

    @Override
    protected void convertHeader(BaseViewHolder holder, SimpleSection item) {
        // A header whose object is not a String keeps its previous title text.
        if (item != null && item.getObject() instanceof String) {
            holder.setText(R.id.tv_title, (String) item.getObject());
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, SimpleSection item) {
        // Rows with no object are left as they are, which can leave stale data in a recycled view.
        if (item == null || item.getObject() == null) {
            return;
        }
        TextView tvDeviceName =(TextView)holder.getView(R.id.tv_device_name);
        AppCompatButton btnConnect =(AppCompatButton)holder.getView(R.id.btn_connect);
        TextView tvDeviceModel =(TextView)holder.getView(R.id.tv_device_model);
        TextView tvDeviceIp =(TextView)holder.getView(R.id.tv_device_ip);
        TextView tvDeviceSn =(TextView)holder.getView(R.id.tv_device_sn);
        ImageView ivDeviceModel =(ImageView)holder.getView(R.id.iv_device_model);

        // Assumes every non-header item holds a DeviceInfoBean; any other type throws
        // ClassCastException here.
        DeviceInfoBean deviceInfoBean = (DeviceInfoBean)item.getObject();
        tvDeviceName.setText(deviceInfoBean.getName());
        btnConnect.setVisibility(View.VISIBLE);
        // Zero means no known model. Matching ignores case, so "dx2000" selects the DX2000
        // picture; null matches nothing.
        int drawRes = 0;
        if("DH2000".equalsIgnoreCase(deviceInfoBean.getModel()) || "DH2100".equalsIgnoreCase(deviceInfoBean.getModel()) || "DH2000+".equalsIgnoreCase(deviceInfoBean.getModel())) {
            drawRes = R.mipmap.icon_big_cm316_dh2100;
        } else if("DX2000".equalsIgnoreCase(deviceInfoBean.getModel())) {
            drawRes = R.mipmap.icon_big_cm360_dx2000;
        } else if("DH1000".equalsIgnoreCase(deviceInfoBean.getModel())) {
            drawRes = R.mipmap.icon_big_cm425_dh1000;
        }
        if(drawRes > 0) {
            // Rounds only the top-right and bottom-right corners, by 16dp converted to pixels.
            GranularRoundedCorners roundedCorners = new GranularRoundedCorners(0, UIUtils.dp2px(16),UIUtils.dp2px(16), 0);
            RequestBuilder<Drawable> builder = Glide.with(ivDeviceModel).load(drawRes).transform(roundedCorners);
            builder.into(ivDeviceModel);
        } else {
            // Clears the picture so a recycled row doesn't keep the last device's image.
            ivDeviceModel.setImageBitmap(null);
        }
        // Empty or null model and IP lines are hidden rather than shown with an empty label.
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
        tvDeviceSn.setText(String.format("SN:%s", deviceInfoBean.getSn()));

        // Rebound on each convert, so the click always sends the bean this row currently shows.
        btnConnect.setOnClickListener(view-> {
            if (mContext instanceof DeviceChooseActivity) {
                ((DeviceChooseActivity) mContext).connectDevice(deviceInfoBean);
            }
        });
    }
}
