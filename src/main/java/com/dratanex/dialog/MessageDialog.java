/*
 * Builds a centered, iOS-animated message dialog with an optional title, a message and one or two
 * buttons whose starting colors come from DialogColorEnum. Callers chain setters on the Builder
 * and then call create, which hides the title or message if its text is empty at that moment. A
 * button click can dismiss the dialog and then reports to OnListener, and touches on the buttons
 * toggle the separator between them. Giving the left button text is what switches the layout from
 * one button to two.
 */
package com.dratanex.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.dratanex.base.BaseDialog;
import com.dratanex.base.BaseDialogFragment;
import com.dratanex.nas.R;

/**
 *    Message Dialog
 */
public final class MessageDialog {

    /**
     *  颜色
     *   黑-绿  0-1
     *   红-黑  0-1
     */
    public enum DialogColorEnum{
        BLACK_GREEN,
        RED_BLACK
    }

    /**
     * Both callbacks receive the dialog from getDialog() at click time, after any auto-dismiss has
     * run.
     */
    public interface OnListener {
        /** 点击左按钮 */
        void onLeft(Dialog dialog);

        /** 点击右按钮 */
        void onRight(Dialog dialog);
    }

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener, View.OnTouchListener {

        /** 标题 */
        private TextView mTitleView;
        /** 消息 */
        private TextView mMessageView;
        /** 左按钮 */
        private TextView mLeftView;
        /** 按钮分隔线 */
        private View mLineView;
        /** 右按钮 */
        private TextView mRightView;

        /** 点击按钮后是否自动关闭 */
        private boolean mAutoDismiss = true;
        private OnListener mListener;
        /**
         * Records whether the left button is visible, and so whether the separator between the
         * buttons may be shown; it is recomputed on every touch.
         */
        private boolean mShowLine = false;


        /**
         * Wires both buttons to this Builder for clicks and touches and applies the starting color
         * pair; dce must be non-null, since a switch on null throws NullPointerException.
         */
        public Builder(FragmentActivity activity,DialogColorEnum dce) {
            super(activity);
            setContentView(R.layout.dialog_message);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);


            mTitleView = findViewById(R.id.tvTitle);
            mMessageView = findViewById(R.id.tvMessage);
            mLeftView = findViewById(R.id.tvLeft);
            mLineView = findViewById(R.id.vLine);
            mRightView = findViewById(R.id.tvRight);

            mLeftView.setOnClickListener(this);
            mRightView.setOnClickListener(this);

            // The left and right buttons get the color_black/color_green or the
            // color_red/color_black resources; later setLeftColor or setRightColor calls override
            // them.
            switch (dce){
                case BLACK_GREEN:
                    mLeftView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_black));
                    mRightView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_green));
                    break;
                case RED_BLACK:
                    mLeftView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_red));
                    mRightView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_black));
                    break;
            }

            mLeftView.setOnTouchListener(this);
            mRightView.setOnTouchListener(this);
        }

        /** 设置标题 */
        public Builder setTitle(@StringRes int id) {
            return setTitle(getText(id));
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        /** 设置消息 */
        public Builder setMessage(@StringRes int id) {
            return setMessage(getText(id));
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        public Builder setSpannelMessage(SpannableString span){
            mMessageView.setText(span, TextView.BufferType.SPANNABLE);
            return this;
        }

        /** 设置消息的位置 */
        public Builder setMessageGravity(int gravity) {
            mMessageView.setGravity(gravity);
            return this;
        }

        /** set font style */
        public Builder setMessage(String msg,String keyword){
            // Highlights only the first occurrence of keyword, and msg and keyword must be
            // non-null. For example, msg "Delete file now?" with keyword "file" gives start = 7
            // and end = 11, so characters 7 to 10 are colored. A keyword that is not found gives
            // start = -1, and the message is shown unstyled.
            int start = msg.indexOf(keyword);
            int end = start + keyword.length();
            SpannableString str = new SpannableString(msg);
            // only highlight when the keyword occurs in the message
            if (start >= 0) {
                str.setSpan(new ForegroundColorSpan(Color.parseColor("#ff17b34f")), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mMessageView.setText(str);
            return this;
        }

        /**
         *  设置消息
         *
         * @param text          消息
         * @param linkEnabled   是否启用超链接
         * @param centered      是否需要居中显示
         */
        public Builder setMessage(CharSequence text, boolean linkEnabled, boolean centered) {
            // Gravity is always overwritten, with START when not centered; the link movement
            // method is only ever added, so passing false later does not remove it.
            mMessageView.setText(text);
            mMessageView.setGravity(centered ? Gravity.CENTER : Gravity.START);

            if (linkEnabled) {
                mMessageView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            return this;
        }

        /** 设置左按钮的文本 */
        public Builder setLeft(@StringRes int id) {
            return setLeft(getText(id));
        }

        public Builder setLeftColor(int color){
            mLeftView.setTextColor(color);
            return this;
        }

        /**
         * Empty or null text hides the left button and the separator and gives the right button
         * the single-button background. Any other text shows both and gives the right button the
         * right-half background, and mShowLine follows the same test.
         */
        public Builder setLeft(CharSequence text) {
            mShowLine = !TextUtils.isEmpty(text);
            mLeftView.setText(text);
            mLeftView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            mLineView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            mRightView.setBackgroundResource(TextUtils.isEmpty(text) ? R.drawable.dialog_message_one_button : R.drawable.dialog_message_right_button);
            return this;
        }

        /** 设置右按钮的文本 */
        public Builder setRight(@StringRes int id) {
            return setRight(getText(id));
        }

        public Builder setRightColor(int color){
            mRightView.setTextColor(color);
            return this;
        }

        /**
         * Changes only the text; the right button's visibility and background are decided by
         * setLeft.
         */
        public Builder setRight(CharSequence text) {
            mRightView.setText(text);
            return this;
        }

        /** 设置点击按钮后是否自动关闭对话框 */
        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        /** 设置点击按钮的监听 */
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            // Emptiness is checked only here, so the title and message must be set before create;
            // text set afterwards leaves a hidden view hidden.
            if (TextUtils.isEmpty(mTitleView.getText().toString())) {
                mTitleView.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(mMessageView.getText().toString())) {
                mMessageView.setVisibility(View.GONE);
            }

            return super.create();
        }

        /**
         * Dismisses first when mAutoDismiss is true (the default). Then, if a listener exists, it
         * gets getDialog() through the callback for the button matched by identity; with no
         * listener a click only dismisses.
         */
        @Override
        public void onClick(View v) {
            // 点击按钮后关闭对话框
            if (mAutoDismiss) {
                dismiss();
            }

            if (mListener == null) {
                return;
            }

            if (v == mRightView) {
                mListener.onRight(getDialog());
            } else if (v == mLeftView) {
                mListener.onLeft(getDialog());
            }
        }

        /**
         * Runs for both buttons on every touch event. The separator turns INVISIBLE, keeping its
         * layout space, during a press and comes back on ACTION_UP only when the left button is
         * visible. Returning false lets the event reach normal click handling, so onClick still
         * fires.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mShowLine = mLeftView.getVisibility() == View.VISIBLE;
            mLineView.setVisibility(event.getAction() == MotionEvent.ACTION_UP && mShowLine ? View.VISIBLE : View.INVISIBLE);
            return false;
        }
    }
}
