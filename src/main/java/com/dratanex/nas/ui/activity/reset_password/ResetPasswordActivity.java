/*
 * Drives a password-reset screen. Text watchers on the phone, password, retype and SMS-code fields
 * keep a RegisterValidInfo up to date and enable the confirm button from its isTotalValid(). A
 * well-formed 11-character phone number goes to the presenter for an account check, and the answer
 * returns through onUserAccountValid. Sending an SMS code stores the send time in Hawk and starts
 * a 60-second countdown on the send label; initSendSmsView resumes that countdown when the screen
 * is reopened within the window. Confirm passes the phone, trimmed password and code to the
 * presenter, and a successful reset closes the activity.
 */
package com.dratanex.nas.ui.activity.reset_password;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.google.android.material.textfield.TextInputLayout;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.dratanex.nas.R;
import com.dratanex.nas.bean.RegisterValidInfo;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.utils.KeyBoardUtils;
import com.dratanex.nas.utils.StringUtils;
import com.dratanex.nas.utils.UIUtils;
import com.dratanex.nas.widget.EditTextChangeListenerAdapter;

/**
 * Serves as the View half of the reset-password contract; the presenter reports back through the
 * on...Result callbacks below.
 */
public class ResetPasswordActivity extends BaseButterKnifeActivity implements ResetPasswordContract.View,LifecycleOwner {

    /**
     * Created in initData; the phone watcher and the click handler use it to reach the server.
     */
    private ResetPasswordContract.Presenter mPresenter;
    private static final String TAG = "ResetPasswordActivity";
    @BindView(R.id.til_phone_num)
    TextInputLayout tilPhoneNum;
    @BindView(R.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.til_retype_password)
    TextInputLayout tilRetypePassword;
    @BindView(R.id.til_sms_code)
    TextInputLayout tilSmsCode;
    @BindView(R.id.tv_send_sms_code)
    AppCompatTextView tvSendSmsCode;
    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;

    /**
     * Current send-label countdown. It is null until the first countdown starts and is set back to
     * null in onDestroy; each setSendSmsView call replaces it with a new timer.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Validity flags, one per input. Every watcher and onUserAccountValid updates one flag and
     * then recomputes whether the confirm button is enabled.
     */
    private RegisterValidInfo mRegisterValidInfo;

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLineVisible(false);
    }

    @Override
    protected void initView() {
        super.initView();
        initSendSmsView();
        initListeners();
    }

    /**
     * Creates the RegisterValidInfo as well as attaching the watchers, so it must run before any
     * watcher or onUserAccountValid touches mRegisterValidInfo.
     */
    private void initListeners() {
        tilSmsCode.setErrorEnabled(false);

        mRegisterValidInfo = new RegisterValidInfo();
        mRegisterValidInfo.setUserNameChecked(true);

        tilPhoneNum.getEditText().addTextChangedListener(new EditTextChangeListenerAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only input of exactly 11 characters is validated. A format failure marks the
                // name invalid here, while a well-formed number is checked by the presenter and
                // the result arrives later in onUserAccountValid.
                if (s.length() == 11) {
                    if (!StringUtils.isPhoneNumber(s.toString())) {
                        // The error appearance and text are applied only when the error is first
                        // enabled, so repeated edits leave an error that is already shown as it
                        // is.
                        if(!tilPhoneNum.isErrorEnabled()) {
                            tilPhoneNum.setErrorTextAppearance(R.style.TextInputLayout_ErrorAppearance);
                            tilPhoneNum.setErrorEnabled(true);
                            tilPhoneNum.setError("手机号格式错误");
                        }

                        showUserNameValidDrawable(false);

                        mRegisterValidInfo.setUserNameValid(false);
                        btnConfirm.setEnabled(mRegisterValidInfo.isTotalValid());
                    }else {
                        // No flag changes here. The name keeps its previous state until the
                        // presenter answers, and if the check fails with a code the presenter does
                        // not handle, no answer comes.
                        mPresenter.checkInputUserName(s.toString());
                    }
                } else {
                    // Any other length, including empty, clears the error and marks the name
                    // invalid, so both the send label and the confirm button refuse it.
                    showUserNameValidDrawable(false);
                    tilPhoneNum.setErrorEnabled(false);
                    mRegisterValidInfo.setUserNameValid(false);
                    btnConfirm.setEnabled(mRegisterValidInfo.isTotalValid());
                }

            }
        });

        tilPassword.getEditText().addTextChangedListener(new EditTextChangeListenerAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // A password shorter than 6 characters and one that fails
                // StringUtils.isStrongPassword both show the same rule message and mark the
                // password invalid.
                if (s.length() < 6) {
                    if(!tilPassword.isErrorEnabled()) {
                        tilPassword.setErrorTextAppearance(R.style.TextInputLayout_ErrorAppearance);
                        tilPassword.setErrorEnabled(true);
                        tilPassword.setError(UIUtils.getString(R.string.string_password_rule));
                    }
                    mRegisterValidInfo.setUserPasswordValid(false);
                } else if (!StringUtils.isStrongPassword(s.toString())) {
                    if(!tilPassword.isErrorEnabled()) {
                        tilPassword.setErrorTextAppearance(R.style.TextInputLayout_ErrorAppearance);
                        tilPassword.setErrorEnabled(true);
                        tilPassword.setError(UIUtils.getString(R.string.string_password_rule));
                    }
                    mRegisterValidInfo.setUserPasswordValid(false);
                } else {
                    tilPassword.setErrorEnabled(false);
                    mRegisterValidInfo.setUserPasswordValid(true);
                }

                // The retype state is rechecked here too, because changing the first password can
                // make an already typed retype start or stop matching.
                if (!TextUtils.isEmpty(getEditPassword()) && !TextUtils.isEmpty(getRetryPassword())
                        && !TextUtils.equals(getEditPassword(), getRetryPassword())) {
                    if(!tilRetypePassword.isErrorEnabled()) {
                        tilRetypePassword.setErrorTextAppearance(R.style.TextInputLayout_ErrorAppearance);
                        tilRetypePassword.setErrorEnabled(true);
                        tilRetypePassword.setError("两次密码不一致");
                    }
                    mRegisterValidInfo.setUserPasswordRetypeValid(false);
                } else {
                    tilRetypePassword.setErrorEnabled(false);
                    // With no mismatch, the retype counts as valid only when it is non-empty. For
                    // example, password "abc123" with an empty retype gives false, and with retype
                    // "abc123" it gives true. An empty password with a non-empty retype also gives
                    // true.
                    mRegisterValidInfo.setUserPasswordRetypeValid(!TextUtils.isEmpty(getRetryPassword()));
                }
                btnConfirm.setEnabled(mRegisterValidInfo.isTotalValid());
            }
        });
        tilRetypePassword.getEditText().addTextChangedListener(new EditTextChangeListenerAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same comparison as the password watcher. Both values are trimmed, so
                // leading and trailing spaces do not count.
                if (!TextUtils.isEmpty(getEditPassword()) && !TextUtils.isEmpty(getRetryPassword())
                        && !TextUtils.equals(getEditPassword(), getRetryPassword())) {
                    if(!tilRetypePassword.isErrorEnabled()) {
                        tilRetypePassword.setErrorTextAppearance(R.style.TextInputLayout_ErrorAppearance);
                        tilRetypePassword.setErrorEnabled(true);
                        tilRetypePassword.setError("两次密码不一致");
                    }
                    mRegisterValidInfo.setUserPasswordRetypeValid(false);
                } else {
                    tilRetypePassword.setErrorEnabled(false);
                    mRegisterValidInfo.setUserPasswordRetypeValid(!TextUtils.isEmpty(getRetryPassword()));
                }
                btnConfirm.setEnabled(mRegisterValidInfo.isTotalValid());
            }
        });

        tilSmsCode.getEditText().addTextChangedListener(new EditTextChangeListenerAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty code is accepted; no length or digit check is made.
                mRegisterValidInfo.setSmsCodeValid(!TextUtils.isEmpty(tilSmsCode.getEditText().getText().toString()));
                btnConfirm.setEnabled(mRegisterValidInfo.isTotalValid());
            }
        });
        // Sets the button's starting state before any text is typed.
        btnConfirm.setEnabled(mRegisterValidInfo.isTotalValid());
    }

    /**
     * Both getters trim. The match check therefore ignores surrounding whitespace, and so does the
     * password sent on confirm.
     */
    private String getRetryPassword() {
        return  tilRetypePassword.getEditText().getText().toString().trim();
    }

    private String getEditPassword() {
        return tilPassword.getEditText().getText().toString().trim();
    }

    /**
     * Resumes a countdown left from an earlier send. Example: a send stored 20 s ago gives diff 20
     * and a 40000 ms countdown. A diff of 0 or 1 s, or of 60 s or more, deletes the key instead. A
     * stored time that is not before now is left in place, and no countdown starts.
     */
    private void initSendSmsView() {
        long lastTime = Hawk.get("LONG_LAST_SEND_SMS_CODE_TIME_RESET",0L);
        long now = System.currentTimeMillis();
        if (lastTime > 0 && lastTime < now) {
            // Integer division drops the millisecond remainder, so 20999 ms counts as 20 s.
            int diff = ((int) (now -lastTime))/1000;
            if (diff < 60 && diff >1) {
                setSendSmsView((60-diff) * 1000);
            }else {
                Hawk.delete("LONG_LAST_SEND_SMS_CODE_TIME_RESET");
            }
        }
    }

    @Override
    protected void initData() {
        // The presenter receives this activity as its view and casts it to the contract's View.
        mPresenter = new ResetPasswordPresenter(this);
        mPresenter.onStart();

    }
    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }



    @Override
    public int tellMeLayout() {
        return R.layout.activity_reset_password;
    }

    /**
     * The four input-layout ids are bound here but fall to the default branch, so clicking them
     * does nothing.
     */
    @OnClick({R.id.til_phone_num, R.id.til_password, R.id.til_retype_password,
            R.id.til_sms_code, R.id.tv_send_sms_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sms_code:
                KeyBoardUtils.closeKeyboard(this);
                // Requires the account check to have marked the number valid; the timestamp,
                // countdown and request below happen only after that.
                if (!mRegisterValidInfo.isUserNameValid()) {
                    showMessage("手机号码不合法");
                    return;
                }
                // The send time is stored before the request so that leaving and reopening the
                // screen resumes the countdown through initSendSmsView.
                Hawk.put("LONG_LAST_SEND_SMS_CODE_TIME_RESET",System.currentTimeMillis());
                setSendSmsView(60000);
                mPresenter.sendResetSmsCode(tilPhoneNum.getEditText().getText().toString());
                break;
            case R.id.btn_confirm:
                KeyBoardUtils.closeKeyboard(this);
                // Sends the raw phone and code text but the trimmed password. The button is
                // clickable only while isTotalValid() allows it.
                mPresenter.resetPassword(tilPhoneNum.getEditText().getText().toString(),
                        getEditPassword(),tilSmsCode.getEditText().getText().toString());
                break;
                default:
                    break;
        }
    }

    /**
     * Makes the send label unclickable and starts a countdown that ticks every 500 ms. The label
     * shows whole seconds left, so 59700 ms displays 59. When the countdown finishes, the label
     * text and clickability come back, and the stored send time is removed so a later reopen does
     * not resume it.
     */
    private void setSendSmsView(int millisInFuture) {
        tvSendSmsCode.setClickable(false);
        mCountDownTimer = new CountDownTimer(millisInFuture, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendSmsCode.setText(UIUtils.getString(R.string.page_login_format_count_down, millisUntilFinished / 1000));
            }
            @Override
            public void onFinish() {
                XLog.d(TAG, "onFinish()");
                tvSendSmsCode.setClickable(true);
                tvSendSmsCode.setText(R.string.page_login_send_sms_code);
                Hawk.delete("LONG_LAST_SEND_SMS_CODE_TIME_RESET");
            }
        };
        mCountDownTimer.start();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so that no tick or finish callback updates the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * The contract's loading callbacks are left empty, so no progress is shown.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * On failure the countdown is cancelled and onFinish is called directly. This restores the
     * send label at once and clears the stored send time, so the user can send again.
     */
    @Override
    public void onSendSmsResult(boolean success, String errorCode, String errorMessage) {
        showMessage(success?"发送成功":String.format("%s",errorMessage));
        if (!success && mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer.onFinish();
        }
    }

    /**
     * The flag is read in reverse. true comes from a successful account-check request; it shows an
     * account-not-found error, shows the normal icon and marks the name invalid. false is sent for
     * error codes 8003 or 8004; it clears the error, shows the selected icon and marks the name
     * valid.
     */
    @Override
    public void onUserAccountValid(boolean success) {
        if(success){
            if(!tilPhoneNum.isErrorEnabled()) {
                tilPhoneNum.setErrorTextAppearance(R.style.TextInputLayout_ErrorAppearance);
                tilPhoneNum.setErrorEnabled(true);
            }
            tilPhoneNum.setError("帐号不存在");
        }
        else{
            tilPhoneNum.setErrorEnabled(false);
        }
        showUserNameValidDrawable(!success);
        mRegisterValidInfo.setUserNameValid(!success);
        btnConfirm.setEnabled(mRegisterValidInfo.isTotalValid());
    }

    /**
     * Success shows a toast and closes the screen. A failure with a null or empty message shows
     * nothing.
     */
    @Override
    public void onResetPasswordResult(boolean success, String errorMessage) {
        if (success) {
            showMessage("重置成功");
            finish();
        } else if (!TextUtils.isEmpty(errorMessage)) {
            showMessage(errorMessage);
        }
    }

    /**
     * Switches the end drawable of the phone field between the selected and normal check icons;
     * the start, top and bottom drawables are cleared.
     */
    private void showUserNameValidDrawable(boolean show) {
        if (show) {
            tilPhoneNum.getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.icon_circle_checkbox_selected), null);
        } else {
            tilPhoneNum.getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(R.mipmap.icon_circle_checkbox_normal), null);
        }

    }
}
