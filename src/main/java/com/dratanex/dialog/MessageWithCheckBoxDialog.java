package com.dratanex.dialog;

import android.app.Dialog;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.dratanex.nas.R;

/**
 *    desc   : a question with a check box under it (e.g. "also clear the user's data") and
 *             cancel / confirm buttons
 */
public final class MessageWithCheckBoxDialog {

    public interface OnListener {
        /**
         * confirm was tapped; text is the question shown, checkBox its box.
         * @return true to close the dialog
         */
        boolean onConfirm(Dialog dialog, String text, CheckBox checkBox);

        void onCancel(Dialog dialog);
    }

    public static final class Builder extends ConfirmDialogBuilder<Builder> {

        private final CheckBox mCheckBox;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity, R.layout.dialog_message_checkbox, R.id.tvCheckTitle, R.id.tvCheckCancel, R.id.tvCheckConfirm);
            mCheckBox = findViewById(R.id.cbCheck);
        }

        public Builder setCheckBoxText(CharSequence text) {
            mCheckBox.setText(text);
            return this;
        }

        /** force: the box starts ticked, so the stronger choice is the default */
        public Builder setCheckBoxForce(boolean force) {
            mCheckBox.setChecked(force);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        protected void onConfirm() {
            if (mListener == null || mListener.onConfirm(getDialog(), mTitleView.getText().toString(), mCheckBox)) {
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
    }
}
