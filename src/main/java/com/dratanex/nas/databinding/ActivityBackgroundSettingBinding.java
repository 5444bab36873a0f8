/*
 * Gives typed access to the activity_background_setting layout: an included custom title bar, a
 * RelativeLayout row and a SwitchButton under a LinearLayout root. inflate builds the view tree
 * and passes the root to bind. bind checks the three ids in declaration order, wraps the included
 * title bar in its own CustomTitleBarBinding, and only then constructs the holder.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.widget.SwitchButton;

public final class ActivityBackgroundSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTitleBarBinding customTitleBar;

    @NonNull
    public final RelativeLayout rlBootSwitch;

    @NonNull
    public final SwitchButton sbtnSwitch;

    private ActivityBackgroundSettingBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTitleBarBinding customTitleBar, @NonNull RelativeLayout rlBootSwitch,
            @NonNull SwitchButton sbtnSwitch) {
        this.rootView = rootView;
        this.customTitleBar = customTitleBar;
        this.rlBootSwitch = rlBootSwitch;
        this.sbtnSwitch = sbtnSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the caller must supply a non-null parent, since addView is
        // called on it.
        View root = inflater.inflate(R.layout.activity_background_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBackgroundSettingBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error names the missing one.
        int id;
        missingId: {
            id = R.id.custom_title_bar;
            View customTitleBar = rootView.findViewById(id);
            if (customTitleBar == null) {
                break missingId;
            }
            // The include is wrapped as soon as it is found, before the row and switch are looked
            // up, so any exception from CustomTitleBarBinding.bind comes ahead of a missing-row or
            // missing-switch error.
            CustomTitleBarBinding binding_customTitleBar = CustomTitleBarBinding.bind(customTitleBar);

            id = R.id.rl_boot_switch;
            RelativeLayout rlBootSwitch = (RelativeLayout) rootView.findViewById(id);
            if (rlBootSwitch == null) {
                break missingId;
            }

            id = R.id.sbtn_switch;
            SwitchButton sbtnSwitch = (SwitchButton) rootView.findViewById(id);
            if (sbtnSwitch == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, and getRoot returns that same instance.
            return new ActivityBackgroundSettingBinding((LinearLayout) rootView,
                    binding_customTitleBar, rlBootSwitch, sbtnSwitch);
        }
        // id still holds the lookup that broke out, and the message carries its full resource
        // name. For example, it is R.id.sbtn_switch when the title bar and row exist but the
        // switch does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
