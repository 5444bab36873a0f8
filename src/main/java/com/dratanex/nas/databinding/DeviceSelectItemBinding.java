/*
 * Binds the device_select_item layout, a ConstraintLayout root with two ImageViews (cycler and
 * device_icon) and a device_name text. inflate builds the view tree and calls bind; bind can also
 * wrap a view that was inflated elsewhere. Each child is resolved once and stored in a final
 * field, and a missing child stops binding with an exception that names it.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class DeviceSelectItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView cycler;

    @NonNull
    public final ImageView deviceIcon;

    @NonNull
    public final TextView deviceName;

    private DeviceSelectItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cycler,
            @NonNull ImageView deviceIcon, @NonNull TextView deviceName) {
        this.rootView = rootView;
        this.cycler = cycler;
        this.deviceIcon = deviceIcon;
        this.deviceName = deviceName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the ConstraintLayout root that bind
        // needs; attaching is done below.
        View root = inflater.inflate(R.layout.device_select_item, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceSelectItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go in declaration order and each stores its id first, so a break leaves id on
        // the child that was null. For example, if device_icon is absent, cycler is found and the
        // message names device_icon.
        missingId: {
            id = R.id.cycler;
            ImageView cycler = (ImageView) rootView.findViewById(id);
            if (cycler == null) {
                break missingId;
            }

            id = R.id.device_icon;
            ImageView deviceIcon = (ImageView) rootView.findViewById(id);
            if (deviceIcon == null) {
                break missingId;
            }

            id = R.id.device_name;
            TextView deviceName = (TextView) rootView.findViewById(id);
            if (deviceName == null) {
                break missingId;
            }

            // All three children exist; the root must be a ConstraintLayout, or the cast throws a
            // ClassCastException.
            return new DeviceSelectItemBinding((ConstraintLayout) rootView, cycler, deviceIcon,
                    deviceName);
        }
        // The failing id is resolved to its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
