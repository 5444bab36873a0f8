/*
 * Forwards the disk list from the incoming intent to SyncEncrptionActivity, or resets the space on
 * the server after a confirmation dialog. initData reads the "diskinfo" extra into list, and the
 * next button passes it on and closes this screen. The title bar's right action opens the reset
 * dialog; once its acknowledgement box is ticked, it shows progress and calls resetSpace.
 */
package com.dratanex.nas.ui.activity.encryption_space;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexNasClient;
import com.dratanex.business_app.appmodel.EncrptionDiskBean;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.dialog.ResetEncrptionDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.ui.activity.encryption_space.sync_disk.SyncEncrptionActivity;

import java.util.ArrayList;

public class OpenEncrptionFailActivity extends MyActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.textWarning)
    TextView textWarning;
    @BindView(R.id.nextButton)
    Button nextButton;

    /**
     * Null when the intent carries no "diskinfo" extra.
     */
    ArrayList<EncrptionDiskBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_encrption_fail;
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        list = getIntent().getParcelableArrayListExtra("diskinfo");
    }

    @OnClick({R.id.nextButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextButton:
                Intent intent = new Intent();
                intent.setClass(this, SyncEncrptionActivity.class);
                // A null or empty list is not passed on, so the next screen then receives no
                // "diskinfo" extra at all.
                if(list != null && list.size() > 0) {
                    intent.putParcelableArrayListExtra("diskinfo", list);
                }
                startActivityFinish(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        resetEncrption();
    }

    public void resetSpace() {
        // On success, shows a toast and closes the screen. On error, hides the progress dialog and
        // shows the failure toast, leaving the screen open.
        addDispose(DratanexNasClient.FILE.resetSpace(new UGCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show(R.string.app_reset_success);
                finish();
            }

            @Override
            public void onError(String errorCode, Throwable t) {
                hideDialog();
                ToastUtils.show(R.string.app_reset_error);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    public void resetEncrption() {
        // The dialog cannot be dismissed by cancelling outside it; setCancelable(false) is passed
        // to the builder.
        new ResetEncrptionDialog.Builder(this)
                .setTitle(getString(R.string.app_encrption_reset))
                .setHintFirst(R.string.app_encrption_input_new_password)
                .setHintSecond(R.string.app_encrption_input_new_password)
                .setConfirm(getString(R.string.confirm))
                .setCancel(getString(R.string.cancel))
                .setCancelable(false)
                .setListener(new ResetEncrptionDialog.OnListener() {
                    @Override
                    public boolean onConfirm(Dialog dialog, String oldPass, String newPass, boolean isChecked) {
                        // Without the acknowledgement box ticked, the listener shows a toast and
                        // returns false. Otherwise it shows progress, starts the reset and returns
                        // true.
                        if(!isChecked){
                            toast(R.string.app_encrption_read_and_known);
                            return false;
                        }
                        showDialog();
                        resetSpace();
                        return true;
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
    }

}
