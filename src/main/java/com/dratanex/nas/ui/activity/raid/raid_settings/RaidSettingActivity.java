/*
 * Lets the user confirm a destructive storage operation, either switching the storage mode or
 * initializing the disks, and sends it to the NAS. initView reads the mode extra and sets the
 * request type, the force flag, the keyword to type and the warning texts. The confirm button
 * sends the request only when the checkbox is ticked and the typed text matches the keyword. On
 * success it opens DiskFormattingActivity with the same force value to follow progress; on an
 * unhandled error it shows a message and closes.
 */
package com.dratanex.nas.ui.activity.raid.raid_settings;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.dratanex.DratanexNasClient;
import com.dratanex.business_app.appmodel.SwitchModeResponse;
import com.dratanex.business_app.apprequest.SwitchModeRequest;
import com.dratanex.common.callback.UGCallBack;
import com.dratanex.common.exception.RxNetException;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.ui.activity.raid.disk_format.DiskFormattingActivity;
import com.dratanex.nas.utils.ErrorMessageUtil;
import com.dratanex.nas.utils.KeyBoardUtils;

/**
 * 存储模式切换与初始化
 */
public class RaidSettingActivity extends MyActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.nextButton)
    Button nextButton;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_raid_setting;
    }

    @BindView(R.id.checkbox)
    CheckBox superCheckBox;
    @BindView(R.id.warning_edit)
    EditText warningEdit;
    @BindView(R.id.tvBigWarning)
    TextView tvBigWarning;
    @BindView(R.id.tvLastWarning)
    TextView tvLastWarning;
    @BindView(R.id.ll_warning)
    LinearLayout llWarning;

    /**
     * Selects one of four operations, 1 to 4, and defaults to 1 when the extra is missing. Any
     * other value leaves keyWord null, so the confirm check can never pass.
     */
    int mode;


    String keyWord;
    /**
     * Mode sent to the server: 0 for the backup-mode cases 1 and 3, and 1 for the normal-mode
     * cases 2 and 4.
     */
    int type;
    /**
     * 1 for the mode switches (cases 1 and 2) and 0 for initialization (cases 3 and 4); it is also
     * forwarded to the progress screen.
     */
    int force;

    private void initIntent() {

        mode =  getIntent().getIntExtra("mode",1);
    }

    @Override
    protected void initView() {

        initIntent();

        // Tapping anywhere on the warning row toggles the checkbox, so the whole row works as its
        // label.
        llWarning.setOnClickListener(view -> {
            superCheckBox.setChecked(!superCheckBox.isChecked());
        });


        switch (mode){
            case 1:
                //切换到备份模式
                keyWord = getString(R.string.app_raid_switch_mode_keyword);
                force =1;
                titleBar.setTitle(R.string.app_raid_title_raid1);
                type = 0;
                warningEdit.setHint(getString(R.string.app_raid_title_switch_mode));
                tvBigWarning.setText("切换至：备份模式");
                tvLastWarning.setText("当前内置硬盘将被格式化，所有数据将会被删除，请提前备份好数据。");
                break;
            case 2:
                //切换到普通模式
                keyWord = getString(R.string.app_raid_switch_mode_keyword);
                type = 1;
                force = 1;
                titleBar.setTitle(R.string.app_raid_title_normal);
                warningEdit.setHint(getString(R.string.app_raid_title_switch_mode));
                tvBigWarning.setText("切换至：普通模式");
                tvLastWarning.setText("当前内置硬盘将被格式化，所有数据将会被删除，请提前备份好数据。");
                break;
            case 3:
                //初始化成备份模式
                keyWord = getString(R.string.app_raid_init_keyword);
                type = 0;
                force = 0;
                titleBar.setTitle(R.string.app_raid_title_init_raid1);
                warningEdit.setHint(getString(R.string.app_raid_title_init_disk));
                tvBigWarning.setText("当前存储模式：备份模式");
                tvLastWarning.setText(R.string.app_raid_warning_init);
                break;
            case 4:
                //初始化成普通模式
                keyWord = getString(R.string.app_raid_init_keyword);
                type = 1;
                force = 0;
                titleBar.setTitle(R.string.app_raid_title_init_normal);
                warningEdit.setHint(getString(R.string.app_raid_title_init_disk));
                tvBigWarning.setText("当前存储模式：普通模式");
                tvLastWarning.setText(R.string.app_raid_warning_init);

                break;
        }

    }



    @Override
    protected void initData() {

    }

    @OnClick({R.id.nextButton})
    public void onClick(View view) {

        if (view.getId() == R.id.nextButton) {
            KeyBoardUtils.closeKeyboard(warningEdit);

            // The checks run in order: first the ticked checkbox, then the trimmed input compared
            // exactly with keyWord. Surrounding spaces are ignored, but a case difference is
            // rejected.
            if (!superCheckBox.isChecked()) {
                toast(R.string.app_please_check);
                return;
            }
            String s = warningEdit.getText().toString().trim();
            if (TextUtils.isEmpty(s) || !s.equals(keyWord)) {
                toast(getString(R.string.app_raid_enter) + keyWord);
                return;
            }


            //请求接口
            switchMode();

        }
    }

    private void switchMode() {

        SwitchModeRequest request = new SwitchModeRequest();
        request.setMode(type);
        request.setForce(force);
        addDispose(DratanexNasClient.FILE.switchMode(request, new UGCallBack<SwitchModeResponse>() {
            @Override
            public void onSuccess(SwitchModeResponse data) {
                toast(R.string.app_raid_operation_success);

                //跳转界面
                Intent intent = new Intent();
                intent.setClass(RaidSettingActivity.this, DiskFormattingActivity.class);
                // On the next screen, force chooses the progress text and decides whether Back is
                // allowed.
                intent.putExtra("force",force);
                startActivityFinish(intent);
            }

            @Override
            public void onError(String error, Throwable e) {
                // An RxNetException flagged as handled makes the method return at once, with no
                // toast, and this screen stays open.
                if (e instanceof RxNetException) {
                    RxNetException rxNetException = (RxNetException) e;
                    if (rxNetException.handled) {
                        return;
                    }
                }
                String message;
                // With no error string the message is built from the exception; otherwise it comes
                // from the server's error text. An empty result shows no toast.
                if (error == null) {
                    message = ErrorMessageUtil.getHttpExceptionErrorMessage(e);
                } else {
                    message = ErrorMessageUtil.getServerErrorMessage(error);
                }
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
                // Every other failure closes the screen, so the user has to start the operation
                // again.
                finish();

            }

            @Override
            public void onCompleted() {
            }
        }));

    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }
}
