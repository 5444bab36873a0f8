package com.dratanex.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.dratanex.nas.R;

/**
 *    desc   : 重置加密空间对话框: the new password twice, a box confirming that the user knows the
 *             reset clears the encrypted space, and cancel / confirm buttons. Confirm reaches the
 *             listener only when both entries are filled in and the same.
 */
public final class ResetEncrptionDialog {

    public interface OnListener {
        /**
         * confirm was tapped with two matching passwords; isChecked tells whether the box is ticked.
         * @return true to close the dialog
         */
        boolean onConfirm(Dialog dialog, String password, String confirmPassword, boolean isChecked);

        void onCancel(Dialog dialog);
    }

    public static final class Builder extends ConfirmDialogBuilder<Builder> {

        private final EditText mFirstView;
        private final EditText mSecondView;
        private final TextView mErrorView;
        private final CheckBox mCheckBox;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity, R.layout.dialog_reset_encrption, R.id.tvResetTitle, R.id.tvResetCancel, R.id.tvResetConfirm);
            mFirstView = findViewById(R.id.etResetPassword);
            mSecondView = findViewById(R.id.etResetPasswordAgain);
            mErrorView = findViewById(R.id.tvResetError);
            mCheckBox = findViewById(R.id.cbResetKnown);
        }

        public Builder setHintFirst(@StringRes int id) {
            mFirstView.setHint(id);
            return this;
        }

        public Builder setHintSecond(@StringRes int id) {
            mSecondView.setHint(id);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        protected void onConfirm() {
            String first = mFirstView.getText().toString();
            String second = mSecondView.getText().toString();
            if (first.isEmpty() || second.isEmpty()) {
                showError(R.string.dialog_reset_password_empty);
                return;
            }
            if (!first.equals(second)) {
                showError(R.string.dialog_reset_password_differ);
                return;
            }
            mErrorView.setVisibility(View.GONE);
            if (mListener == null || mListener.onConfirm(getDialog(), first, second, mCheckBox.isChecked())) {
                dismiss();
            }
        }

        @Override
        protected void onCancel() {
            dismiss();
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
        }

        private void showError(@StringRes int id) {
            mErrorView.setText(id);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }
}
