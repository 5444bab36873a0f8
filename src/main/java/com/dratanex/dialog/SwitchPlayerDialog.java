/*
 * Builds a centred message-style dialog where the user picks one of two DefaultPlayer values and
 * can tick a checkbox, then reports both to a listener on confirm. The builder looks up every view
 * in its constructor, wires every click handler there and paints the starting selection, so
 * setters can be chained before create. currentSelectedPlayer is the one piece of selection state:
 * the two row taps overwrite it and repaint, and onClick reads it together with the checkbox when
 * confirm is tapped. create hides an empty title before the base builder makes the dialog.
 */
package com.dratanex.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.dratanex.DefaultPlayer;
import com.dratanex.base.BaseDialog;
import com.dratanex.base.BaseDialogFragment;
import com.dratanex.nas.R;

public final class SwitchPlayerDialog {

    public static final class Builder extends BaseDialogFragment.Builder<Builder> implements View.OnClickListener {

        /**
         * Optional. When it is null, taps still dismiss if auto-dismiss is on, but nothing is
         * reported.
         */
        private OnListener mListener;

        /**
         * When true, both the confirm tap and the cancel tap dismiss the dialog before the
         * listener is called.
         */
        private boolean mAutoDismiss = true;
        private boolean autoAlign = true;
        /**
         * Set to DRATANEX_PLAYER by the initializer block below. That block runs before the
         * constructor body, so the first setCurrentSelectedPlayer call already sees this value.
         */
        private DefaultPlayer currentSelectedPlayer;

        private TextView mTitleView;
        private TextView mCancelView;
        private View mLineView;
        private TextView mConfirmView;
        private CheckBox checkBox;
        private TextView warning;
        private TextView settingPlayer;
        /**
         * Each row is a tappable container. Its background, label colour and tick icon show
         * whether it is the selected one.
         */
        ConstraintLayout dratanexPlayer,userPlayer;
        ImageView dratanexPlayerSelect,userPlayerSelect;
        private TextView tvDratanexPlayer;
        private TextView tvUserPlayer;

        {
            currentSelectedPlayer = DefaultPlayer.DRATANEX_PLAYER;
        }

        public Builder(FragmentActivity activity) {

            super(activity);

            setContentView(R.layout.dialog_switch_player);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);

            mTitleView = findViewById(R.id.tv_dialog_message_title);
            mCancelView = findViewById(R.id.tv_dialog_message_cancel);
            mLineView = findViewById(R.id.v_dialog_message_line);
            mConfirmView = findViewById(R.id.tv_dialog_message_confirm);
            this.checkBox = findViewById(R.id.checkbox);
            this.warning = findViewById(R.id.tv_dialog_warning);
            this.settingPlayer = findViewById(R.id.setting_player);
            this.dratanexPlayer  = findViewById(R.id.dratanexPlayer);
            this.userPlayer = findViewById(R.id.userPlayer);
            this.tvDratanexPlayer = findViewById(R.id.tv_dratanex_player);
            this.tvUserPlayer = findViewById(R.id.tv_user_player);
            this.dratanexPlayerSelect = findViewById(R.id.dratanexPlayer_select);
            this.userPlayerSelect = findViewById(R.id.userPlayer_select);

            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
            // The warning is visible only while the box is ticked. This listener fires on every
            // change, including toggles made through the setting label below.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        warning.setVisibility(View.VISIBLE);
                    }else {
                        warning.setVisibility(View.GONE);

                    }
                }
            });
            settingPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the label toggles the checkbox, which fires the listener above, so
                    // the warning follows.
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });

            dratanexPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is stored before repainting, so the value that onClick reports
                    // always matches the highlighted row.
                    currentSelectedPlayer = DefaultPlayer.DRATANEX_PLAYER;
                    setCurrentSelectedPlayer(currentSelectedPlayer);
                }
            });

            userPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentSelectedPlayer = DefaultPlayer.USER_PLAYER;
                    setCurrentSelectedPlayer(currentSelectedPlayer);
                }
            });

            // Paints the default selection, so the dialog opens with one row already highlighted.
            setCurrentSelectedPlayer(currentSelectedPlayer);
        }

        /**
         * Repaints both rows from the given value. The chosen row gets the selected background,
         * the highlight text colour and a visible tick; the other row gets the unselected
         * background, the plain text colour and a hidden tick. A value matching neither constant,
         * null included, leaves both rows as they were.
         */
        private  void  setCurrentSelectedPlayer(DefaultPlayer defaultPlayer){
            if(defaultPlayer == DefaultPlayer.DRATANEX_PLAYER){
                dratanexPlayer.setBackgroundResource(R.drawable.dialog_player_bg_selected);
                userPlayer.setBackgroundResource(R.drawable.dialog_player_bg_unselect);
                tvDratanexPlayer.setTextColor(Color.parseColor("#ff2cd18a"));
                tvUserPlayer.setTextColor(Color.parseColor("#000000"));
                dratanexPlayerSelect.setVisibility(View.VISIBLE);
                userPlayerSelect.setVisibility(View.GONE);
            }
            if(defaultPlayer == DefaultPlayer.USER_PLAYER){
                dratanexPlayer.setBackgroundResource(R.drawable.dialog_player_bg_unselect);
                userPlayer.setBackgroundResource(R.drawable.dialog_player_bg_selected);
                tvDratanexPlayer.setTextColor(Color.parseColor("#000000"));
                tvUserPlayer.setTextColor(Color.parseColor("#ff2cd18a"));
                dratanexPlayerSelect.setVisibility(View.GONE);
                userPlayerSelect.setVisibility(View.VISIBLE);
            }
        }

        public Builder setTitle(@StringRes int id) {
            return setTitle(getText(id));
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        public Builder setCancel(@StringRes int id) {
            return setCancel(getText(id));
        }
        public Builder setCancelColor(int color) {
            mCancelView.setTextColor(color);
            return this;
        }

        /**
         * A null or empty text hides the cancel button and the divider and gives confirm the
         * one-button background. For example, setCancel("") leaves confirm as the only button, and
         * any non-empty text brings back the two-button look.
         */
        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            mCancelView.setVisibility(text == null || "".equals(text.toString()) ? View.GONE : View.VISIBLE);
            mLineView.setVisibility(text == null || "".equals(text.toString()) ? View.GONE : View.VISIBLE);
            mConfirmView.setBackgroundResource(text == null || "".equals(text.toString()) ?
                    R.drawable.dialog_message_one_button : R.drawable.dialog_message_right_button);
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

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setAutoAlign(boolean align) {
            autoAlign = align;
            return this;
        }

        @Override
        public BaseDialog create() {
            // A title that is still empty at this point is hidden rather than left as blank space
            // above the content.
            if ("".equals(mTitleView.getText().toString())) {
                mTitleView.setVisibility(View.GONE);
            }
            return super.create();
        }

        @Override
        public void onClick(View view) {
            // The dialog is dismissed before the listener runs. The listener still receives it
            // through getDialog.
            if (mAutoDismiss) {
                dismiss();
            }

            if (mListener == null) {
                return;
            }

            // Confirm reports the last row picked, or the default if none was tapped, plus whether
            // the checkbox is ticked. Cancel reports only the dialog.
            if (view == mConfirmView) {
                mListener.onConfirm(getDialog(), currentSelectedPlayer,checkBox.isChecked());

            } else if (view == mCancelView) {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(Dialog dialog, DefaultPlayer currentSelectedPlayer, boolean isCheck);
        /**
         * 点击取消时回调
         */
        void onCancel(Dialog dialog);
    }
}
