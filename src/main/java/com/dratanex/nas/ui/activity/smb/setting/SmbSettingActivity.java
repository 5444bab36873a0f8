/*
 * Drives the settings screen for SMB file sharing: the account name, the local-account and samba
 * switches, and an external-disk switch. On every resume it asks the presenter for the current
 * account info, and a successful reply is stored in smbData and rendered by init. Each switch
 * listener builds a SmbSwitchBean from the state of all three switches and sends it through the
 * presenter. switchSuccess writes the server's returned flags back into smbData, while switchError
 * resets the switches from it. The fromResult flag carries a successful registration over to the
 * next query.
 */
package com.dratanex.nas.ui.activity.smb.setting;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.dratanex.DratanexServerDataManager;
import com.dratanex.business_app.appmodel.SmbSwitchBean;
import com.dratanex.business_app.appmodel.server.ServerQueryOfflineResultBean;
import com.dratanex.business_app.appmodel.server.ServerUserLoginResultBean;
import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.dialog.MessageDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.common.MyActivity;
import com.dratanex.nas.ui.activity.smb.changepassword.SmbChangePwActivity;
import com.dratanex.nas.ui.activity.smb.register.SmbRegisterActivity;
import com.dratanex.nas.widget.SmbItemView;
import com.dratanex.widget.SwitchButton;

/**
 * Acts as the view half of SmbSettingContract; the presenter calls back into the methods below
 * once its requests finish.
 */
public class SmbSettingActivity extends MyActivity implements SmbSettingContract.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.smbAccount)
    SmbItemView smbAccount;
    @BindView(R.id.smbPw)
    SmbItemView smbPw;
    @BindView(R.id.localAccountSwitch)
    SmbItemView localAccountSwitch;
    @BindView(R.id.localAccountWarning)
    TextView localAccountWarning;
    @BindView(R.id.smbAccountSwitch)
    SmbItemView smbAccountSwitch;
    @BindView(R.id.smbAccountWarning)
    TextView smbAccountWarning;
    @BindView(R.id.smbExternalDisk)
    SmbItemView sivExternalDisk;
    @BindView(R.id.smbExternalWarning)
    TextView tvExernalWarning;

    @BindView(R.id.line)
    View line;

    /**
     * Created in initView; every query and switch request goes through it.
     */
    SmbSettingPresenter smbSettingPresenter;

    /**
     * Stays null until the first query succeeds. Listeners read it for the stored external-disk
     * flag, and switchError reads it to restore the switches.
     */
    ServerQueryOfflineResultBean smbData;

    /**
     * Set when the register screen returns result code 1. It is read and cleared once, in the next
     * querySmbAccountSuccess.
     */
    boolean fromResult =false;

    /**
     * Created lazily and reused, so each request callback gets the same IProgressDialog instance.
     */
    private IProgressDialog mIProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smb_setting;
    }

    @Override
    protected int getTitleId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        smbSettingPresenter = new SmbSettingPresenter(this);
        smbSettingPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queries again on each resume, so coming back from the register or change-password screen
        // refreshes the view. The reply arrives in querySmbAccountSuccess or querySmbAccountError.
        smbSettingPresenter.querySmbInfo();

    }

    @Override
    protected void initData() {
    }


    /**
     * Fills the views from smbData and attaches the listeners. It runs after every successful
     * query, so each listener is replaced rather than added again. If there is no data, it only
     * shows an error toast.
     */
    private void init() {
        if (smbData != null) {
            Log.i("YQBFF", smbData.toString());
            smbAccount.setTvDescription(smbData.getOffline_username());
            // Only the value 1 counts as on; 0, 2 or any other value shows the switch as off.
            localAccountSwitch.setSwitchButtonChecked(smbData.getOpenLocal() == 1 ? true : false);
            smbAccountSwitch.setSwitchButtonChecked(smbData.getOpenSamba() == 1 ? true : false);
            localAccountWarning.setVisibility(smbData.getOpenLocal() == 1 ? View.VISIBLE : View.GONE);
            smbAccountWarning.setVisibility(smbData.getOpenSamba() == 1 ? View.VISIBLE : View.GONE);

            // The address shown in the warning is getIp if it is non-empty, else getIp2, else an
            // empty string. The format string receives it twice.
            String ip = "";
            if(!TextUtils.isEmpty(smbData.getIp())){
                ip = smbData.getIp();
            }else if(!TextUtils.isEmpty(smbData.getIp2())){
                ip = smbData.getIp2();
            }
            smbAccountWarning.setText(getString(R.string.app_smb_setting_smb_ac_warning,ip,ip));

            // The local switch sends its new state, the samba state read from the other switch,
            // and the external-disk flag as stored in smbData. The warning follows the toggle at
            // once, before the server replies.
            localAccountSwitch.setOnCheckedChangeListener((v, isChecked) -> {
                Log.i("YQBFF", "setOnCheckedChangeListener");
                SmbSwitchBean swBean = new SmbSwitchBean();
                swBean.setOpen_local(isChecked ? 1 : 0);
                swBean.setOpen_samba(smbAccountSwitch.isSwitchButtonChecked() ? 1 : 0);
                swBean.setExternal_samba(smbData.getOpenExternalDisk());
                smbSettingPresenter.switchLocalAndSamba(swBean);
                localAccountWarning.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            });

            smbAccountSwitch.setOnCheckedChangeListener((v, isChecked) -> {
                // When the samba flag is 2, the toggle is put back and nothing is sent. Instead a
                // dialog offers registration, and a result code of 1 from the register screen sets
                // fromResult.
                if(smbData.getOpenSamba() == 2){
                    smbAccountSwitch.setSwitchButtonChecked(!isChecked,false);
                    new MessageDialog.Builder(this,MessageDialog.DialogColorEnum.BLACK_GREEN)
                            .setTitle(getString(R.string.app_smb_settings_account_fail))
                            .setMessage(getString(R.string.app_smb_settings_account_fail_content))
                            .setRight(getString(R.string.app_smb_settings_confirm))
                            .setLeft(getString(R.string.cancel))
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onRight(Dialog dialog) {
                                    Intent intent = new Intent();
                                    intent.setClass(SmbSettingActivity.this, SmbRegisterActivity.class);
                                    intent.putExtra("fromSmbSetting",true);
                                    startActivityForResult(intent, (resultCode, data) -> {
                                        if(resultCode == 1){
                                           fromResult = true;
                                        }
                                    });
                                }

                                @Override
                                public void onLeft(Dialog dialog) {
                                }
                            })
                            .show();
                    return;
                }
                SmbSwitchBean swBean = new SmbSwitchBean();
                swBean.setOpen_samba(isChecked ? 1 : 0);
                swBean.setExternal_samba(smbData.getOpenExternalDisk());
                swBean.setOpen_local(localAccountSwitch.isSwitchButtonChecked() ? 1 : 0);
                smbSettingPresenter.switchLocalAndSamba(swBean);
                smbAccountWarning.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            });

            // Tapping the account row offers the same registration flow whatever the samba state
            // is.
            smbAccount.setOnClickListener(v -> new MessageDialog.Builder(this,MessageDialog.DialogColorEnum.BLACK_GREEN)
                    .setTitle(getString(R.string.app_smb_changepw_account_pw_fail))
                    .setMessage(R.string.app_smb_changepw_account_pw_content)
                    .setRight(R.string.app_smb_changepw_confirm)
                    .setLeft(R.string.cancel)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onRight(Dialog dialog) {
                            Intent intent = new Intent();
                            intent.setClass(SmbSettingActivity.this, SmbRegisterActivity.class);
                            intent.putExtra("fromSmbSetting",true);
                            startActivityForResult(intent, (resultCode, data) -> {
                                if(resultCode == 1){
                                   fromResult = true;
                                }
                            });
                        }

                        @Override
                        public void onLeft(Dialog dialog) {
                        }
                    })
                    .show());

            smbPw.setOnClickListener(v -> startActivity(SmbChangePwActivity.class));
            initExternalSamba();

        } else {
            toast(R.string.app_opration_error);
        }
    }

    /**
     * Decides whether the external-disk row is shown and attaches its listener. If there is no
     * login info (bean is null), the else branch runs, the same as for role 1. Example: a user
     * with role 2 never sees the row.
     */
    private void initExternalSamba() {
        ServerUserLoginResultBean bean = DratanexServerDataManager.getInstance().getServerLoginUserInfo();
        // only role 1 may configure external disk sharing
        if (bean != null && bean.getRole() != 1) {
            line.setVisibility(View.GONE);
            sivExternalDisk.setVisibility(View.GONE);
            tvExernalWarning.setVisibility(View.GONE);
        } else {
            // Inside that branch, the row is hidden when the external flag equals that specific
            // value or samba is not 1. For example, openSamba 0 hides it.
            if (smbData.getOpenExternalDisk() == -19900707 || smbData.getOpenSamba() != 1) {
                line.setVisibility(View.GONE);
                sivExternalDisk.setVisibility(View.GONE);
                tvExernalWarning.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
                sivExternalDisk.setVisibility(View.VISIBLE);
                tvExernalWarning.setVisibility(View.VISIBLE);
                sivExternalDisk.setSwitchButtonChecked(smbData.getOpenExternalDisk() == 1 ? true : false);
                // This overrides the VISIBLE set just above, so the warning shows only when the
                // flag is 1.
                tvExernalWarning.setVisibility(smbData.getOpenExternalDisk() == 1 ? View.VISIBLE : View.GONE);
            }
            // The listener is attached even when the row is hidden. It takes the local and samba
            // values from their switches and the external value from this toggle.
            sivExternalDisk.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    Log.i("YQBFF", "setOnCheckedChangeListener");
                    SmbSwitchBean swBean = new SmbSwitchBean();
                    swBean.setOpen_local(localAccountSwitch.isSwitchButtonChecked() ? 1 : 0);
                    swBean.setOpen_samba(smbAccountSwitch.isSwitchButtonChecked() ? 1 : 0);
                    swBean.setExternal_samba(isChecked ? 1 : 0);
                    smbSettingPresenter.switchLocalAndSamba(swBean);
                    tvExernalWarning.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                }
            });
        }


    }

    @Override
    public void querySmbAccountSuccess(ServerQueryOfflineResultBean bean) {
        smbData = bean;
        // init runs before the fromResult check, so the samba switch is ticked only after the
        // listeners have been attached again.
        init();
        if(fromResult){
            fromResult = false;
            smbAccountSwitch.setSwitchButtonChecked(true);
        }
    }

    @Override
    public void querySmbAccountError() {
        // Only ends the loading state; any error toast is shown by the presenter.
        showComplete();
    }

    @Override
    public void switchSuccess(SmbSwitchBean bean) {
        // The bean is the server's reply, not the one sent. A null reply leaves smbData and the
        // views unchanged.
        if (bean != null) {
            smbData.setOpenLocal(bean.getOpen_local());
            smbData.setOpenSamba(bean.getOpen_samba());
            smbData.setOpenExternalDisk(bean.getExternal_samba());
            // Runs again so the external row follows the new samba state; for example, turning
            // samba off hides it.
            initExternalSamba();
        }
    }

    @Override
    public void switchError() {
        // Restores the switches to the last state the server confirmed. With no data at all, every
        // switch is turned off.
        if (smbData != null) {
            localAccountSwitch.setSwitchButtonChecked(smbData.getOpenLocal() == 1 ? true : false);
            smbAccountSwitch.setSwitchButtonChecked(smbData.getOpenSamba() == 1 ? true : false);
            sivExternalDisk.setSwitchButtonChecked(smbData.getOpenExternalDisk() == 1 ? true : false);
        } else {
            localAccountSwitch.setSwitchButtonChecked(false);
            smbAccountSwitch.setSwitchButtonChecked(false);
            sivExternalDisk.setSwitchButtonChecked(false);
        }

    }

    @Override
    public IProgressDialog getLoadingDialog() {
        if (mIProgressDialog == null) {
            mIProgressDialog = new IProgressDialog() {
                @Override
                public Dialog getDialog() {
                    // A new WaitDialog is built on each getDialog call; only the wrapper is
                    // cached.
                    return new WaitDialog.Builder(getActivity()).create();
                }
            };
        }
        return mIProgressDialog;
    }
}
