/*
 * Builds a centred one-button tips dialog with an optional title, a required message and a confirm
 * button. The constructor inflates the layout and wires confirm, and the setters then fill in the
 * text. create hides an empty title and rejects an empty message before handing over to the base
 * builder. A confirm tap dismisses first when auto-dismiss is on, then calls the listener if one
 * is set.
 */
package com.dratanex.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.dratanex.base.BaseDialog;
import com.dratanex.base.BaseDialogFragment;
import com.dratanex.nas.R;

public final class TipsMessageDialog {

    public static final class Builder extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private OnListener mListener;

        private boolean mAutoDismiss = true;
        /**
         * setMessage reads this when it is called, so setAutoAlign(false) affects only messages
         * set after it.
         */
        private boolean autoAlign = true; //默认居中显示

        private TextView mTitleView;
        private TextView mMessageView;

        private TextView mConfirmView;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_message_tips);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);

            mTitleView = findViewById(R.id.tv_dialog_message_title);
            mMessageView = findViewById(R.id.tv_dialog_message_message);
            mConfirmView = findViewById(R.id.tv_dialog_message_confirm);

            mConfirmView.setOnClickListener(this);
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
            // The line count is known only after layout, so the gravity check is posted to run
            // later on the view's queue. One line is centred; two or more lines are aligned to the
            // start and centred vertically. For example, a message that wraps to three lines is
            // start-aligned. getLineCount reports 0 before any layout, which also takes the
            // centred branch.
            if (autoAlign) {
                // 强制调整对齐方式
                mMessageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mMessageView.getLineCount() <= 1) {
                            mMessageView.setGravity(Gravity.CENTER);
                        } else {
                            mMessageView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        }
                    }
                });
            }
            return this;
        }

        public Builder setConfirm(@StringRes  int id) {
            return setConfirm(getText(id));
        }

        public Builder setConfirmColor(int color) {
            mConfirmView.setTextColor(color);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setAutoAlign(boolean align) {
            autoAlign = align;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            // An empty title is hidden so that the message sits directly under the top edge.
            if ("".equals(mTitleView.getText().toString())) {
                mTitleView.setVisibility(View.GONE);
            }
            // An empty message makes create throw IllegalArgumentException, so every caller must
            // set a message first.
            if ("".equals(mMessageView.getText().toString())) {
                throw new IllegalArgumentException("Dialog message not null");
            }
            return super.create();
        }

        @Override
        public void onClick(View view) {
            // The dialog is dismissed before the listener runs. With auto-dismiss off, the
            // listener has to close the dialog itself.
            if (mAutoDismiss) {
                dismiss();
            }

            if (mListener == null) {
                return;
            }

            if (view == mConfirmView) {
                mListener.onConfirm(getDialog());
            }
        }
    }

    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(Dialog dialog);
    }
}
