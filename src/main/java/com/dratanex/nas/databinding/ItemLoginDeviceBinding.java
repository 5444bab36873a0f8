/*
 * Holds typed references to the four child views of the login device item layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree from R.layout.item_login_device, add it
 * to the parent when asked, and pass the root to bind. bind finds each child by id and throws if
 * any is missing, so an instance always holds all four views.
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

public final class ItemLoginDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivDevicePlatform;

    @NonNull
    public final TextView tvDeviceModel;

    @NonNull
    public final TextView tvLastLoginTime;

    private ItemLoginDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
            @NonNull ImageView ivDevicePlatform, @NonNull TextView tvDeviceModel,
            @NonNull TextView tvLastLoginTime) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivDevicePlatform = ivDevicePlatform;
        this.tvDeviceModel = tvDeviceModel;
        this.tvLastLoginTime = tvLastLoginTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent-derived layout params; the caller must add it to
        // a view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the root take layout params from the parent while inflate
        // still returns the item root itself; attaching is done just below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_login_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLoginDeviceBinding bind(@NonNull View rootView) {
        // The first missing child view leaves the block with its id for the error below.
        int id;
        // The lookups stop at the first missing view; for example, if iv_device_platform and
        // tv_last_login_time are both absent, only iv_device_platform is named in the error.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_device_platform;
            ImageView ivDevicePlatform = rootView.findViewById(id);
            if (ivDevicePlatform == null) {
                break missingId;
            }

            id = R.id.tv_device_model;
            TextView tvDeviceModel = rootView.findViewById(id);
            if (tvDeviceModel == null) {
                break missingId;
            }

            id = R.id.tv_last_login_time;
            TextView tvLastLoginTime = rootView.findViewById(id);
            if (tvLastLoginTime == null) {
                break missingId;
            }

            // Runs only when all four lookups succeeded; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new ItemLoginDeviceBinding((ConstraintLayout) rootView, ivArrow,
                    ivDevicePlatform, tvDeviceModel, tvLastLoginTime);
        }
        // The id becomes its "package:type/name" resource name, so the exception message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
