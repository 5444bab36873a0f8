/*
 * Drop-down menu with entries for upload, sharing the current device, QR scanning, the transfer
 * list and switching device. Each tap starts the matching screen and closes the menu. The task and
 * upload entries appear only when the window is built with showTaskLayout true. Only then is a
 * badge attached, and showAsDropDown fills it with the current number of unfinished transfers.
 */
package com.dratanex.nas.ui.activity.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.dratanex.DratanexServerDataManager;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.nas.R;
import com.dratanex.nas.helper.QrCodeScanHelper;
import com.dratanex.nas.task.TransportManager;
import com.dratanex.nas.ui.activity.device_invitecode_share.DeviceShareActivity;
import com.dratanex.nas.ui.activity.device_mine.DeviceMineActivity;
import com.dratanex.nas.ui.activity.transport.TransportActivity;
import com.dratanex.nas.ui.activity.upload_type.UploadFileTypeActivity;

import q.rorbin.badgeview.QBadgeView;

public class ForMoreWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View rootView;
    ImageView scanLine;
    /**
     * Read only in init, so it must be set through the constructor; changing it later does not
     * alter the inflated menu.
     */
    private boolean isShowTaskLayout = false;

    public ForMoreWindow(Context context) {
        init(context, ContextUtils.getDimension(R.dimen.formore_layout_width), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ForMoreWindow(Context context, boolean showTaskLayout) {
        this.isShowTaskLayout = showTaskLayout;
        init(context, ContextUtils.getDimension(R.dimen.formore_layout_width), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void init(Context context, int width, int height) {
        this.context = context;
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null background together with outside touch lets a tap outside the popup dismiss
        // it.
        setBackgroundDrawable(new BitmapDrawable());
        rootView = LayoutInflater.from(context).inflate(R.layout.newhome_formore_layout, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        scanLine = rootView.findViewById(R.id.scanLine);
        rootView.findViewById(R.id.uploadLayout).setOnClickListener(this);
        rootView.findViewById(R.id.shareLayout).setOnClickListener(this);
        rootView.findViewById(R.id.scanLayout).setOnClickListener(this);
        View taskLayout = rootView.findViewById(R.id.taskLayout);
        taskLayout.setOnClickListener(this);
        taskLayout.setVisibility(isShowTaskLayout ? View.VISIBLE : View.GONE);
        // Upload follows the task entry's visibility.
        rootView.findViewById(R.id.uploadLayout).setVisibility(isShowTaskLayout ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.switchLayout).setOnClickListener(this);
        // Without the task entry no badge is created, so showAsDropDown skips the count, and the
        // scan line is hidden too.
        if (taskLayout.getVisibility() == View.VISIBLE) {
            mBadgeView = new QBadgeView(context);
            mBadgeView.bindTarget(taskLayout)
                    .setBadgeTextSize(8, true)
                    .setGravityOffset(6, 6, true);
        } else {
            scanLine.setVisibility(View.GONE);
        }
    }

    private QBadgeView mBadgeView;

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        // PopupWindow's three-argument showAsDropDown delegates here, so the badge refreshes on
        // every show, including FileFragment's call.
        super.showAsDropDown(anchor, xOff, yOff, gravity);
        if (mBadgeView != null) {
            try {
                TransportManager manager = TransportManager.getInstance();
                int count = manager.getUnfinishedTaskCount();
                // Unlike FileFragment's badge, this shows the actual count, for example 3; zero
                // sets it to 0.
                if (count > 0) mBadgeView.setBadgeNumber(count);
                else mBadgeView.setBadgeNumber(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uploadLayout :                //上传
                // Upload and scan need an activity context; otherwise they do nothing but still
                // close the menu.
                if (context instanceof FragmentActivity) {
                    Intent intent = new Intent();
                    intent.setClass(context, UploadFileTypeActivity.class);
                    context.startActivity(intent);
                }
                break;
            case R.id.shareLayout :         //分享
                DeviceShareActivity.start(context, DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean());
                break;
            case R.id.scanLayout :      //扫码
                if (context instanceof FragmentActivity)
                    QrCodeScanHelper.startQrScan((FragmentActivity) context);
                break;
            case R.id.taskLayout:
                context.startActivity(new Intent(context, TransportActivity.class));
                break;
            case R.id.switchLayout :         //切换
                Intent intent = new Intent(context, DeviceMineActivity.class);
                context.startActivity(intent);
                break;
        }
        // Every tap closes the popup, including taps on ids not handled above.
        dismiss();
    }

    public boolean isShowTaskLayout() {
        return isShowTaskLayout;
    }

    public void setShowTaskLayout(boolean showTaskLayout) {
        isShowTaskLayout = showTaskLayout;
    }
}
