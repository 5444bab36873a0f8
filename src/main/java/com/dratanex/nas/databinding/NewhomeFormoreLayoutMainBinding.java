/*
 * Binds the newhome_formore_layout_main layout to a holder with four typed views. Either inflate
 * overload creates the tree and hands its root to bind, which finds each view by id in the order
 * searchLayout, taskLayout, tv_switchDevice, tv_uploadFile and constructs the holder only when all
 * are present. A missing view ends the search at once and raises a NullPointerException naming
 * that id.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class NewhomeFormoreLayoutMainBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view given to bind, cast to LinearLayout after the four
     * lookups succeed.
     */
    private final LinearLayout rootView;

    public final RelativeLayout searchLayout;

    public final RelativeLayout taskLayout;

    public final TextView tvSwitchDevice;

    public final TextView tvUploadFile;

    private NewhomeFormoreLayoutMainBinding(LinearLayout rootView, RelativeLayout searchLayout,
            RelativeLayout taskLayout, TextView tvSwitchDevice, TextView tvUploadFile) {
        this.rootView = rootView;
        this.searchLayout = searchLayout;
        this.taskLayout = taskLayout;
        this.tvSwitchDevice = tvSwitchDevice;
        this.tvUploadFile = tvUploadFile;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewhomeFormoreLayoutMainBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given parent layout
        // params.
        return inflate(inflater, null, false);
    }

    public static NewhomeFormoreLayoutMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done separately from inflation, so with attachToParent true a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.newhome_formore_layout_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewhomeFormoreLayoutMainBinding bind(View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        // Order matters for the message: if both taskLayout and tv_uploadFile are absent, only
        // taskLayout is reported, since the search stops at the first miss.
        missingId: {
            id = R.id.searchLayout;
            RelativeLayout searchLayout = rootView.findViewById(id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.taskLayout;
            RelativeLayout taskLayout = rootView.findViewById(id);
            if (taskLayout == null) {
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

            return new NewhomeFormoreLayoutMainBinding((LinearLayout) rootView, searchLayout,
                    taskLayout, tvSwitchDevice, tvUploadFile);
        }
        // getResourceName maps the id left in id to its resource name, so the exception names the
        // view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
