/*
 * Holds direct references to the views of the item_layout_transport_holder_file row. The root is a
 * RelativeLayout holding a circular progress view, action and type icons, a progress container and
 * four text views. inflate creates the layout and passes it to bind. bind looks up each required
 * view by id in a fixed order and builds the holder only when all nine are found. At the first
 * lookup that returns null, it throws a NullPointerException carrying that view's resource name.
 * No task is stored and nothing is bound automatically; callers set the views themselves.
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

import com.dratanex.dialog.widget.CircularProgressView;
import com.dratanex.nas.R;

public final class ItemLayoutTransportHolderFileBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircularProgressView cpvProgress;

    @NonNull
    public final ImageView ivTaskAction;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final RelativeLayout rlProgress;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvFinishTime;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvProgressIn;

    @NonNull
    public final TextView tvStatus;

    /**
     * Private so instances come only from bind, after every view has been found.
     */
    private ItemLayoutTransportHolderFileBinding(@NonNull RelativeLayout rootView,
                                                 @NonNull CircularProgressView cpvProgress, @NonNull ImageView ivTaskAction,
                                                 @NonNull ImageView ivType, @NonNull RelativeLayout rlProgress, @NonNull TextView tvFileName,
                                                 @NonNull TextView tvFinishTime, @NonNull TextView tvProgress, @NonNull TextView tvProgressIn,
                                                 @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.cpvProgress = cpvProgress;
        this.ivTaskAction = ivTaskAction;
        this.ivType = ivType;
        this.rlProgress = rlProgress;
        this.tvFileName = tvFileName;
        this.tvFinishTime = tvFinishTime;
        this.tvProgress = tvProgress;
        this.tvProgressIn = tvProgressIn;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLayoutTransportHolderFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the row unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLayoutTransportHolderFileBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout parameters from it without
        // attaching; attachToParent then decides whether to add the view.
        View root = inflater.inflate(R.layout.item_layout_transport_holder_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The same root becomes getRoot whether or not it was added to the parent.
        return bind(root);
    }

    @NonNull
    public static ItemLayoutTransportHolderFileBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a break it names the view that was missing.
        int id;
        // The labeled block lets each failed lookup jump to the error path below with a single
        // break.
        missingId:
        {
            id = R.id.cpv_progress;
            // Each lookup searches the root and all its descendants for the id.
            CircularProgressView cpvProgress = rootView.findViewById(id);
            if (cpvProgress == null) {
                break missingId;
            }

            id = R.id.iv_task_action;
            ImageView ivTaskAction = rootView.findViewById(id);
            if (ivTaskAction == null) {
                break missingId;
            }

            id = R.id.iv_type;
            ImageView ivType = rootView.findViewById(id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.rl_progress;
            RelativeLayout rlProgress = rootView.findViewById(id);
            if (rlProgress == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = rootView.findViewById(id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_finish_time;
            TextView tvFinishTime = rootView.findViewById(id);
            if (tvFinishTime == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = rootView.findViewById(id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_progress_in;
            TextView tvProgressIn = rootView.findViewById(id);
            if (tvProgressIn == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
            // the given view is not a RelativeLayout.
            return new ItemLayoutTransportHolderFileBinding((RelativeLayout) rootView, cpvProgress,
                    ivTaskAction, ivType, rlProgress, tvFileName, tvFinishTime, tvProgress,
                    tvProgressIn, tvStatus);
        }
        // For example, if only tv_status is absent, every earlier lookup passes, id is
        // R.id.tv_status, and the message ends with its full resource name in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
