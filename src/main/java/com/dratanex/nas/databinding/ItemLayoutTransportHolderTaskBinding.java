/*
 * Holds typed references to the child views of the transport task item layout, so callers reach
 * them without repeated lookups. Each inflate overload builds the view tree from
 * R.layout.item_layout_transport_holder_task, adds it to the parent when asked, and then passes
 * the root to bind. bind looks up every required child by id and throws if any one is missing, so
 * a returned instance always has all nine child fields set. The root must be a RelativeLayout
 * because bind casts it to one.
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

public final class ItemLayoutTransportHolderTaskBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns this same object each time.
     */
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

    private ItemLayoutTransportHolderTaskBinding(@NonNull RelativeLayout rootView,
            @NonNull CircularProgressView cpvProgress, @NonNull ImageView ivTaskAction,
            @NonNull ImageView ivType, @NonNull RelativeLayout rlProgress,
            @NonNull TextView tvFileName, @NonNull TextView tvFinishTime,
            @NonNull TextView tvProgress, @NonNull TextView tvProgressIn,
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
    public static ItemLayoutTransportHolderTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned root is not attached to anything, and its layout params are not resolved
        // against a parent, so the caller must add it to a view group itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLayoutTransportHolderTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the item root rather than the
        // parent, which is the view that bind needs; passing parent still lets the root get layout
        // params from it.
        View root = inflater.inflate(R.layout.item_layout_transport_holder_task, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLayoutTransportHolderTaskBinding bind(@NonNull View rootView) {
        // The first missing child view leaves the block with its id for the error below.
        int id;
        // The checks run in a fixed order, so only the first missing view is reported; for
        // example, if both iv_type and tv_status are absent, the loop breaks at iv_type and the
        // error names only that one.
        missingId: {
            id = R.id.cpv_progress;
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

            // Reached only when all nine lookups succeed; the cast throws ClassCastException if
            // the inflated root is not a RelativeLayout.
            return new ItemLayoutTransportHolderTaskBinding((RelativeLayout) rootView, cpvProgress,
                    ivTaskAction, ivType, rlProgress, tvFileName, tvFinishTime, tvProgress,
                    tvProgressIn, tvStatus);
        }
        // getResourceName turns the numeric id into its "package:type/name" form, so the message
        // names the view rather than giving a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
