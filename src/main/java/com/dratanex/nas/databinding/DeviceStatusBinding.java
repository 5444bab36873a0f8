/*
 * Binds the device_status layout, a ConstraintLayout root holding cpu, ram, ring1 and device_image
 * images plus download and uoload texts. inflate builds the tree and passes it to bind, which can
 * also wrap an existing view. bind casts the root once and uses it both as the root and as the
 * public constraintlayout field, then resolves the six children in order and throws, naming the
 * first one it cannot find.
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

public final class DeviceStatusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintlayout;

    @NonNull
    public final ImageView cpu;

    @NonNull
    public final ImageView deviceImage;

    @NonNull
    public final TextView download;

    @NonNull
    public final ImageView ram;

    @NonNull
    public final ImageView ring1;

    @NonNull
    public final TextView uoload;

    private DeviceStatusBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintlayout, @NonNull ImageView cpu,
            @NonNull ImageView deviceImage, @NonNull TextView download, @NonNull ImageView ram,
            @NonNull ImageView ring1, @NonNull TextView uoload) {
        this.rootView = rootView;
        this.constraintlayout = constraintlayout;
        this.cpu = cpu;
        this.deviceImage = deviceImage;
        this.download = download;
        this.ram = ram;
        this.ring1 = ring1;
        this.uoload = uoload;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation makes root the ConstraintLayout from the layout rather
        // than the parent.
        View root = inflater.inflate(R.layout.device_status, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceStatusBinding bind(@NonNull View rootView) {
        // The root view itself is also exposed as the constraintlayout field
        ConstraintLayout constraintlayout = (ConstraintLayout) rootView;

        // The cast above runs before any lookup, so a root that is not a ConstraintLayout fails
        // with a ClassCastException before missing children are checked.
        int id;
        // id is set before each lookup, so a break leaves it on the first child that came back
        // null; for example, a layout without ring1 finds cpu through ram and then reports ring1.
        missingId: {
            id = R.id.cpu;
            ImageView cpu = (ImageView) rootView.findViewById(id);
            if (cpu == null) {
                break missingId;
            }

            id = R.id.device_image;
            ImageView deviceImage = (ImageView) rootView.findViewById(id);
            if (deviceImage == null) {
                break missingId;
            }

            id = R.id.download;
            TextView download = (TextView) rootView.findViewById(id);
            if (download == null) {
                break missingId;
            }

            id = R.id.ram;
            ImageView ram = (ImageView) rootView.findViewById(id);
            if (ram == null) {
                break missingId;
            }

            id = R.id.ring1;
            ImageView ring1 = (ImageView) rootView.findViewById(id);
            if (ring1 == null) {
                break missingId;
            }

            id = R.id.uoload;
            TextView uoload = (TextView) rootView.findViewById(id);
            if (uoload == null) {
                break missingId;
            }

            // The same root object fills both the private root and constraintlayout, so getRoot()
            // and the constraintlayout field always return one view.
            return new DeviceStatusBinding(constraintlayout, constraintlayout, cpu, deviceImage,
                    download, ram, ring1, uoload);
        }
        // The id that failed is turned into its resource name so the exception says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
