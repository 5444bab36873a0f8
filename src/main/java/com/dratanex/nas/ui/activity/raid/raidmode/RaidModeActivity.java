/*
 * Shows the device's current disk layout and lets an administrator choose between two storage
 * modes before moving on to the setting screen. When the view is set up it requests the disk list
 * from the NAS client. From the reply it preselects a mode checkbox, fills up to two disk rows
 * with name, size and a colored status badge, and marks which mode is current. The two checkboxes
 * are kept mutually exclusive. The next button checks the user's role and the selection, passes
 * the chosen type as the "mode" extra and closes this screen once the setting screen returns. The
 * reply's mode also decides where back navigation leads.
 */
package com.dratanex.nas.ui.activity.raid.raidmode;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.view.SuperCheckBox;
import com.dratanex.DratanexNasClient;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.business_app.appmodel.DiskListResponseBean;
import com.dratanex.business_app.appmodel.StorageInfoBean;
import com.dratanex.business_app.appmodel.server.ServerUserLoginResultBean;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.ui.activity.device_mine.DeviceMineActivity;
import com.dratanex.nas.ui.activity.raid.raid_settings.RaidSettingActivity;
import com.dratanex.nas.utils.Formatter;
import com.dratanex.nas.utils.ToolUtils;

import java.util.ArrayList;

public class RaidModeActivity extends MyActivity {
    /**
     * Each view field below is filled by the companion binding class from its layout id and set
     * back to null on unbind, so the fields are only usable between binding and unbinding.
     */
    @BindView(R.id.raidMode)
    TextView raidMode;
    @BindView(R.id.interface1)
    TextView interface1;
    @BindView(R.id.interface2)
    TextView interface2;
    @BindView(R.id.raidCheckbox)
    SuperCheckBox raidCheckbox;
    @BindView(R.id.raid1Title)
    TextView raid1Title;
    @BindView(R.id.raid1Layout)
    ConstraintLayout raid1Layout;
    @BindView(R.id.normalCheckbox)
    SuperCheckBox normalCheckbox;
    @BindView(R.id.normalTitle)
    TextView normalTitle;
    @BindView(R.id.normalLayout)
    ConstraintLayout normalLayout;
    @BindView(R.id.status1)
    TextView status1;
    @BindView(R.id.status2)
    TextView status2;
    @BindView(R.id.currentNormal)
    TextView currentNormal;
    @BindView(R.id.currentRaid)
    TextView currentRaid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_raid_mode;
    }

    @Override
    protected void initData() {
    }

    /**
     * Starts the disk request first, then wires the checkboxes so that checking one unchecks the
     * other. Unchecking never rechecks the other box, so both can end up unchecked, and the next
     * button handles that case with a toast.
     */
    @Override
    protected void initView() {
        getMode();
        normalCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                raidCheckbox.setChecked(false);
            }
        });
        raidCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                normalCheckbox.setChecked(false);
            }
        });
    }

    /**
     * Tapping a row only checks its box, and the listeners then clear the other box. The next
     * button validates the user and the selection before navigating.
     */
    @OnClick({R.id.nextButton, R.id.raid1Layout, R.id.normalLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.raid1Layout:
                raidCheckbox.setChecked(true);
                break;
            case R.id.normalLayout:
                normalCheckbox.setChecked(true);
                break;
            case R.id.nextButton:
                // Only a role value of 1 may continue. When no login info is stored, the role
                // check is skipped and the flow goes on to the selection check.
                ServerUserLoginResultBean loginUserInfo = DratanexServerDataManager.getInstance().getServerLoginUserInfo();
                if (loginUserInfo != null) {
                    if (loginUserInfo.getRole() != 1) {
                        toast(R.string.app_please_contact_admin);
                        return;
                    }
                }
                // Both boxes can be unchecked at once, because the listeners only clear the
                // opposite box and never set it.
                if (!raidCheckbox.isChecked() && !normalCheckbox.isChecked()) {
                    toast(R.string.app_raid_please_select);
                    return;
                }
                // Type 1 stands for the raid box and 2 for the normal box. Normal is tested last,
                // so it would win if both were checked, and -1 never reaches the intent because
                // the check above returns first.
                int type = -1;
                if (raidCheckbox.isChecked()) {
                    type = 1;
                }
                if (normalCheckbox.isChecked()) {
                    type = 2;
                }
                Intent intent = new Intent();
                intent.setClass(RaidModeActivity.this, RaidSettingActivity.class);
                intent.putExtra("mode", type);
                // Whatever result the setting screen returns, the callback ignores its arguments
                // and closes this screen.
                startActivityForResult(intent, (requestCode, data) -> {
                    finish();
                });
                break;
            default:
                break;
        }
    }


    /**
     * Both are copied from the disk reply and stay 0 until a successful reply arrives, so a screen
     * that has not loaded yet is treated as mode 0 by initModeLayout and onBackPressed.
     */
    int mode;
    int formatting;

    /**
     * Shows the loading state, fetches the disk list and registers the request through addDispose.
     * On error it only hides the loading state, leaving the rows and checkboxes as laid out.
     */
    private void getMode() {
        showLoading();
        addDispose(DratanexNasClient.FILE.getDisks(new UGCallBack<DiskListResponseBean>() {
            @Override
            public void onSuccess(DiskListResponseBean raidInfoBean) {
                showComplete();
                if (raidInfoBean != null) {
                    mode = raidInfoBean.getMode();
                    formatting = raidInfoBean.getFormatting();
                    // Reply mode 1 preselects the normal option, and any other value, including 0
                    // and -1, preselects the raid option.
                    if (mode == 1) {
                        normalCheckbox.setChecked(true);
                    } else {
                        raidCheckbox.setChecked(true);
                    }
                    // index counts only disks of type 1, 3 or 4. The first such disk fills row 1,
                    // the second fills row 2, and any later ones are counted but not shown. For
                    // example, types 2, 1, 4 skip the type-2 disk, put the type-1 disk in row 1
                    // and the type-4 disk in row 2.
                    int index = 1;
                    for (StorageInfoBean disk : raidInfoBean.getDisks()) {
                        if (disk.getType() == 1 || disk.getType() == 4 || disk.getType() == 3) {
                            if (index == 1) {
                                status1.setVisibility(View.VISIBLE);
                                interface1.setText(getString(R.string.app_raid_check_disk, disk.getDiskName(), Formatter.formatFileSize(RaidModeActivity.this, disk.getSize())));
                                // Status 0 is shown in green with the normal background, and
                                // statuses 1 to 5 in red with the error background. Any other
                                // status leaves the row's text and colors as they were.
                                switch (disk.getStatus()) {
                                    case 0:
                                        status1.setText(R.string.app_raid_disk_inited);
                                        status1.setTextColor(getResources().getColor(R.color.color_green_edit));
                                        status1.setBackgroundResource(R.drawable.bg_raid_text_normal);
                                        break;
                                    case 1:
                                        status1.setText(R.string.app_raid_disk_not_init);
                                        status1.setTextColor(getResources().getColor(R.color.color_ff4040));
                                        status1.setBackgroundResource(R.drawable.bg_raid_text_error);
                                        break;
                                    case 2:
                                    case 3:
                                        status1.setText(R.string.app_raid_disk_syncing);
                                        status1.setTextColor(getResources().getColor(R.color.color_ff4040));
                                        status1.setBackgroundResource(R.drawable.bg_raid_text_error);
                                        break;
                                    case 4:
                                        status1.setText(R.string.app_raid_disk_initing);
                                        status1.setTextColor(getResources().getColor(R.color.color_ff4040));
                                        status1.setBackgroundResource(R.drawable.bg_raid_text_error);
                                        break;
                                    case 5:
                                        status1.setText("正在检测");
                                        status1.setTextColor(getResources().getColor(R.color.color_ff4040));
                                        status1.setBackgroundResource(R.drawable.bg_raid_text_error);
                                        break;
                                }
                                // These two checks run after the switch and overwrite its result:
                                // formatting 1 forces the initializing text, and mode -1, checked
                                // last, wins over both. For example, status 0 with formatting 1
                                // and mode -1 ends up showing not-initialized.
                                if (formatting == 1) {
                                    status1.setText(R.string.app_raid_disk_initing);
                                    status1.setTextColor(getResources().getColor(R.color.color_ff4040));
                                    status1.setBackgroundResource(R.drawable.bg_raid_text_error);
                                }
                                if (mode == -1) {
                                    status1.setText(R.string.app_raid_disk_not_init);
                                    status1.setTextColor(getResources().getColor(R.color.color_ff4040));
                                    status1.setBackgroundResource(R.drawable.bg_raid_text_error);
                                }
                            } else if (index == 2) {
                                status2.setVisibility(View.VISIBLE);
                                interface2.setText(getString(R.string.app_raid_check_disk, disk.getDiskName(), Formatter.formatFileSize(RaidModeActivity.this, disk.getSize())));
                                // Same status mapping and the same two overrides as row 1, applied
                                // to the second status view.
                                switch (disk.getStatus()) {
                                    case 0:
                                        status2.setText(R.string.app_raid_disk_inited);
                                        status2.setTextColor(getResources().getColor(R.color.color_green_edit));
                                        status2.setBackgroundResource(R.drawable.bg_raid_text_normal);
                                        break;
                                    case 1:
                                        status2.setText(R.string.app_raid_disk_not_init);
                                        status2.setTextColor(getResources().getColor(R.color.color_ff4040));
                                        status2.setBackgroundResource(R.drawable.bg_raid_text_error);
                                        break;
                                    case 2:
                                    case 3:
                                        status2.setText(R.string.app_raid_disk_syncing);
                                        status2.setTextColor(getResources().getColor(R.color.color_ff4040));
                                        status2.setBackgroundResource(R.drawable.bg_raid_text_error);
                                        break;
                                    case 4:
                                        status2.setText(R.string.app_raid_disk_initing);
                                        status2.setTextColor(getResources().getColor(R.color.color_ff4040));
                                        status2.setBackgroundResource(R.drawable.bg_raid_text_error);
                                        break;
                                    case 5:
                                        status2.setText("正在检测");
                                        status2.setTextColor(getResources().getColor(R.color.color_ff4040));
                                        status2.setBackgroundResource(R.drawable.bg_raid_text_error);
                                        break;
                                }
                                if (formatting == 1) {
                                    status2.setText(R.string.app_raid_disk_initing);
                                    status2.setTextColor(getResources().getColor(R.color.color_ff4040));
                                    status2.setBackgroundResource(R.drawable.bg_raid_text_error);
                                }
                                if (mode == -1) {
                                    status2.setText(R.string.app_raid_disk_not_init);
                                    status2.setTextColor(getResources().getColor(R.color.color_ff4040));
                                    status2.setBackgroundResource(R.drawable.bg_raid_text_error);
                                }
                            }
                            index++;
                        }
                    }
                    // Runs after both rows are filled, using the mode stored from the reply above.
                    initModeLayout(raidInfoBean.getDisks());
                }
            }

            @Override
            public void onError(String error, Throwable throwable) {
                showComplete();
            }

            @Override
            public void onCompleted() {
            }
        }));

    }

    /**
     * Writes the internal disk size, computed by ToolUtils from the list, into the header, and
     * skips that step when the list is null. It then shows the current-mode marker: 0 marks raid,
     * 1 marks normal, -1 hides both, and any other value leaves visibility as laid out.
     */
    private void initModeLayout(ArrayList<StorageInfoBean> disks) {
        if (disks != null) {
            raidMode.setText(getString(R.string.raid_mode_disk, "" + ToolUtils.getInternalDiskSize(disks)));
        }
        switch (mode) {
            case 0:
                currentRaid.setVisibility(View.VISIBLE);
                currentNormal.setVisibility(View.GONE);
                break;
            case 1:
                currentNormal.setVisibility(View.VISIBLE);
                currentRaid.setVisibility(View.GONE);
                break;
            case -1:
                currentNormal.setVisibility(View.GONE);
                currentRaid.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    /**
     * Keeps the base handling, then opens the device screen on top of this one.
     */
    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        startActivity(new Intent(RaidModeActivity.this, DeviceMineActivity.class));
    }

    /**
     * Lets the base class handle back first. If the last reply reported mode -1, it then starts
     * the device screen with a new, cleared task, so that screen is the only one left in the back
     * stack. Before any reply mode is 0, so no redirect happens.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mode == -1) {
            Intent intent = new Intent(RaidModeActivity.this, DeviceMineActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
