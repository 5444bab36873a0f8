/*
 * Builds a centered update prompt over a fixed layout. The Builder looks up its views once in the
 * constructor, and chained setters then fill in the title, version, package size, time, message
 * and button texts. setUpdateType switches the top image and the size label between a software and
 * a firmware variant. A button click goes through onClick, which may dismiss the dialog first and
 * then forwards to the OnListener. Touches on the buttons toggle the divider line between them,
 * and create hides the title when it was left empty.
 */
package com.dratanex.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.dratanex.base.BaseDialog;
import com.dratanex.base.BaseDialogFragment;
import com.dratanex.nas.R;

/**
 *    desc   : 更新信息对话框
 */
public final class UpdateInfoDialog {

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener, View.OnTouchListener {

        private boolean mAutoDismiss = true;
        private boolean mIsSoftUpdate = false;

        @Nullable
        private OnListener mListener;

        private ImageView mImageView;
        private TextView mTitleView;
        private TextView mMessageView;
        private TextView mVersionView;
        private TextView mSizeHintView;
        private TextView mPkgSize;
        private TextView mUpdateTime;
        private TextView mCancelView;
        private View mLineView;
        private boolean mShowLine = true;
        private TextView mConfirmView;

        public Builder(@NonNull FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_update_info_message);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);

            mImageView = findViewById(R.id.ivTop);
            mTitleView = findViewById(R.id.tvTitle);
            mMessageView = findViewById(R.id.tvMsg);
            mVersionView = findViewById(R.id.tvVersion);
            mSizeHintView = findViewById(R.id.tvSizeHint);
            mPkgSize = findViewById(R.id.tvSize);
            mUpdateTime = findViewById(R.id.tvTime);
            mCancelView = findViewById(R.id.tvLeft);
            mLineView = findViewById(R.id.vLine);
            mConfirmView = findViewById(R.id.tvRight);

            // A message longer than the view can be scrolled inside the view.
            mMessageView.setMovementMethod(ScrollingMovementMethod.getInstance());

            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);

            // Touch listeners sit alongside the click listeners so that onTouch can hide the
            // divider while a button is pressed. onTouch returns false, so the click is still
            // delivered.
            mCancelView.setOnTouchListener(this);
            mConfirmView.setOnTouchListener(this);
        }

        /**
         * 设置标题
         */
        public Builder setTitle(@StringRes int id) {
            return setTitle(getText(id));
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        /**
         * 设置版本号
         */
        public Builder setVersion(String version) {
            mVersionView.setText(version);
            return this;
        }

        /**
         * 设置软件/固件包大小
         */
        public Builder setPkgSize(String size) {
            mPkgSize.setText(size);
            return this;
        }

        /**
         * 设置更新时间
         */
        public Builder setUpdateText(String size) {
            mUpdateTime.setText(size);
            return this;
        }

        /**
         * 设置消息
         */
        public Builder setMessage(@StringRes int id) {
            return setMessage(getText(id));
        }

        public Builder setMessage(@Nullable CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        /**
         * 设置左边按钮文本
         */
        public Builder setCancel(@StringRes int id) {
            return setCancel(getText(id));
        }

        public Builder setCancel(@Nullable CharSequence text) {
            // mShowLine records whether a left button exists, although onTouch recomputes it from
            // the button's visibility on every touch.
            mShowLine = (!TextUtils.isEmpty(text));
            mCancelView.setText(text);
            // A null or empty text hides both the left button and the divider and gives the right
            // button the single-button background. For example, setCancel("") leaves only the
            // confirm button, drawn as one full-width button.
            mCancelView.setVisibility(text == null || "".equals(text.toString()) ? View.GONE : View.VISIBLE);
            mLineView.setVisibility(text == null || "".equals(text.toString()) ? View.GONE : View.VISIBLE);
            mConfirmView.setBackgroundResource(text == null || "".equals(text.toString()) ? R.drawable.dialog_message_one_button : R.drawable.dialog_message_right_button);
            return this;
        }

        /**
         * 设置右边按钮文本
         */
        public Builder setConfirm(@StringRes int id) {
            return setConfirm(getText(id));
        }

        public Builder setConfirm(@Nullable CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        /**
         * 设置点击按钮后是否自动关闭对话框
         */
        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        /**
         * 设置顶部样式
         */
        public Builder setUpdateType(Boolean isSoft) {
            // isSoft is a Boolean that is unboxed here, so passing null throws
            // NullPointerException. true selects the software image and size label, and false
            // selects the firmware ones.
            mIsSoftUpdate = isSoft;
            mImageView.setImageResource(isSoft ? R.mipmap.ic_software_update_top : R.mipmap.ic_firmware_update_top);
            mSizeHintView.setText(isSoft ? R.string.up_software_size : R.string.up_firmware_size);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Only the title is checked here; an empty version, size, time or message view stays
         * visible.
         */
        @Override
        public BaseDialog create() {
            // 不显示未设置的控件
            if ("".equals(mTitleView.getText().toString())) {
                mTitleView.setVisibility(View.GONE);
            }
            return super.create();
        }

        @Override
        public void onClick(View view) {
            // Dismissal happens before the listener check, so with auto dismiss on, any button
            // click closes the dialog even when no listener is set.
            if (mAutoDismiss) {
                dismiss();
            }

            if (mListener == null) {
                return;
            }

            // Views are compared by identity, so only the two button views lead to a callback, and
            // each receives whatever getDialog returns at click time.
            if (view == mConfirmView) {
                mListener.onConfirm(getDialog());
            } else if (view == mCancelView) {
                mListener.onCancel(getDialog());
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Visibility is re-read from the cancel button at every touch, so a later setCancel
            // change is respected. During press and move events the line becomes INVISIBLE, which
            // keeps its space, unlike GONE. For example, pressing confirm while both buttons are
            // shown hides the line until ACTION_UP restores it.
            mShowLine = mCancelView.getVisibility() == View.VISIBLE;
            mLineView.setVisibility((event.getAction() == MotionEvent.ACTION_UP && mShowLine) ? View.VISIBLE : View.INVISIBLE);
            return false;
        }
    }

    /**
     * Receives the button clicks forwarded by Builder.onClick, along with the builder's current
     * dialog.
     */
    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(Dialog dialog);

        /**
         * 点击取消时回调
         */
        void onCancel(Dialog dialog);
    }
}
