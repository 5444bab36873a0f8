/*
 * Binds the device info screen with plain view binding: it inflates the layout, finds each
 * required view by id and keeps the results as final fields. Both inflate overloads end in bind,
 * which looks the views up in order and stops at the first missing one. The title bar include is
 * found as a view and then wrapped by CustomTitleBarBinding.bind.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

/**
 * Holds the views of activity_device_info: the custom_title_bar include, bound as its own view
 * binding, and the list of device facts.
 */
public final class ActivityDeviceInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTitleBarBinding customTitleBar;

    @NonNull
    public final RecyclerView rvContent;

    private ActivityDeviceInfoBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTitleBarBinding customTitleBar, @NonNull RecyclerView rvContent) {
        this.rootView = rootView;
        this.customTitleBar = customTitleBar;
        this.rvContent = rvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params. The root is
        // attached just below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_device_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error names the missing one.
        int id;
        // A missing view breaks out of the labelled block to the shared error path, so each check
        // does not need its own throw.
        missingId: {
            id = R.id.custom_title_bar;
            View customTitleBar = rootView.findViewById(id);
            if (customTitleBar == null) {
                break missingId;
            }
            CustomTitleBarBinding binding_customTitleBar = CustomTitleBarBinding.bind(customTitleBar);

            id = R.id.rvContent;
            RecyclerView rvContent = (RecyclerView) rootView.findViewById(id);
            if (rvContent == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if rootView is not a LinearLayout.
            return new ActivityDeviceInfoBinding((LinearLayout) rootView, binding_customTitleBar,
                    rvContent);
        }
        // If rvContent is the missing view, for example, the message names the rvContent resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
