/*
 * Wraps the device_history_item layout, which exposes no child views, so the binding only carries
 * its RelativeLayout root.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class DeviceHistoryItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private DeviceHistoryItemBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the RelativeLayout root itself, which bind then
        // wraps.
        View root = inflater.inflate(R.layout.device_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceHistoryItemBinding bind(@NonNull View rootView) {
        // With no child lookups, a null root would otherwise go unnoticed, so it is rejected here
        // with the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than RelativeLayout throws a ClassCastException here.
        return new DeviceHistoryItemBinding((RelativeLayout) rootView);
    }
}
