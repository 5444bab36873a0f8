/*
 * Binds the six views of the newhome_formore_layout_main_sync layout into final fields of one
 * holder. inflate creates the tree, optionally adds it to a parent, and delegates to bind. bind
 * walks the ids in a set order, two ImageViews, two RelativeLayouts, then two TextViews, and
 * builds the holder only after all six are found. On the first missing view it stops and throws
 * with that view's resource name, so every field of a built holder is non-null.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class NewhomeFormoreLayoutMainSyncBinding implements ViewBinding {
    /**
     * Given to bind and cast to LinearLayout after the lookups; returned unchanged by getRoot.
     */
    private final LinearLayout rootView;

    public final ImageView ivSwitchDevice;

    public final ImageView ivUploadFile;

    public final RelativeLayout refreshLayout;

    public final RelativeLayout searchLayout;

    public final TextView tvSwitchDevice;

    public final TextView tvUploadFile;

    private NewhomeFormoreLayoutMainSyncBinding(LinearLayout rootView, ImageView ivSwitchDevice,
            ImageView ivUploadFile, RelativeLayout refreshLayout, RelativeLayout searchLayout,
            TextView tvSwitchDevice, TextView tvUploadFile) {
        this.rootView = rootView;
        this.ivSwitchDevice = ivSwitchDevice;
        this.ivUploadFile = ivUploadFile;
        this.refreshLayout = refreshLayout;
        this.searchLayout = searchLayout;
        this.tvSwitchDevice = tvSwitchDevice;
        this.tvUploadFile = tvUploadFile;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewhomeFormoreLayoutMainSyncBinding inflate(LayoutInflater inflater) {
        // Shorthand that inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static NewhomeFormoreLayoutMainSyncBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater make suitable layout params while attachment stays
        // under the flag below; a true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.newhome_formore_layout_main_sync, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewhomeFormoreLayoutMainSyncBinding bind(View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        // Every step writes id before looking it up, so on a break id is the view that failed;
        // e.g. if refreshLayout is absent, the two image views were found, the search stops at the
        // third step and the message names refreshLayout.
        missingId: {
            id = R.id.iv_switchDevice;
            ImageView ivSwitchDevice = rootView.findViewById(id);
            if (ivSwitchDevice == null) {
                break missingId;
            }

            id = R.id.iv_uploadFile;
            ImageView ivUploadFile = rootView.findViewById(id);
            if (ivUploadFile == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            RelativeLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            RelativeLayout searchLayout = rootView.findViewById(id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.tv_switchDevice;
            TextView tvSwitchDevice = rootView.findViewById(id);
            if (tvSwitchDevice == null) {
                break missingId;
            }

            id = R.id.tv_uploadFile;
            TextView tvUploadFile = rootView.findViewById(id);
            if (tvUploadFile == null) {
                break missingId;
            }

            // Reached only when all six lookups returned views; a root that is not a LinearLayout
            // throws a ClassCastException here instead.
            return new NewhomeFormoreLayoutMainSyncBinding((LinearLayout) rootView, ivSwitchDevice,
                    ivUploadFile, refreshLayout, searchLayout, tvSwitchDevice, tvUploadFile);
        }
        // Converts the numeric id left by the break into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
