/*
 * Builds a centred dialog with one text field on top of ConfirmDialogBuilder: the field's text
 * goes to OnListener.onConfirm, and by default confirm stays enabled even while the field is empty
 * and both buttons close the dialog before the listener is called. setEmptyConfirmEnable and
 * setAutoDismiss change these two defaults.
 */
package com.dratanex.dialog;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.dratanex.base.BaseDialog;
import com.dratanex.nas.R;

/**
 *    desc   : 输入对话框: a title, one text field and cancel / confirm buttons
 */
public final class InputDialog {

    public interface OnListener {
        /** confirm was tapped; content is the field's text */
        void onConfirm(Dialog dialog, String content);

        /** cancel was tapped */
        default void onCancel(Dialog dialog) {
        }
    }

    public static final class Builder extends ConfirmDialogBuilder<Builder> {

        private final EditText mInputView;

        /** 点击按钮后是否自动关闭 */
        private boolean mAutoDismiss = true;
        /** whether confirm can be tapped while the field is empty */
        private boolean mEmptyConfirmEnable = true;
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity, R.layout.dialog_input, R.id.tvInputTitle, R.id.tvInputCancel, R.id.tvInputConfirm);
            mInputView = findViewById(R.id.etInput);
            // With the empty-confirm flag true the check always passes; with it false, confirm
            // turns on at the first character and off again when the field is cleared.
            enableConfirmWhile(mInputView, () -> mEmptyConfirmEnable || mInputView.getText().length() > 0);
        }

        public Builder setTitle(@StringRes int id) {
            return setTitle(getText(id));
        }

        /** 输入框提示 */
        public Builder setHint(@StringRes int id) {
            mInputView.setHint(id);
            return this;
        }

        /** 输入框内容, with the cursor after it */
        public Builder setContent(CharSequence text) {
            mInputView.setText(text);
            Editable editable = mInputView.getText();
            // Puts the cursor after the text, e.g. after setContent("notes") at position 5; the
            // null check falls back to 0.
            mInputView.setSelection(editable == null ? 0 : editable.length());
            return this;
        }

        @Override
        public Builder setCancel(CharSequence text) {
            // An empty or null text hides cancel, so the dialog shows confirm alone.
            mCancelView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return super.setCancel(text);
        }

        public Builder setEmptyConfirmEnable(boolean enable) {
            mEmptyConfirmEnable = enable;
            // Applies the new flag at once with the same condition the text watcher uses.
            mConfirmView.setEnabled(enable || mInputView.getText().length() > 0);
            return this;
        }

        /** 设置点击按钮后是否自动关闭对话框 */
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
            // The title is checked only when the dialog is created, so a title set afterwards
            // stays hidden if it was empty here.
            if (TextUtils.isEmpty(mTitleView.getText())) {
                mTitleView.setVisibility(View.GONE);
            }
            return super.create();
        }

        @Override
        protected void onConfirm() {
            // Dismissal comes before the listener; with auto-dismiss off, the dialog stays open
            // until the listener closes it.
            if (mAutoDismiss) {
                dismiss();
            }
            if (mListener != null) {
                mListener.onConfirm(getDialog(), mInputView.getText().toString());
            }
        }

        @Override
        protected void onCancel() {
            if (mAutoDismiss) {
                dismiss();
            }
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
        }
    }
}
