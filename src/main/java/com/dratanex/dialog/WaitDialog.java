/*
 * Builds a centered wait dialog with a transparent theme that shows either a large spinner alone
 * or a message with a small progress bar. The constructor looks up the three views and starts in
 * spinner-only mode. setMessage switches mode according to whether the text is empty, and create
 * hides an empty message view before delegating to the base builder.
 */
package com.dratanex.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.dratanex.base.BaseDialog;
import com.dratanex.base.BaseDialogFragment;
import com.dratanex.nas.R;

/**
 *    desc   : 等待对话框
 */
public final class WaitDialog {

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private TextView mMessageView;
        private ProgressBar mMessagePb;
        private ProgressBar mPb;

        public Builder(@NonNull FragmentActivity activity) {
            super(activity);
            // 设置主题样式
            setThemeStyle(R.style.TransparentDialogStyle);
            setContentView(R.layout.dialog_wait);
            setAnimStyle(android.R.style.Animation_Toast);
            setGravity(Gravity.CENTER);
            // The dialog starts non-cancelable; callers can change this through the overridden
            // setCancelable.
            super.setCancelable(false);
            mMessageView = findViewById(R.id.tvHint);
            mMessagePb = findViewById(R.id.pbSmall);
            mPb = findViewById(R.id.pbBig);
            updateView(false);
        }

        /** true, 显示消息文本和小进度条，false, 只显示转圈 */
        private void updateView(Boolean isMessage){
            mMessageView.setVisibility(isMessage  ? View.VISIBLE : View.GONE);
            mMessagePb.setVisibility(isMessage  ? View.VISIBLE : View.GONE);
            mPb.setVisibility(isMessage ? View.GONE : View.VISIBLE);
        }

        /** 设置消息，文本为空时只显示转圈 */
        public Builder setMessage(@StringRes int id) {
            return setMessage(getText(id));
        }

        public Builder setMessage(@Nullable CharSequence text) {
            mMessageView.setText(text);
            // This visibility is overridden at once by updateView, which decides from emptiness.
            // For example, "" first makes the view VISIBLE, then updateView(false) sets it GONE
            // and shows only the big spinner.
            mMessageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            updateView(!TextUtils.isEmpty(text));
            return this;
        }

        /**
         * Overridden only so that the call returns this concrete Builder for chaining.
         */
        @Override
        public Builder setCancelable(boolean cancel) {
            super.setCancelable(cancel);
            return this;
        }

        @Override
        public BaseDialog create() {
            // Covers a dialog created without setMessage, where the message view still holds no
            // text.
            if ("".equals(mMessageView.getText().toString())) {
                mMessageView.setVisibility(View.GONE);
            }
            return super.create();
        }
    }
}
