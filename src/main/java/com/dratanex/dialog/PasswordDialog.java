/*
 * Builds a centred password dialog whose confirm button is enabled only while the typed length
 * reaches mMinLength; the value onConfirm returns decides whether the dialog closes, and without a
 * listener either button just closes it.
 */
package com.dratanex.dialog;

import android.app.Dialog;
import android.widget.EditText;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.dratanex.nas.R;

/**
 *    desc   : 密码输入对话框: a title, a password field and cancel / confirm buttons; confirm is
 *             enabled once the password has the minimum length
 */
public final class PasswordDialog {

    public interface OnListener {
        /**
         * confirm was tapped with the typed password.
         * @return true to close the dialog
         */
        boolean onConfirm(Dialog dialog, String content);

        void onCancel(Dialog dialog);
    }

    public static final class Builder extends ConfirmDialogBuilder<Builder> {

        private final EditText mPasswordView;
        /**
         * A minimum of 1 keeps confirm disabled while the field is empty; a value of 0 or less
         * leaves it always enabled.
         */
        private int mMinLength = 1;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity, R.layout.dialog_password, R.id.tvPasswordTitle, R.id.tvPasswordCancel, R.id.tvPasswordConfirm);
            mPasswordView = findViewById(R.id.etPassword);
            enableConfirmWhile(mPasswordView, () -> mPasswordView.getText().length() >= mMinLength);
        }

        public Builder setHintFirst(@StringRes int id) {
            mPasswordView.setHint(id);
            return this;
        }

        /** the fewest characters confirm accepts */
        public Builder setMinLength(int minLength) {
            mMinLength = minLength;
            // Re-evaluates the button at once, e.g. with a minimum of 6 and five characters typed
            // it turns confirm off until a sixth is entered.
            mConfirmView.setEnabled(mPasswordView.getText().length() >= mMinLength);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        protected void onConfirm() {
            if (mListener == null || mListener.onConfirm(getDialog(), mPasswordView.getText().toString())) {
                dismiss();
            }
        }

        @Override
        protected void onCancel() {
            if (mListener != null) {
                // With a listener the dialog is not dismissed here, so the listener must close it
                // itself.
                mListener.onCancel(getDialog());
            } else {
                dismiss();
            }
        }
    }
}
