/*
 * Gives typed, ready-made access to the views of the newhome_formore_layout_encrption layout, so
 * callers avoid repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up six child views by id in a fixed order and, only if every one is found,
 * builds the immutable holder through the private constructor. The first id not found stops the
 * search and is reported by its resource name, so a holder never carries a null view.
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

public final class NewhomeFormoreLayoutEncrptionBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind casts the given view to LinearLayout once
     * all six lookups pass, so a root of another type fails there with a ClassCastException.
     */
    private final LinearLayout rootView;

    public final ImageView ivSwitchDevice;

    public final ImageView ivUploadFile;

    public final RelativeLayout switchLayout;

    public final TextView tvSwitchDevice;

    public final TextView tvUploadFile;

    public final RelativeLayout uploadLayout;

    private NewhomeFormoreLayoutEncrptionBinding(LinearLayout rootView, ImageView ivSwitchDevice,
            ImageView ivUploadFile, RelativeLayout switchLayout, TextView tvSwitchDevice,
            TextView tvUploadFile, RelativeLayout uploadLayout) {
        this.rootView = rootView;
        this.ivSwitchDevice = ivSwitchDevice;
        this.ivUploadFile = ivUploadFile;
        this.switchLayout = switchLayout;
        this.tvSwitchDevice = tvSwitchDevice;
        this.tvUploadFile = tvUploadFile;
        this.uploadLayout = uploadLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewhomeFormoreLayoutEncrptionBinding inflate(LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params from a parent and is
        // attached to nothing.
        return inflate(inflater, null, false);
    }

    public static NewhomeFormoreLayoutEncrptionBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so matching layout params are created; attaching is done by
        // hand below, so attachToParent true needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.newhome_formore_layout_encrption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewhomeFormoreLayoutEncrptionBinding bind(View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        // id always holds the last id tried; e.g. with iv_switchDevice found but iv_uploadFile
        // absent, the search stops at the second step and the message names iv_uploadFile,
        // whatever the later four would have returned.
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

            id = R.id.switchLayout;
            RelativeLayout switchLayout = rootView.findViewById(id);
            if (switchLayout == null) {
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

            id = R.id.uploadLayout;
            RelativeLayout uploadLayout = rootView.findViewById(id);
            if (uploadLayout == null) {
                break missingId;
            }

            return new NewhomeFormoreLayoutEncrptionBinding((LinearLayout) rootView, ivSwitchDevice,
                    ivUploadFile, switchLayout, tvSwitchDevice, tvUploadFile, uploadLayout);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
