/*
 * Builds a centered dialog from dialog_request_invite_code with a cancel button and a confirm
 * button. Clicks on either button go to one OnListener. The builder methods return the builder so
 * calls can be chained. setCancel with empty text hides the cancel button and gives confirm the
 * background for a lone button. Auto-dismiss is on by default, and dismissal happens around the
 * listener call in an order that differs between the two buttons.
 */
package com.dratanex.nas.widget;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dratanex.base.BaseDialog;
import com.dratanex.base.BaseDialogFragment;
import com.dratanex.nas.R;

public class RequestInviteCodeDialog {
    public static final class Builder
            extends BaseDialogFragment.Builder<Builder> implements View.OnClickListener {

        private InputMethodManager mInputManager;
        /**
         * When true, either button closes the dialog as part of its click handling.
         */
        private boolean mAutoDismiss = true;
        /**
         * 取消按钮
         */
        private final TextView mCancelView;
        /**
         * 确定按钮
         */
        private final TextView mConfirmView;

        /**
         * 点击监听器
         */
        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_request_invite_code);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);

            // Both views must exist in the layout, because the constructor attaches click handling
            // to them right away.
            mCancelView = (TextView) findViewById(R.id.tv_dialog_input_cancel);
            mConfirmView = (TextView) findViewById(R.id.tv_dialog_input_confirm);

            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        /**
         * 设置取消
         */
        public Builder setCancel(int id) {
            return setCancel(getText(id));
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);

            // Null or empty text hides cancel and switches confirm to the one-button background.
            // Example: setCancel("") leaves a single full-width confirm, and setCancel("Cancel")
            // restores the right-hand background.
            mCancelView.setVisibility(text == null || "".equals(text.toString()) ? View.GONE : View.VISIBLE);
            mConfirmView.setBackgroundResource(text == null || "".equals(text.toString())?R.drawable.dialog_message_one_button:R.drawable.dialog_message_right_button);
            return this;
        }

        /**
         * 设置确定
         */
        public Builder setConfirm(int id) {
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

        /**
         * 设置监听器
         */
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }


        @Override
        public BaseDialog create() {
            return super.create();
        }

        @Override
        public void onClick(View v) {
            // With no listener set, clicks do nothing at all, not even auto-dismiss.
            if (mListener == null) {
                return;
            }

            if (v == mConfirmView) {

                // Confirm always reports "" as content. The listener runs before dismissal, while
                // the dialog is still showing.
                mListener.onConfirm(getDialog(), "");
                if (mAutoDismiss) {
                    dismiss();
                }

            } else if (v == mCancelView) {

                // Cancel dismisses first and notifies second, the reverse of confirm's order.
                if (mAutoDismiss) {
                    dismiss();
                }
                mListener.onCancel(getDialog());
            }
        }
    }

    /**
     * 输入框对话框监听器
     */
    public interface OnListener {

        /**
         * 点击确定时回调
         *
         * @param dialog     对话框对象
         * @param content    内容
         */
        void onConfirm(Dialog dialog, String content);

        /**
         * 点击取消按钮
         *
         * @param dialog     对话框对象
         */
        void onCancel(Dialog dialog);
    }
}
