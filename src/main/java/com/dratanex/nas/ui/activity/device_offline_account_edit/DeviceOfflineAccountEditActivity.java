/*
 * Lets the user create a local offline account, change its password, or reset it from a supplied
 * user record, all on one screen chosen by the edit mode in the launching Intent. initView reads
 * the mode and extras, then updateEditView shows one of two input groups and attaches the matching
 * text watchers. Those watchers keep a ValidInfo flag pair and enable the confirm button only when
 * the required fields are filled and the two new passwords match. Confirm sends the trimmed input
 * to the presenter built in initData, which answers through the on... callbacks that toast the
 * outcome and close the screen on success. In create mode a Handler debounces username
 * availability checks, and replies for a name no longer in the field are ignored.
 */
package com.dratanex.nas.ui.activity.device_offline_account_edit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.dratanex.business_app.appmodel.server.ServerFullUserInfoBean;
import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.utils.KeyBoardUtils;
import com.dratanex.nas.widget.EditTextChangeListenerAdapter;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DeviceOfflineAccountEditActivity extends BaseButterKnifeActivity implements DeviceOfflineAccountEditContract.View {

    /**
     * One of the OfflineAccountEditType values. It decides which watchers and layout are set up
     * and which presenter call confirm makes.
     */
    private int mEditType;

    @BindView(R.id.ll_offline_password)
    LinearLayout llOfflinePassword;
    @BindView(R.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.til_password_new)
    TextInputLayout tilPasswordNew;
    @BindView(R.id.til_retype_password)
    TextInputLayout tilRetypePassword;

    /**
     * Shared by create and reset modes. In reset mode its account field is filled from the bean
     * and disabled, and its two password fields take the new password.
     */
    @BindView(R.id.ll_offline_account)
    LinearLayout llOfflineAccount;
    @BindView(R.id.til_account_create)
    TextInputLayout tilAccountCreate;
    @BindView(R.id.til_password_new_create)
    TextInputLayout tilPasswordNewCreate;
    @BindView(R.id.til_retype_password_create)
    TextInputLayout tilRetypePasswordCreate;

    private static final String EXTRA_EDIT_MODE = "extra_edit_mode";
    private static final String EXTRA_STRING_OFFLINE_ACCOUNT = "extra_string_offline_account";
    private static final String EXTRA_FULL_USERINFO_BEAN = "extra_full_userinfo_bean";

    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;

    private DeviceOfflineAccountEditContract.Presenter mPresenter;

    private String mOfflineUsername = "";
    private ServerFullUserInfoBean mFullUserInfoBean;
    private TitleBar mTitleBar;

    /**
     * Launches create or edit-password mode. The bean extra is not set here, so this entry point
     * must not be used with PASSWORD_RESET, whose paths read mFullUserInfoBean.
     */
    public static void start(Context context, String offlineAccount, int editMode) {
        Intent starter = new Intent(context, DeviceOfflineAccountEditActivity.class);
        starter.putExtra(EXTRA_STRING_OFFLINE_ACCOUNT, offlineAccount);
        starter.putExtra(EXTRA_EDIT_MODE, editMode);
        context.startActivity(starter);
    }

    /**
     * Launches reset mode. The bean supplies both the prefilled offline username and the number
     * sent to resetOfflinePassword.
     */
    public static void start(Context context, ServerFullUserInfoBean bean) {
        Intent starter = new Intent(context, DeviceOfflineAccountEditActivity.class);
        starter.putExtra(EXTRA_FULL_USERINFO_BEAN, bean);
        starter.putExtra(EXTRA_EDIT_MODE, OfflineAccountEditType.PASSWORD_RESET);
        context.startActivity(starter);
    }


    /**
     * A source-only annotation used here as a holder for the three int mode constants compared in
     * the switches.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OfflineAccountEditType {
        int ACCOUNT_CREATE = 1001;
        int PASSWORD_EDIT = 1002;
        int PASSWORD_RESET = 1003;
    }

    /**
     * Tracks the two password conditions for one mode's watchers. Both flags start false, so
     * isTotalValid is false until the watchers set them.
     */
    public class ValidInfo implements Serializable {
        private boolean userPasswordValid;
        private boolean userPasswordRetypeValid;

        public boolean isUserPasswordValid() {
            return userPasswordValid;
        }

        public void setUserPasswordValid(boolean valid) {
            this.userPasswordValid = valid;
        }

        public boolean isUserPasswordRetypeValid() {
            return userPasswordRetypeValid;
        }

        public void setUserPasswordRetypeValid(boolean valid) {
            this.userPasswordRetypeValid = valid;
        }

        /**
         * True only when the new password is non-empty and the retype matches it. The username or
         * current-password check is added by each watcher.
         */
        public boolean isTotalValid() {
            return this.userPasswordValid && this.userPasswordRetypeValid;
        }
    }

    @Override
    protected void initTitleBar(TitleBar bar) {
        mTitleBar = bar;
        // Placeholder title; updateEditView replaces it with a mode-specific title for each of the
        // three known modes.
        mTitleBar.setTitle("本地帐号设置");
    }

    @Override
    public IProgressDialog getLoadingDialog() {
        return new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                // A new WaitDialog is built each time getDialog is called, not cached.
                return new WaitDialog.Builder(DeviceOfflineAccountEditActivity.this.getActivity()).create();
            }
        };
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing mode extra falls back to ACCOUNT_CREATE.
        mEditType = getIntent().getIntExtra(EXTRA_EDIT_MODE, OfflineAccountEditType.ACCOUNT_CREATE);
        mOfflineUsername = getIntent().getStringExtra(EXTRA_STRING_OFFLINE_ACCOUNT);
        mFullUserInfoBean = (ServerFullUserInfoBean) getIntent().getSerializableExtra(EXTRA_FULL_USERINFO_BEAN);
        // Reads mTitleBar, so initTitleBar must already have run, and it must run after the extras
        // above are read because reset mode needs mFullUserInfoBean.
        updateEditView();
    }

    /**
     * Watches the three create fields, all sharing one ValidInfo. Confirm is enabled only when the
     * trimmed username is non-empty and both password flags are true. The availability check only
     * sets an error text and does not gate the button.
     */
    private void initCreateListener() {
        btnConfirm.setEnabled(false);
        ValidInfo createValid = new ValidInfo();

        // Changing the username does not alter the password flags; it only reschedules the check
        // and rechecks the username-empty condition.
        tilAccountCreate.getEditText().addTextChangedListener(new EditTextChangeListenerAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                mHandler.removeCallbacks(mAccountCheckTask);
                if (!TextUtils.isEmpty(getUsernameCreate())) {
                    // Debounce the username availability check while typing
                    // Each keystroke cancels the pending check and restarts the 300 ms wait, so
                    // only the last name typed is sent to the presenter. An empty name posts no
                    // new check.
                    mHandler.postDelayed(mAccountCheckTask, 300);
                }
                btnConfirm.setEnabled(TextUtils.isEmpty(getUsernameCreate()) ? false : createValid.isTotalValid());
            }
        });

        tilPasswordNewCreate.getEditText().addTextChangedListener(new EditTextChangeListenerAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The first password field alone owns userPasswordValid; the retype watcher never
                // sets it.
                createValid.setUserPasswordValid(!TextUtils.isEmpty(getPasswordCreate()));

                // The match is rechecked here too, because editing the first field can make or
                // break it. Example: both "abc" gives a match; changing the first to "abcd" shows
                // the mismatch error and disables confirm.
                if (TextUtils.isEmpty(getPasswordCreate()) || TextUtils.isEmpty(getPasswordCreateRetype())) {
                    createValid.setUserPasswordRetypeValid(false);
                } else if (TextUtils.equals(getPasswordCreate(), getPasswordCreateRetype())) {
                    tilRetypePasswordCreate.setErrorEnabled(false);
                    createValid.setUserPasswordRetypeValid(true);
                } else {
                    // The error is only configured when not already shown, so repeated mismatching
                    // keystrokes do not reset it. The matching branch clears it with
                    // setErrorEnabled(false).
                    if (!tilRetypePasswordCreate.isErrorEnabled()) {
                        tilRetypePasswordCreate.setErrorTextAppearance(R.style.TextInputLayout_ErrorAppearance);
                        tilRetypePasswordCreate.setErrorEnabled(true);
                        tilRetypePasswordCreate.setError("两次密码不一致");
                    }
                    createValid.setUserPasswordRetypeValid(false);
                }

                btnConfirm.setEnabled(TextUtils.isEmpty(getUsernameCreate()) ? false : createValid.isTotalValid());
            }
        });

        tilRetypePasswordCreate.getEditText().addTextChangedListener(new EditTextChangeListenerAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Either side empty counts as not matching, without showing the mismatch error.
                if (TextUtils.isEmpty(getPasswordCreate()) || TextUtils.isEmpty(getPasswordCreateRetype())) {
                    createValid.setUserPasswordRetypeValid(false);
                } else if (TextUtils.equals(getPasswordCreate(), getPasswordCreateRetype())) {
                    tilRetypePasswordCreate.setErrorEnabled(false);
                    createValid.setUserPasswordRetypeValid(true);
                } else {
                    if (!tilRetypePasswordCreate.isErrorEnabled()) {
                        tilRetypePasswordCreate.setErrorTextAppearance(R.style.TextInputLayout_ErrorAppearance);
                        tilRetypePasswordCreate.setErrorEnabled(true);
                        tilRetypePasswordCreate.setError("两次密码不一致");
                    }
                    createValid.setUserPasswordRetypeValid(false);
                }
                btnConfirm.setEnabled(TextUtils.isEmpty(getUsernameCreate()) ? false : createValid.isTotalValid());
            }
        });
    }


    /**
     * Created with the activity, so it exists before initView registers the watchers that post to
     * it.
     */
    private Handler mHandler = new Handler();

    /**
     * Clears any previous "name exists" error before asking the presenter. The reply arrives
     * through onCheckOfflineAccount.
     */
    private Runnable mAccountCheckTask = new Runnable() {
        @Override
        public void run() {
            tilAccountCreate.setErrorEnabled(false);
            mPresenter.checkOfflineUserName(getUsernameCreate());
        }
    };

    @Override
    protected void onDestroy() {
        // Drops a check still waiting in the 300 ms window, so it cannot call the presenter after
        // the activity is destroyed.
        mHandler.removeCallbacks(mAccountCheckTask);
        super.onDestroy();
    }

    /**
     * Reset mode reuses the create password fields. No watcher is put on the account field, which
     * is disabled and filled from the bean, so the username-empty check passes only if the bean
     * has a non-empty offline username.
     */
    private void initResetPasswordListener() {
        btnConfirm.setEnabled(false);
        ValidInfo resetPassword = new ValidInfo();

        tilPasswordNewCreate.getEditText().addTextChangedListener(new EditTextChangeListenerAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                resetPassword.setUserPasswordValid(!TextUtils.isEmpty(getPasswordCreate()));

                if (TextUtils.isEmpty(getPasswordCreate()) || TextUtils.isEmpty(getPasswordCreateRetype())) {
                    resetPassword.setUserPasswordRetypeValid(false);
                } else if (TextUtils.equals(getPasswordCreate(), getPasswordCreateRetype())) {
                    tilRetypePasswordCreate.setErrorEnabled(false);
                    resetPassword.setUserPasswordRetypeValid(true);
                } else {
                    if (!tilRetypePasswordCreate.isErrorEnabled()) {
                        tilRetypePasswordCreate.setErrorTextAppearance(R.style.TextInputLayout_ErrorAppearance);
                        tilRetypePasswordCreate.setErrorEnabled(true);
                        tilRetypePasswordCreate.setError("两次密码不一致");
                    }
                    resetPassword.setUserPasswordRetypeValid(false);
                }

                btnConfirm.setEnabled(TextUtils.isEmpty(getUsernameCreate()) ? false : resetPassword.isTotalValid());
            }
        });

        tilRetypePasswordCreate.getEditText().addTextChangedListener(new EditTextChangeListenerAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(getPasswordCreate()) || TextUtils.isEmpty(getPasswordCreateRetype())) {
                    resetPassword.setUserPasswordRetypeValid(false);
                } else if (TextUtils.equals(getPasswordCreate(), getPasswordCreateRetype())) {
                    tilRetypePasswordCreate.setErrorEnabled(false);
                    resetPassword.setUserPasswordRetypeValid(true);
                } else {
                    if (!tilRetypePasswordCreate.isErrorEnabled()) {
                        tilRetypePasswordCreate.setErrorTextAppearance(R.style.TextInputLayout_ErrorAppearance);
                        tilRetypePasswordCreate.setErrorEnabled(true);
                        tilRetypePasswordCreate.setError("两次密码不一致");
                    }
                    resetPassword.setUserPasswordRetypeValid(false);
                }
                btnConfirm.setEnabled(TextUtils.isEmpty(getUsernameCreate()) ? false : resetPassword.isTotalValid());
            }
        });
    }


    /**
     * Edit mode uses the separate current, new and retype fields. Confirm also needs a non-empty
     * current password, read only when the new or retype field changes; tilPassword has no watcher
     * of its own.
     */
    private void initEditPasswordListener() {
        btnConfirm.setEnabled(false);
        ValidInfo resetPassword = new ValidInfo();
        tilPasswordNew.getEditText().addTextChangedListener(new EditTextChangeListenerAdapter() {
            @Override
            public void afterTextChanged(Editable s) {

                // Mirrors the create logic but on the edit group's fields and its own
                // tilRetypePassword error.
                resetPassword.setUserPasswordValid(!TextUtils.isEmpty(getResetNewPassword()));

                if (TextUtils.isEmpty(getResetNewPassword()) || TextUtils.isEmpty(getResetNewPasswordRetype())) {
                    resetPassword.setUserPasswordRetypeValid(false);
                } else if (TextUtils.equals(getResetNewPassword(), getResetNewPasswordRetype())) {
                    tilRetypePassword.setErrorEnabled(false);
                    resetPassword.setUserPasswordRetypeValid(true);
                } else {
                    if (!tilRetypePassword.isErrorEnabled()) {
                        tilRetypePassword.setErrorTextAppearance(R.style.TextInputLayout_ErrorAppearance);
                        tilRetypePassword.setErrorEnabled(true);
                        tilRetypePassword.setError("两次密码不一致");
                    }
                    resetPassword.setUserPasswordRetypeValid(false);
                }

                // The current password must be non-empty, in addition to a non-empty new password
                // and a matching retype.
                btnConfirm.setEnabled(TextUtils.isEmpty(getPrevious()) ? false : resetPassword.isTotalValid());
            }

        });
        tilRetypePassword.getEditText().addTextChangedListener(new EditTextChangeListenerAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(getResetNewPassword()) || TextUtils.isEmpty(getResetNewPasswordRetype())) {
                    resetPassword.setUserPasswordRetypeValid(false);
                } else if (TextUtils.equals(getResetNewPassword(), getResetNewPasswordRetype())) {
                    tilRetypePassword.setErrorEnabled(false);
                    resetPassword.setUserPasswordRetypeValid(true);
                } else {
                    if (!tilRetypePassword.isErrorEnabled()) {
                        tilRetypePassword.setErrorTextAppearance(R.style.TextInputLayout_ErrorAppearance);
                        tilRetypePassword.setErrorEnabled(true);
                        tilRetypePassword.setError("两次密码不一致");
                    }
                    resetPassword.setUserPasswordRetypeValid(false);
                }
                btnConfirm.setEnabled(TextUtils.isEmpty(getPrevious()) ? false : resetPassword.isTotalValid());
            }
        });
    }


    @OnClick({R.id.btn_confirm})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.btn_confirm) {
            // The keyboard is closed before the request so the result toast is not hidden behind
            // it.
            KeyBoardUtils.closeKeyboard(this);
            switch (mEditType) {
                case OfflineAccountEditType.ACCOUNT_CREATE:
                    mPresenter.setOfflineAccount(getUsernameCreate(), getPasswordCreate());
                    break;
                case OfflineAccountEditType.PASSWORD_RESET:
                    // mFullUserInfoBean is non-null here only when the screen was opened through
                    // the bean start method.
                    mPresenter.resetOfflinePassword(mFullUserInfoBean.getDratanex_no(), getPasswordCreate());
                    break;
                case OfflineAccountEditType.PASSWORD_EDIT:
                    // Sends the current and new passwords; the retype is only used for local
                    // validation.
                    mPresenter.updateOfflinePassword(getPrevious(), getResetNewPassword());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Like each getter below, returns trimmed text, so " pw " and "pw" count as equal and
     * whitespace-only input counts as empty in every check.
     */
    private String getPrevious() {
        return this.tilPassword.getEditText().getText().toString().trim();
    }

    private String getResetNewPassword() {
        return this.tilPasswordNew.getEditText().getText().toString().trim();
    }

    private String getResetNewPasswordRetype() {
        return this.tilRetypePassword.getEditText().getText().toString().trim();
    }

    private String getPasswordCreate() {
        return this.tilPasswordNewCreate.getEditText().getText().toString().trim();
    }

    private String getPasswordCreateRetype() {
        return this.tilRetypePasswordCreate.getEditText().getText().toString().trim();
    }

    private String getUsernameCreate() {
        return this.tilAccountCreate.getEditText().getText().toString().trim();
    }

    /**
     * Each watcher set is registered before the fields are filled. In create mode setText("") then
     * runs the username watcher once with empty text, which posts no check and leaves confirm
     * disabled. The default branch attaches no watchers.
     */
    private void updateEditView() {
        switch (mEditType) {
            case OfflineAccountEditType.ACCOUNT_CREATE:
                initCreateListener();
                llOfflinePassword.setVisibility(View.GONE);
                llOfflineAccount.setVisibility(View.VISIBLE);
                tilAccountCreate.getEditText().setEnabled(true);
                tilAccountCreate.getEditText().setText("");
                mTitleBar.setTitle("创建本地帐号");
                break;
            case OfflineAccountEditType.PASSWORD_RESET:
                initResetPasswordListener();
                llOfflinePassword.setVisibility(View.GONE);
                llOfflineAccount.setVisibility(View.VISIBLE);
                tilAccountCreate.getEditText().setEnabled(false);
                // Set after initResetPasswordListener, which puts no watcher on this field, so
                // filling it triggers no username check.
                tilAccountCreate.getEditText().setText(mFullUserInfoBean.getOffline_username());
                mTitleBar.setTitle("重置本地帐号密码");
                break;
            case OfflineAccountEditType.PASSWORD_EDIT:
                initEditPasswordListener();
                llOfflinePassword.setVisibility(View.VISIBLE);
                llOfflineAccount.setVisibility(View.GONE);
                mTitleBar.setTitle("修改本地帐号密码");
                break;
            default:
                break;
        }

    }

    @Override
    protected void initData() {
        // Must run before confirm or the debounced check fires, since both call mPresenter.
        mPresenter = new DeviceOfflineAccountEditPresenter(this);
        mPresenter.onStart();
    }

    @Override
    public int tellMeLayout() {
        return R.layout.activity_device_offline_account_edit;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSetOfflineAccount(boolean success, String username, String msg) {
        // On success the screen closes. On failure it stays open with the input kept, and the
        // presenter's message is appended when present.
        if (success) {
            showMessage("设置成功");
            finish();
        } else {
            if (!TextUtils.isEmpty(msg)) {
                showMessage("设置失败：" + msg);
            } else {
                showMessage("设置失败");
            }
        }
    }

    @Override
    public void onUpdateOfflinePassword(boolean success, String username, String msg) {
        // Same pattern as onSetOfflineAccount, with update wording.
        if (success) {
            showMessage("更新成功");
            finish();
        } else {
            if (!TextUtils.isEmpty(msg)) {
                showMessage("更新失败：" + msg);
            } else {
                showMessage("更新失败");
            }
        }
    }

    @Override
    public void onResetOfflinePassword(boolean success, String username, String msg) {
        // Same pattern for the reset path.
        if (success) {
            showMessage("管理员重新设置成功");
            finish();
        } else {
            if (!TextUtils.isEmpty(msg)) {
                showMessage("管理员重新设置失败：" + msg);
            } else {
                showMessage("管理员重新设置失败");
            }
        }
    }

    @Override
    public void onCheckOfflineAccount(String username, boolean available) {
        // Checks are asynchronous, so a late reply for an older name is dropped. Example: a reply
        // for "ali" arriving while the field holds "alice" changes nothing.
        if (TextUtils.equals(username, getUsernameCreate())) {
            if (available) {
                tilAccountCreate.setErrorEnabled(false);
            } else {
                // Only the unavailable case sets the error. The error is cleared by an available
                // reply here or by the next check in mAccountCheckTask.
                if (!tilAccountCreate.isErrorEnabled()) {
                    tilAccountCreate.setErrorTextAppearance(R.style.TextInputLayout_ErrorAppearance);
                    tilAccountCreate.setErrorEnabled(true);
                    tilAccountCreate.setError("用户名已存在");
                }
            }
        }
    }
}
