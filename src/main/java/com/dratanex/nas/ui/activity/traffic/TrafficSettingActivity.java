/*
 * Settings screen with two switches that control whether transfer tasks and backups may use the
 * mobile network, both stored through TransportHelper. initData first loads each stored value into
 * its switch and then attaches listeners that write each change back. Turning the task switch also
 * re-evaluates whether transfers may run now, using the last known device status.
 */
package com.dratanex.nas.ui.activity.traffic;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.lzy.okserver.Transfer;
import com.dratanex.nas.R;
import com.dratanex.nas.task.TransportHelper;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.utils.DeviceStatusManager;
import com.dratanex.nas.widget.SettingItemView;
import com.dratanex.widget.SwitchButton;

/**
 * 流量设置界面
 */
public class TrafficSettingActivity extends BaseButterKnifeActivity {

    @BindView(R.id.siv_item_task)
    SettingItemView sivItemTask;
    @BindView(R.id.siv_item_backup)
    SettingItemView sivItemBackup;

    @Override
    protected void initTitleBar(TitleBar mTitleBar) {
        mTitleBar.setTitle("流量设置");
    }

    @Override
    protected void initData() {
        // The switches get their stored values before any listener is attached, so restoring them
        // cannot fire a write or a task restart.
        boolean mobileNetworkTaskSetting = TransportHelper.getMobileNetworkTaskSetting();
        sivItemTask.setSwitchButtonChecked(mobileNetworkTaskSetting);
        boolean backupAllowMobileNetworkSetting = TransportHelper.getBackupAllowMobileNetworkSetting();
        sivItemBackup.setSwitchButtonChecked(backupAllowMobileNetworkSetting);

        sivItemTask.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean checked) {
                TransportHelper.setMobileNetworkTaskSetting(checked);
                // Only the task switch re-evaluates running transfers; the backup switch below
                // just stores its value.
                updateCanDoTask();
            }
        });

        sivItemBackup.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean checked) {
                TransportHelper.setBackupAllowMobileNetworkSetting(checked);
            }
        });
    }

    @Override
    public int tellMeLayout() {
        return R.layout.activity_traffic_setting;
    }

    /**
     * Asks TransportHelper whether transfers are allowed on the last known network type and passes
     * that flag to Transfer. While the device is connected, it then stops every task if transfers
     * are not allowed and starts every task if they are. While it is disconnected, only the flag
     * changes.
     */
    private void updateCanDoTask(){
        DeviceStatusManager.DeviceStatus lastDeviceStatus = DeviceStatusManager.getInstance().getLastDeviceStatus();
        boolean canDoTransportTask = TransportHelper.getCanDoTransportTask(lastDeviceStatus.getNetType());
        Transfer.Companion.getInstance().setCanTransportTask(canDoTransportTask);
        if (lastDeviceStatus.isDeviceConnected()&&!canDoTransportTask){
            TransportHelper.stopAllTasks();
        } else if (lastDeviceStatus.isDeviceConnected()&&canDoTransportTask){
            TransportHelper.startAllTasks();
        }
    }


    private void showMessage(CharSequence msg){
        ToastUtils.show(msg);
    }
}
