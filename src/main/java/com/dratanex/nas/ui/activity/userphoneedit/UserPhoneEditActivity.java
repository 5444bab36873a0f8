/*
 * Lets the user replace the phone number of the account passed in through the Intent. The new
 * number is checked as it is typed, an SMS code is requested, and both are submitted together.
 * Text watchers keep phoneNoValid and smsCodeValid current and enable the confirm button only when
 * both hold, while phoneNoCheck records whether the server account check for the number passed.
 * Clicks call UserPhoneEditPresenter, whose results come back through the Contract.View callbacks
 * below. The resend countdown survives reopening the screen because the send time is stored with
 * Hawk and restored in initSendSmsView.
 */
package com.dratanex.nas.ui.activity.userphoneedit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.google.android.material.textfield.TextInputLayout;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.dratanex.business_app.appmodel.UserBean;
import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.event.EventMsg;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.utils.KeyBoardUtils;
import com.dratanex.nas.utils.RxBus;
import com.dratanex.nas.utils.StringUtils;
import com.dratanex.nas.utils.UIUtils;
import com.dratanex.nas.widget.EditTextChangeListenerAdapter;

/**
 * 手机号修改
 */
public class UserPhoneEditActivity extends BaseButterKnifeActivity implements UserPhoneEditContract.View {
    private static final String TAG = UserPhoneEditActivity.class.getSimpleName();

    /**
     * Intent extra key for the UserBean; the presenter reads it back in onStart with
     * getSerializableExtra.
     */
    public static final String EXTRA_STRING_USER_BEAN = "extra_string_user_bean";

    private UserPhoneEditContract.Presenter mPresenter;

    @BindView(R.id.til_phone_num)
    TextInputLayout tilPhoneNum;
    @BindView(R.id.til_sms_code)
    TextInputLayout tilSmsCode;

    @BindView(R.id.tv_send_sms_code)
    AppCompatTextView tvSendSmsCode;

    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;

    /**
     * Set by the phone watcher when the text is 11 characters and passes
     * StringUtils.isPhoneNumber; together with smsCodeValid it decides whether confirm is enabled.
     */
    private boolean phoneNoValid = false;
    private boolean smsCodeValid = false;

    /**
     * Current resend countdown; replaced on each send, ended early on failed send results and
     * cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * True once the server account check for the current number passed; it picks which presenter
     * call the send view makes, and it is reset whenever the number stops being a valid
     * 11-character value.
     */
    private boolean phoneNoCheck = false;

    /**
     * A null bean returns without starting the activity.
     */
    public static void start(Context context, UserBean bean) {
        if (bean == null) {
            return;
        }
        Intent starter = new Intent(context, UserPhoneEditActivity.class);
        starter.putExtra(EXTRA_STRING_USER_BEAN,bean);
        context.startActivity(starter);
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("修改手机号码");
    }

    @Override
    protected void initView() {
        super.initView();
        initSendSmsView();
        initListeners();
    }

    @Override
    protected void initData() {
        // mPresenter is only set here, and the watchers and click handler call it without a null
        // check.
        mPresenter = new UserPhoneEditPresenter(this);
        mPresenter.onStart();
    }

    private void initListeners() {
        tilSmsCode.setErrorEnabled(false);

        tilPhoneNum.getEditText().addTextChangedListener(new EditTextChangeListenerAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                String phone = getPhoneNew();
                // Only a full 11-character entry is validated; for example, 10 characters go to
                // the else branch, which clears the error and both flags.
                if (phone.length() == 11) {
                    // A valid number starts the server account check; its answer arrives in
                    // onUserAccountValid, which sets phoneNoCheck.
                    if (StringUtils.isPhoneNumber(phone)) {
                        phoneNoValid = true;
                        mPresenter.checkInputUserName(phone);
                    } else {
                        // The error is configured only when not already shown, so repeated edits
                        // do not reapply it.
                        if (!tilPhoneNum.isErrorEnabled()) {
                            tilPhoneNum.setErrorTextAppearance(R.style.TextInputLayout_ErrorAppearance);
                            tilPhoneNum.setErrorEnabled(true);
                            tilPhoneNum.setError("手机号格式错误");
                        }
                        phoneNoValid = false;
                        phoneNoCheck = false;
                    }
                } else {
                    tilPhoneNum.setErrorEnabled(false);
                    phoneNoValid = false;
                    phoneNoCheck = false;
                }
                btnConfirm.setEnabled(phoneNoValid && smsCodeValid);
            }
        });

        tilSmsCode.getEditText().addTextChangedListener(new EditTextChangeListenerAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // getSmsCode already trims, so any non-blank code counts as valid; its content is
                // not otherwise checked.
                smsCodeValid = !TextUtils.isEmpty(getSmsCode().trim());
                btnConfirm.setEnabled(phoneNoValid && smsCodeValid);
            }
        });

        // Initial state: disabled, since both flags start false.
        btnConfirm.setEnabled(phoneNoValid && smsCodeValid);
    }


    /**
     * Restores a countdown still running from a previous send whose time is stored under
     * LONG_LAST_SEND_SMS_CODE_TIME.
     */
    private void initSendSmsView() {
        long lastSendSmsCodeTime = Hawk.get("LONG_LAST_SEND_SMS_CODE_TIME", 0L);
        long nowTime = System.currentTimeMillis();
        // A stored time of zero, or one not earlier than now, leaves the key untouched and starts
        // no countdown.
        if (lastSendSmsCodeTime > 0 && lastSendSmsCodeTime < nowTime) {
            long elapsedMillis = nowTime - lastSendSmsCodeTime;
            int elapsedSeconds = (int) elapsedMillis / 1000;
            // Example: a send 25 seconds ago gives elapsedSeconds 25 and a 35,000 ms countdown; at
            // 60 seconds or more, or at 0 or 1 second, the stored time is deleted instead.
            if (elapsedSeconds < 60 && elapsedSeconds > 1) {
                setSendSmsView((60 - elapsedSeconds) * 1000);
            } else {
                Hawk.delete("LONG_LAST_SEND_SMS_CODE_TIME");
            }
        }
    }

    @OnClick({R.id.tv_send_sms_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tv_send_sms_code) {
            KeyBoardUtils.closeKeyboard(this);
            // An invalid number sends nothing, though the keyboard is still closed.
            if (!phoneNoValid) {
                return;
            }
            // Without a passed account check, the presenter checks the number and then sends; with
            // one, it sends directly. Both branches store the send time and start the 60-second
            // countdown before the request, so the view is locked at once.
            if (!phoneNoCheck) {
                Hawk.put("LONG_LAST_SEND_SMS_CODE_TIME", System.currentTimeMillis());
                setSendSmsView(60000);
                mPresenter.checkAndSendSms(getPhoneNew());
            }else {
                Hawk.put("LONG_LAST_SEND_SMS_CODE_TIME", System.currentTimeMillis());
                setSendSmsView(60000);
                mPresenter.sendChangePhoneSms(getPhoneNew());
            }

        } else if (i == R.id.btn_confirm) {
            KeyBoardUtils.closeKeyboard(this);
            // The values are read fresh and sent as trimmed text.
            mPresenter.updateUserPhoneNo(getPhoneNew(), getSmsCode());
        }
    }

    private String getSmsCode() {
        return tilSmsCode.getEditText().getText().toString().trim();
    }

    private String getPhoneNew() {
        return tilPhoneNum.getEditText().getText().toString().trim();
    }

    /**
     * Locks the send view and counts down from millis in 500 ms ticks; onFinish unlocks it,
     * restores the label and clears the stored send time.
     */
    private void setSendSmsView(int millis) {
        tvSendSmsCode.setClickable(false);
        mCountDownTimer = new CountDownTimer(millis, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded down: 59,500 ms shows 59.
                tvSendSmsCode.setText(UIUtils.getString(R.string.page_login_format_count_down, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                XLog.d(TAG, "onFinish()");
                tvSendSmsCode.setClickable(true);
                tvSendSmsCode.setText(R.string.page_login_send_sms_code);
                Hawk.delete("LONG_LAST_SEND_SMS_CODE_TIME");
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from touching views after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void onSendSmsResult(boolean result, String errorCode, String errorMsg) {
        showMessage(result ? "发送成功" : String.format("%s", errorMsg));
        if (!result) {
            // Cancelling and then calling onFinish directly ends the countdown at once, which
            // re-enables sending and clears the stored time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer.onFinish();
            }
        }
    }

    @Override
    public void onUserAccountValid(boolean result, String errorCode, String errorMsg) {
        phoneNoCheck = result;
        if (result) {
            tilPhoneNum.setErrorEnabled(false);
        } else {
            // Only code 8004 shows the inline account error, and the presenter reports 8003 as
            // 8004 as well. Any other failure shows a retry toast and leaves any earlier inline
            // error in place.
            if ("8004".equals(errorCode)) {
                if (!tilPhoneNum.isErrorEnabled()) {
                    tilPhoneNum.setErrorTextAppearance(R.style.TextInputLayout_ErrorAppearance);
                    tilPhoneNum.setErrorEnabled(true);
                }
                tilPhoneNum.setError("帐号已存在");
            } else {
                showMessage("请求失败,请重试");
            }
        }
        // phoneNoCheck is not part of the enable rule; the button is refreshed from the two input
        // flags only.
        btnConfirm.setEnabled(phoneNoValid && smsCodeValid);
    }

    @Override
    public void onCheckAndSendSms(boolean result, String errorCode, String errorMsg) {
        phoneNoCheck = result;
        // On success the presenter has already started the SMS request. On failure the countdown
        // started by the click is ended so that the user can retry.
        if (result) {
            tilPhoneNum.setErrorEnabled(false);
        } else {
            if ("8004".equals(errorCode) || "8003".equals(errorCode)) {
                if (!tilPhoneNum.isErrorEnabled()) {
                    tilPhoneNum.setErrorTextAppearance(R.style.TextInputLayout_ErrorAppearance);
                    tilPhoneNum.setErrorEnabled(true);
                }
                tilPhoneNum.setError("帐号已存在");
            } else {
                showMessage("请求失败,请重试");
            }
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer.onFinish();
            }
        }
        btnConfirm.setEnabled(phoneNoValid && smsCodeValid);
    }

    @Override
    public void onUpdateResult(boolean result, String errorCode, String errorMsg) {
        if (result){
            showMessage("修改成功!");
            // Posts the update event on RxBus for any subscribers, then closes the screen.
            RxBus.getInstance().post(new EventMsg<>("EVENT_USER_INFO_UPDATE"));
            finish();
        }else {
            showMessage(errorMsg);
        }
    }

    private IProgressDialog mIProgressDialog;

    @Override
    public IProgressDialog getLoadingDialog() {
        // One IProgressDialog is created lazily and reused; its getDialog builds a new WaitDialog
        // on each call.
        if (mIProgressDialog == null) {
            mIProgressDialog = new IProgressDialog() {
                @Override
                public Dialog getDialog() {
                    return new WaitDialog.Builder(getActivity())
                            .create();
                }
            };
        }
        return mIProgressDialog;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public int tellMeLayout() {
        return R.layout.activity_user_phone_edit;
    }
}
