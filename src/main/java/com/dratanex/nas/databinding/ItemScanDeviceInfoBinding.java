/*
 * Holds typed references to the device image and name views of the scan device info item layout,
 * whose root is a RelativeLayout. The inflate overloads build the tree from
 * R.layout.item_scan_device_info, attach it when asked, and call bind, which finds both children
 * by id or throws naming the first one missing.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ItemScanDeviceInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView civDevice;

    @NonNull
    public final TextView tvDeviceName;

    private ItemScanDeviceInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView civDevice, @NonNull TextView tvDeviceName) {
        this.rootView = rootView;
        this.civDevice = civDevice;
        this.tvDeviceName = tvDeviceName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemScanDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemScanDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attachToParent true requires a non-null
        // parent because addView is called on it.
        View root = inflater.inflate(R.layout.item_scan_device_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScanDeviceInfoBinding bind(@NonNull View rootView) {
        // The first missing child view leaves the block with its id for the error below.
        int id;
        // civ_device is checked first, so if both views are missing, the error names civ_device.
        missingId: {
            id = R.id.civ_device;
            ImageView civDevice = rootView.findViewById(id);
            if (civDevice == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = rootView.findViewById(id);
            if (tvDeviceName == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a RelativeLayout.
            return new ItemScanDeviceInfoBinding((RelativeLayout) rootView, civDevice,
                    tvDeviceName);
        }
        // The resource name, in "package:type/name" form, makes the error message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
