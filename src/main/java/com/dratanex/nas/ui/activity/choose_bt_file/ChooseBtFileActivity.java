/*
 * Offers two ways to pick one file of the JUST_BT type: from local storage, or from the remote
 * device. Each way opens FilePicker with its own request code. initView shows the current device's
 * name when one is known. When the picker returns a path, onActivityResult tags it with the
 * request code and hands it back through finishResult with result code 136.
 */
package com.dratanex.nas.ui.activity.choose_bt_file;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.business_app.db.DeviceInfoBean;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.entity.PathResultEntity;
import com.dratanex.nas.ui.activity.filepicker.ChoiceMode;
import com.dratanex.nas.ui.activity.filepicker.FilePicker;
import com.dratanex.nas.ui.activity.filepicker.PickSource;
import com.dratanex.nas.ui.activity.filepicker.PickType;

public class ChooseBtFileActivity extends MyActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.localLayout)
    LinearLayout localLayout;
    @BindView(R.id.deviceName)
    TextView deviceName;
    @BindView(R.id.remoteLayout)
    LinearLayout remoteLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_bt_file;
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        // If there is no current device, or its name is empty, the label keeps its layout text.
        DeviceInfoBean deviceInfoBean = DratanexServerDataManager.getInstance().getCurrentDeviceInfoBean();
        if (deviceInfoBean != null && !TextUtils.isEmpty(deviceInfoBean.getName()))
            deviceName.setText(deviceInfoBean.getName());


    }

    @Override
    protected void initData() {


    }


    /**
     * 1、定义点击事件、判断点击的是那一个item
     */
    @OnClick({R.id.localLayout, R.id.remoteLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.localLayout:

                // Request code 110 marks the local picker, and 111 below marks the remote one;
                // onActivityResult reads these codes back.
                FilePicker.build(this, 110)
                        .setPickSource(PickSource.PICK_LOCAL )
                        .setChoiceMode(ChoiceMode.SINGLE)
                        .setPickType(PickType.JUST_BT)
                        .open();

                break;
            case R.id.remoteLayout:
                FilePicker.build(this, 111)
                        .setPickSource(PickSource.PICK_REMOTE)
                        .setChoiceMode(ChoiceMode.SINGLE)
                        .setPickType(PickType.JUST_BT)
                        .open();
                break;
        }
    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so any returned intent carrying a "path" parcelable is
        // forwarded; an intent without extras or without a path leaves this screen open.
        if (data != null && data.getExtras() != null) {
            PathResultEntity obj = data.getParcelableExtra("path");
            if (obj != null) {
                // The entity's type is set to the request code (110 local, 111 remote) so the
                // receiver can tell the source apart; any other code leaves the type as it came.
                if (requestCode == 110) {
                    obj.setType(110);
                } else if (requestCode == 111) {
                    obj.setType(111);
                }
                Intent intent = new Intent();
                // The cast to Parcelable selects the Parcelable overload of putExtra.
                intent.putExtra("path", (Parcelable) obj);
                finishResult(136, intent);
            }

        }
    }
}
