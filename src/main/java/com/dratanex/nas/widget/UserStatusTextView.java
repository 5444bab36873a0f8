/*
 * Shows a user's status as a styled label. For each of three status values, setStatus applies a
 * string resource, a text color and a background drawable together. The nested USER_STATUS enum is
 * also the parameter type of UserStatusImageView.setStatus.
 */
package com.dratanex.nas.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dratanex.nas.R;

public class UserStatusTextView extends AppCompatTextView {

    public UserStatusTextView(@NonNull Context context) {
        super(context);
    }

    public UserStatusTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserStatusTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置用户状态
     *
     * @param status 离线|在线|封禁
     */
    public void setStatus(USER_STATUS status) {
        // A null status throws NullPointerException here. Each case sets all three of text, color
        // and background, so no styling from an earlier status is left behind.
        switch (status) {
            case ON_LINE:
                setText(R.string.app_user_online);
                // parseColor reads this as #AARRGGBB with alpha ff, so the color is opaque. The
                // six-digit strings below are #RRGGBB, which parseColor also treats as opaque.
                setTextColor(Color.parseColor("#ff2cd18a"));
                setBackgroundResource(R.drawable.app_user_online);
                break;
            case OFF_LINE:
                setText(R.string.app_user_offline);
                setTextColor(Color.parseColor("#909399"));
                setBackgroundResource(R.drawable.app_user_offline);
                break;
            case FORBIDDEN:
                setText(R.string.app_user_forbidden);
                setTextColor(Color.parseColor("#FF6C75"));
                setBackgroundResource(R.drawable.app_user_forbidden);
                break;
        }
    }

    public enum USER_STATUS {
        ON_LINE, /* 在线 */
        OFF_LINE, /* 离线 */
        FORBIDDEN /* 封禁 */
    }
}
