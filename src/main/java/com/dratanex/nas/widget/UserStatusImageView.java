/*
 * Shows a user's status as an icon: setStatus maps each of three status values to its own drawable
 * and sets it as the image. The parameter is the enum nested in UserStatusTextView, so callers can
 * pass one value to both views.
 */
package com.dratanex.nas.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dratanex.nas.R;

public class UserStatusImageView extends AppCompatImageView {

    public UserStatusImageView(@NonNull Context context) {
        super(context);
    }

    public UserStatusImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserStatusImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置用户状态
     *
     * @param status 离线|在线|封禁
     */
    public void setStatus(UserStatusTextView.USER_STATUS status) {
        // A null status throws NullPointerException at this switch. Each case replaces the whole
        // image, so repeated calls simply swap icons.
        switch (status) {
            case ON_LINE:
                setImageResource(R.drawable.app_user_online2);
                break;
            case OFF_LINE:
                setImageResource(R.drawable.app_user_offline2);
                break;
            case FORBIDDEN:
                setImageResource(R.drawable.app_user_forbidden2);
                break;
        }
    }

    /**
     * Has the same constants as UserStatusTextView.USER_STATUS, but setStatus above accepts only
     * that other type.
     */
    public enum USER_STATUS {
        ON_LINE, /* 在线 */
        OFF_LINE, /* 离线 */
        FORBIDDEN /* 封禁 */
    }
}
