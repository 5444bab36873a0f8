/*
 * Builds an input dialog with a confirm button, an optional cancel button and a send-code action
 * button that starts a 60 second cooldown. The cooldown start time is persisted with Hawk under
 * one key, so a newly built dialog resumes the remaining countdown, and the key is removed when
 * the countdown ends. Button taps are delegated to an OnListener, whose return values decide
 * whether the dialog closes or the cooldown starts.
 */
package com.dratanex.nas.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.orhanobut.hawk.Hawk;
import com.dratanex.base.BaseDialog;
import com.dratanex.base.BaseDialogFragment;
import com.dratanex.nas.R;
import com.dratanex.nas.utils.KeyBoardUtils;
import com.dratanex.nas.utils.UIUtils;

/**
 * desc : Input box dialog
 */
public final class DeliverAdminSmsDialog {
     /**
      * Callbacks for the three buttons; none of them run while no listener is set.
      */
     public interface OnListener {
        /**
         * 点击确定时回调
         * @param content       输入框内容
         */
        boolean onConfirm(Dialog dialog, String content);

        /**
         * 点击取消时回调
         */
        void onCancel(Dialog dialog);

        /**
         * Called when the action button is tapped. Returning true records the current time and
         * starts the 60 second cooldown, while false leaves the button as it is.
         */
        boolean onActionButton(Dialog dialog,TextView actionButton);
    }

    /**
     * Configures the views in the constructor and the setters, then registers itself for show and
     * dismiss events in create.
     */
    public static final class Builder extends BaseDialogFragment.Builder<Builder> implements View.OnClickListener, BaseDialog.OnShowListener, BaseDialog.OnDismissListener {

        private TextView mTitleView;
        private TextView mMessageView;
        private EditText mInputView;
        private TextView mCancelView;
        private View mLineView;
        private TextView mConfirmView;
        private TextView mTvAction;

        private OnListener mListener;
        /** 输入法管理器 */
        private InputMethodManager mInputManager;
        /** 是否点击按钮后自动关闭 */
        private boolean mAutoDismiss = true;
        private CountDownTimer mCountDownTimer;


        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_deliver_admin_sms_password);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);

            mTitleView = findViewById(R.id.tv_dialog_input_title);
            mMessageView = findViewById(R.id.tv_dialog_input_message);
            mInputView = findViewById(R.id.et_input_view);
            mTvAction = findViewById(R.id.tv_action);
            mCancelView = findViewById(R.id.tv_dialog_input_cancel);
            mLineView = findViewById(R.id.v_dialog_input_line);
            mConfirmView = findViewById(R.id.tv_dialog_input_confirm);

            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
            mTvAction.setOnClickListener(this);

            mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            mInputView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    //no content
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //no content
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Confirm is enabled only while the trimmed input is non-empty, so spaces
                    // alone keep it disabled.
                    mConfirmView.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
                }
            });

            initSendSmsView();
            // The watcher fires only on later edits, so the initial state is set here once.
            mConfirmView.setEnabled(!TextUtils.isEmpty(mInputView.getText().toString().trim()));
        }

        /**
         * init 短信获取栏
         */
        private void initSendSmsView() {
            long lastSendSmsTimeWith60 = Hawk.get("LONG_LAST_SEND_SMS_CODE_TIME_DELIVER", 0L);
            long currentTimeMillis = System.currentTimeMillis();
            // A stored time in the future, or no stored time, skips the restore entirely.
            if (lastSendSmsTimeWith60 > 0 && lastSendSmsTimeWith60 < currentTimeMillis) {
                // Elapsed whole seconds since the stored send. For example, a send 20 seconds ago
                // gives passTime 20, leftTime 40 and a 40000 ms countdown.
                int passTime = (int) (currentTimeMillis - lastSendSmsTimeWith60) / 1000;
                // Elapsed times of 60 seconds or more, and also of 0 or 1 second, clear the key
                // instead of resuming.
                if (passTime < 60 && passTime > 1) {
                    int leftTime = 60 - passTime;
                    int milliseconds = leftTime * 1000;
                    setSendSmsView(milliseconds);
                } else {
                    Hawk.delete("LONG_LAST_SEND_SMS_CODE_TIME_DELIVER");
                }

            }
        }

        private void setSendSmsView(int milliseconds) {
            mTvAction.setClickable(false);
            // Ticks every 500 ms and shows the remaining whole seconds; the button stays
            // non-clickable until onFinish.
            mCountDownTimer = new CountDownTimer(milliseconds, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTvAction.setText(UIUtils.getString(R.string.page_login_format_count_down, millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    mTvAction.setClickable(true);
                    mTvAction.setText(R.string.page_login_send_sms_code);
                    // Clearing the key here stops later dialogs from resuming a finished cooldown.
                    Hawk.delete("LONG_LAST_SEND_SMS_CODE_TIME_DELIVER");
                }
            }.start();
        }

        public Builder setTitle(@StringRes int id) {
            return setTitle(getText(id));
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getText(id));
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        public Builder setContent(@StringRes int id) {
            return setContent(getText(id));
        }

        public Builder setContent(CharSequence text) {
            mInputView.setText(text);
            int length = mInputView.getText().toString().length();
            if (length > 0) {
                //将光标移到 EditText 上
                mInputView.requestFocus();
                //设置光标至文字末尾
                mInputView.setSelection(length);
            }
            return this;
        }

        public Builder setCancel(@StringRes int id) {
            return setCancel(getText(id));
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            // A null or empty text hides the cancel button and its divider and gives confirm the
            // single-button background; otherwise the two-button style is used.
            mCancelView.setVisibility(text == null || "".equals(text.toString()) ? View.GONE : View.VISIBLE);
            mLineView.setVisibility(text == null || "".equals(text.toString()) ? View.GONE : View.VISIBLE);
            mConfirmView.setBackgroundResource(text == null || "".equals(text.toString()) ?
                    R.drawable.dialog_message_one_button : R.drawable.dialog_message_right_button);
            return this;
        }

        public Builder setConfirm(@StringRes int id) {
            return setConfirm(getText(id));
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            // An empty title hides the title view. This is checked only at create, so a title set
            // later stays hidden.
            if ("".equals(mTitleView.getText().toString())) {
                mTitleView.setVisibility(View.GONE);
            }
            addOnShowListener(this);
            addOnDismissListener(this);
            return super.create();
        }

        @Override
        public void onShow(BaseDialog dialog) {
            // Waits 500 ms after the dialog shows before requesting the soft keyboard for the
            // input field.
            postDelayed(() -> mInputManager.showSoftInput(mInputView, 0), 500);
        }

        @Override
        public void onDismiss(BaseDialog dialog) {
            // dialog消失时收起键盘
            mInputManager.hideSoftInputFromWindow(mMessageView.getWindowToken(), 0);
            // The timer is cancelled but the stored time is kept, so a dialog opened again within
            // 60 seconds resumes the countdown.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        }

        /**
         * Passing false stops a running cooldown at once. onFinish is called by hand because
         * cancel alone does not restore the button label, its clickability or the stored key.
         * Passing true does nothing.
         */
        public void changeActionState(boolean actionButtonState) {
            if (!actionButtonState && mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer.onFinish();
            }
        }

        @Override
        public void onClick(View v) {

            if (mListener == null) {
                return;
            }

            if (v == mConfirmView) {
                // The dialog closes only when onConfirm returns true and auto-dismiss is on.
                if (mListener.onConfirm(getDialog(), mInputView.getText().toString()) && mAutoDismiss) {
                    // 关闭对话框
                    dismiss();
                }
            } else if (v == mCancelView) {
                // Cancel dismisses before notifying the listener, and it notifies the listener
                // even when auto-dismiss is off.
                if (mAutoDismiss) {
                    dismiss();
                }
                mListener.onCancel(getDialog());
            } else if (v == mTvAction) {
                KeyBoardUtils.closeKeyboard(mInputView);
                if (mListener.onActionButton(getDialog(), mTvAction)){
                    // The timestamp is stored before the timer starts, so a dialog built within
                    // the next minute picks up the same cooldown.
                    Hawk.put("LONG_LAST_SEND_SMS_CODE_TIME_DELIVER", System.currentTimeMillis());
                    setSendSmsView(60000);
                }
            }
        }
    }
}
