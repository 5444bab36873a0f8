/*
 * Binds the newhome_formore_layout_offline_dl layout into a holder of three RelativeLayouts and
 * three TextViews. inflate creates the tree and passes its root to bind. bind resolves
 * offlineDownloadLayout, searchLayout, taskLayout, taskList, tv_switchDevice and tv_uploadFile in
 * that order and builds the holder only when all six exist. The first id that cannot be found ends
 * the search and is reported through a NullPointerException carrying its resource name.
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

public final class NewhomeFormoreLayoutOfflineDlBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the given view to LinearLayout only after every child
     * lookup passes.
     */
    private final LinearLayout rootView;

    public final RelativeLayout offlineDownloadLayout;

    public final RelativeLayout searchLayout;

    public final RelativeLayout taskLayout;

    public final TextView taskList;

    public final TextView tvSwitchDevice;

    public final TextView tvUploadFile;

    private NewhomeFormoreLayoutOfflineDlBinding(LinearLayout rootView,
            RelativeLayout offlineDownloadLayout, RelativeLayout searchLayout,
            RelativeLayout taskLayout, TextView taskList, TextView tvSwitchDevice,
            TextView tvUploadFile) {
        this.rootView = rootView;
        this.offlineDownloadLayout = offlineDownloadLayout;
        this.searchLayout = searchLayout;
        this.taskLayout = taskLayout;
        this.taskList = taskList;
        this.tvSwitchDevice = tvSwitchDevice;
        this.tvUploadFile = tvUploadFile;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewhomeFormoreLayoutOfflineDlBinding inflate(LayoutInflater inflater) {
        // Inflates standalone: null parent, nothing attached.
        return inflate(inflater, null, false);
    }

    public static NewhomeFormoreLayoutOfflineDlBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; when the flag is true the root is added to
        // the parent afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.newhome_formore_layout_offline_dl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewhomeFormoreLayoutOfflineDlBinding bind(View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        // The label lets any failed lookup skip the constructor and reach the throw with id still
        // set; e.g. a layout lacking taskList stops at the fourth step and reports taskList, even
        // if tv_switchDevice or tv_uploadFile is also missing.
        missingId: {
            id = R.id.offlineDownloadLayout;
            RelativeLayout offlineDownloadLayout = rootView.findViewById(id);
            if (offlineDownloadLayout == null) {
                break missingId;
            }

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

            id = R.id.taskList;
            TextView taskList = rootView.findViewById(id);
            if (taskList == null) {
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

            // Only reached when all six views were found, so none of the fields passed here is
            // null.
            return new NewhomeFormoreLayoutOfflineDlBinding((LinearLayout) rootView,
                    offlineDownloadLayout, searchLayout, taskLayout, taskList, tvSwitchDevice,
                    tvUploadFile);
        }
        // getResourceName turns the numeric id into its full resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
