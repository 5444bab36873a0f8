/*
 * Hosts a screen that edits either one profile field or the password, and enables the title-bar
 * save action only while the input passes validation. The presenter is created in initData; it
 * reads the user and the edit mode from the launching intent and calls updateView. updateView
 * either builds the password form or inflates one text field, whose watcher passes each edit to
 * updateValidView. Valid text is written straight into the UserBean instance the presenter handed
 * over, so on save the presenter reads the edited values from that same object. The canClick flag,
 * set only by setRightSaveEnable, gates onRightTitleClick, and onUpdateResult closes the screen
 * after a successful update.
 */
package com.dratanex.nas.ui.activity.userinfoedit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import com.elvishew.xlog.XLog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.dratanex.business_app.appmodel.UserBean;
import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.common.util.MD5Util;
import com.dratanex.dialog.WaitDialog;
import com.dratanex.nas.R;
import com.dratanex.nas.event.EventMsg;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity;
import com.dratanex.nas.utils.KeyBoardUtils;
import com.dratanex.nas.utils.RxBus;
import com.dratanex.nas.utils.StringUtils;
import com.dratanex.nas.utils.UIUtils;
import com.dratanex.nas.widget.EditTextChangeListenerAdapter;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Implements the contract's View so the presenter can push the initial state, fetch the loading
 * dialog and the typed passwords, and report the result of the update.
 */
public class UserInfoEditActivity extends BaseButterKnifeActivity implements UserInfoEditContract.View, LifecycleOwner {

    /**
     * Intent key for the Serializable UserBean that the presenter reads back in onStart.
     */
    public static final String EXTRA_STRING_USER_BEAN = "extra_string_user_bean";
    /**
     * Intent key for one of the UserInfoEditItem ints; the presenter uses PHONE (1003) when this
     * extra is absent.
     */
    public static final String EXTRA_EDIT_MODE = "extra_edit_mode";

    /**
     * Holds the results of the two password-form checks. Both flags start false, so save stays
     * disabled until each listener has set its flag to true.
     */
    public class ValidInfo implements Serializable {
        private boolean userPasswordValid;
        private boolean userPasswordRetypeValid;

        public boolean isUserPasswordValid() {
            return userPasswordValid;
        }

        public void setUserPasswordValid(boolean userPasswordValid) {
            this.userPasswordValid = userPasswordValid;
        }

        public boolean isUserPasswordRetypeValid() {
            return userPasswordRetypeValid;
        }

        public void setUserPasswordRetypeValid(boolean userPasswordRetypeValid) {
            this.userPasswordRetypeValid = userPasswordRetypeValid;
        }

        /**
         * Save is allowed only when the new password meets the rule and the retyped copy matches
         * it.
         */
        public boolean isTotalValid() {
            return userPasswordValid && userPasswordRetypeValid;
        }
    }

    /**
     * Source-only marker for the edit-mode ints 1000 to 1006 passed through EXTRA_EDIT_MODE. It
     * adds no runtime check, so any int can still arrive.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserInfoEditItem {
        int NONE = 1000;
        int NICKNAME = 1001;
        int USERNAME = 1002;
        int PHONE = 1003;
        int EMAIL = 1004;
        int PASSWORD = 1005;
        int ENCRYPTION_PASSWORD = 1006;
    }

    @Override
    public int tellMeLayout() {
        return R.layout.activity_user_info_edit;
    }

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Kept from initTitleBar so that updateView and setRightSaveEnable can later retitle the
     * screen and toggle the save view. Both rely on initTitleBar having run first.
     */
    private TitleBar mTitleBar;

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        mTitleBar = titleBar;
        titleBar.setTitle("");
        // The right title is the save action. It starts gray, and its clicks go through
        // onRightTitleClick, which ignores them until validation sets canClick.
        titleBar.setRightTitle("保存");
        titleBar.setRightColor(Color.GRAY);
        titleBar.setLineVisible(true);
        setOnRightListener(new OnRightListener() {
            @Override
            public void onRightClick(View v) {
                onRightTitleClick();
            }
        });
    }

    /**
     * A null user bean makes this return without starting anything, because the screen would have
     * nothing to edit.
     */
    public static void start(Context context, UserBean userBean, int editMode) {
        if (userBean == null) return;
        Intent mIntent = new Intent(context, UserInfoEditActivity.class);
        mIntent.putExtra(EXTRA_STRING_USER_BEAN, userBean);
        mIntent.putExtra(EXTRA_EDIT_MODE, editMode);
        context.startActivity(mIntent);
    }

    private UserInfoEditContract.Presenter mPresenter;
    /**
     * Mirrors the enabled state of the save view; only setRightSaveEnable writes it, and it is
     * read on each save click.
     */
    private boolean canClick = false;

    private void onRightTitleClick() {
        // The click is ignored unless the last validation pass enabled saving. Otherwise the
        // keyboard is closed and control passes to the presenter, which reads the values from the
        // shared UserBean or, in password mode, from the fields.
        if (canClick) {
            KeyBoardUtils.closeKeyboard(this);
            mPresenter.updateUserInfo();
        }
    }

    @Override
    protected void initData() {
        // The presenter's onStart reads the intent and calls updateView directly, so the content
        // views exist once initData returns.
        mPresenter = new UserInfoEditPresenter(this);
        mPresenter.onStart();
    }

    @Override
    public void onUpdateResult(boolean success, String msg) {
        if (success) {
            showMessage("修改成功!");
            // Posts the update on RxBus before closing, so subscribers to this event name learn
            // that the user changed.
            RxBus.getInstance().post(new EventMsg<>("EVENT_USER_INFO_UPDATE"));
            finish();
        } else {
            showMessage(msg);
        }
    }

    private IProgressDialog mIProgressDialog;

    @Override
    public IProgressDialog getLoadingDialog() {
        // The wrapper is built once and reused, but its getDialog creates a new WaitDialog on
        // every call.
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
    public void updateView(final UserBean userBean, @UserInfoEditItem int editItem) {
        // Password mode builds its own three-field form and skips the single-field setup below.
        if (editItem == UserInfoEditItem.PASSWORD) {
            showEditPasswordLayout();
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.layout_item_edit_userinfo, llContent, false);
        final TextInputLayout textInputLayout = view.findViewById(R.id.til);
        final TextInputEditText editText = (TextInputEditText) textInputLayout.getEditText();

        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));

        String title = "";
        String hint = "";

        String strEdit = "";
        // Nickname, username and email prefill the field from the bean. Every other mode, PHONE
        // included, starts with an empty field, no hint, a generic title and a password input
        // type.
        switch (editItem) {
            case UserInfoEditItem.NICKNAME:
                strEdit = userBean.getNicName();
                title = "修改昵称";
                hint = "请输入昵称";
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case UserInfoEditItem.USERNAME:
                strEdit = userBean.getUserName();
                title = "修改用户名";
                hint = "请输入用户名";
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case UserInfoEditItem.EMAIL:
                strEdit = userBean.getEmail();
                title = "修改邮箱";
                hint = "请输入邮箱";
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            default:
                title = "个人资料修改";
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
        }

        mTitleBar.setTitle(title);
        textInputLayout.setHint(hint);
        // The starting value is captured so that updateValidView can keep save disabled until the
        // text actually differs from it.
        final String strFinalEdit = strEdit;
        editText.setText(strEdit);
        llContent.addView(view);

        final int finalEditItem = editItem;
        // Save starts disabled. setText runs before the watcher is attached, so the prefilled text
        // does not trigger validation.
        setRightSaveEnable(false);
        editText.addTextChangedListener(new EditTextChangeListenerAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    boolean textValid = true;
                    // Length is counted in UTF-8 bytes, not characters. For example, eleven
                    // three-byte characters make 33 bytes, which is over the 30 limit even though
                    // the 20-character filter lets them through.
                    if (s.toString().getBytes("utf-8").length > 30) {
                        textValid = false;
                        // The error is set up only when it is not already shown, so further
                        // keystrokes over the limit leave the existing message as it is.
                        if (!textInputLayout.isErrorEnabled()) {
                            textInputLayout.setErrorTextAppearance(R.style.TextInputLayout_ErrorAppearance);
                            textInputLayout.setErrorEnabled(true);
                            textInputLayout.setError(UIUtils.getString(R.string.string_max_length_limit));
                        }
                    } else {
                        textInputLayout.setErrorEnabled(false);
                    }

                    // updateValidView still stores any non-empty value in the bean; textValid only
                    // affects whether save is enabled.
                    updateValidView(strFinalEdit, s.toString(), finalEditItem, userBean, textValid);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showEditPasswordLayout() {
        mTitleBar.setTitle("修改密码");
        // The right view is made visible and disabled before the form exists.
        mTitleBar.getRightView().setVisibility(View.VISIBLE);
        setRightSaveEnable(false);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The three layouts are kept in fields so that getPassword, getNewPassword and the retype
        // checks can read them later. The current-password field gets no listener, so it never
        // affects the save state.
        View view = inflater.inflate(R.layout.layout_item_edit_password, llContent, false);
        mPassword = view.findViewById(R.id.til_password);
        mPasswordNew = view.findViewById(R.id.til_password_new);
        mPasswordRetype = view.findViewById(R.id.til_retype_password);
        llContent.addView(view);

        // Both listeners share one ValidInfo, so every edit recomputes save from the latest result
        // of both checks.
        final ValidInfo validInfo = new ValidInfo();
        mPasswordNew.getEditText().addTextChangedListener(new EditTextChangeListenerAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Being under six characters and failing StringUtils.isStrongPassword show the
                // same rule message. For example, "abc12" fails on length before the strength
                // check runs.
                if (s.length() < 6) {
                    if (!mPasswordNew.isErrorEnabled()) {
                        mPasswordNew.setErrorTextAppearance(R.style.TextInputLayout_ErrorAppearance);
                        mPasswordNew.setErrorEnabled(true);
                        mPasswordNew.setError(UIUtils.getString(R.string.string_password_rule));
                    }
                    validInfo.setUserPasswordValid(false);
                } else if (!StringUtils.isStrongPassword(s.toString())) {
                    if (!mPasswordNew.isErrorEnabled()) {
                        mPasswordNew.setErrorTextAppearance(R.style.TextInputLayout_ErrorAppearance);
                        mPasswordNew.setErrorEnabled(true);
                        mPasswordNew.setError(UIUtils.getString(R.string.string_password_rule));
                    }
                    validInfo.setUserPasswordValid(false);
                } else {
                    mPasswordNew.setErrorEnabled(false);
                    validInfo.setUserPasswordValid(true);
                }

                // The match is checked here as well, because editing the new password can make an
                // already typed retype start or stop matching. While either side is empty, the
                // error is cleared but the retype flag keeps its last value.
                if (TextUtils.isEmpty(getEditPassword()) || TextUtils.isEmpty(getRetryPassword())) {
                    mPasswordRetype.setErrorEnabled(false);
                } else if (!TextUtils.equals(getEditPassword(), getRetryPassword())) {
                    if (!mPasswordRetype.isErrorEnabled()) {
                        mPasswordRetype.setErrorTextAppearance(R.style.TextInputLayout_ErrorAppearance);
                        mPasswordRetype.setErrorEnabled(true);
                        mPasswordRetype.setError("两次密码不一致");
                    }
                    validInfo.setUserPasswordRetypeValid(false);
                } else {
                    mPasswordRetype.setErrorEnabled(false);
                    validInfo.setUserPasswordRetypeValid(true);
                }

                setRightSaveEnable(validInfo.isTotalValid());
            }
        });
        mPasswordRetype.getEditText().addTextChangedListener(new EditTextChangeListenerAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same match rule as the new-password listener; the new password's own
                // flag is not touched here.
                if (TextUtils.isEmpty(getEditPassword()) || TextUtils.isEmpty(getRetryPassword())) {
                    mPasswordRetype.setErrorEnabled(false);
                } else if (!TextUtils.equals(getEditPassword(), getRetryPassword())) {
                    if (!mPasswordRetype.isErrorEnabled()) {
                        mPasswordRetype.setErrorTextAppearance(R.style.TextInputLayout_ErrorAppearance);
                        mPasswordRetype.setErrorEnabled(true);
                        mPasswordRetype.setError("两次密码不一致");
                    }
                    validInfo.setUserPasswordRetypeValid(false);
                } else {
                    mPasswordRetype.setErrorEnabled(false);
                    validInfo.setUserPasswordRetypeValid(true);
                }

                setRightSaveEnable(validInfo.isTotalValid());
            }
        });
    }

    /**
     * Both getters trim, so surrounding spaces do not count toward the match: " abc123 " and
     * "abc123" compare equal.
     */
    private String getEditPassword() {
        return mPasswordNew.getEditText().getText().toString().trim();
    }

    private String getRetryPassword() {
        return mPasswordRetype.getEditText().getText().toString().trim();
    }

    /**
     * The one place that keeps canClick and the save view's clickable, enabled and color states in
     * step.
     */
    private void setRightSaveEnable(boolean b) {
        XLog.d("totalValid:" + b);
        canClick = b;
        mTitleBar.getRightView().setClickable(b);
        mTitleBar.getRightView().setEnabled(b);
        mTitleBar.getRightView().setTextColor(b ? Color.BLACK : Color.GRAY);
    }

    /**
     * Valid only after showEditPasswordLayout has assigned mPassword; the presenter calls this
     * only in PASSWORD mode.
     */
    @Override
    public String getPassword() {
        return mPassword.getEditText().getText().toString().trim();
    }

    @Override
    public String getNewPassword() {
        return mPasswordNew.getEditText().getText().toString().trim();
    }

    private TextInputLayout mPassword;
    private TextInputLayout mPasswordNew;
    private TextInputLayout mPasswordRetype;

    /**
     * Decides whether the current field text can be saved and, when it is non-empty, copies it
     * into the shared bean that the presenter later sends. In PHONE mode the text must also pass
     * StringUtils.isPhoneNumber. A PASSWORD value is stored after two rounds of
     * MD5Util.GetMD5Code.
     */
    private void updateValidView(String oldStr, String s, @UserInfoEditItem int finalEditItem, UserBean userBean, boolean textValid) {
        boolean valid = true;
        switch (finalEditItem) {
            case UserInfoEditItem.NICKNAME:
                valid = !TextUtils.isEmpty(s);
                if (valid) userBean.setNicName(s);
                break;
            case UserInfoEditItem.USERNAME:
                valid = !TextUtils.isEmpty(s);
                if (valid) userBean.setUserName(s);
                break;
            case UserInfoEditItem.PHONE:
                valid = !TextUtils.isEmpty(s) && StringUtils.isPhoneNumber(s);
                if (valid) userBean.setPhoneNo(s);
                break;
            case UserInfoEditItem.EMAIL:
                valid = !TextUtils.isEmpty(s);
                if (valid) userBean.setEmail(s);
                break;
            case UserInfoEditItem.PASSWORD:
                valid = !TextUtils.isEmpty(s);
                if (valid)
                    userBean.setPassword(MD5Util.GetMD5Code(MD5Util.GetMD5Code(s)));
                break;
            case UserInfoEditItem.ENCRYPTION_PASSWORD:
                valid = !TextUtils.isEmpty(s);
                if (valid)
                    userBean.setPriPassWd(s);
                break;
            default:
                valid = !TextUtils.isEmpty(s);
                break;
        }

        // Text equal to the starting value never enables save. With the nickname "alex", typing
        // back to "alex" makes the equals check true, so valid becomes false even though the text
        // is non-empty.
        valid = !TextUtils.equals(oldStr, s) && valid;

        // Both the byte limit from the watcher and the field check here must pass.
        setRightSaveEnable(textValid && valid);
    }

    @Override
    public void showMessage(String error) {
        // Success text and server error text are both shown as toasts.
        ToastUtils.show(error);
    }
}
