/*
 * Binds the progress dialog layout, a RelativeLayout whose children include a LinearLayout
 * container, a tip image, a progress bar and two text views, to one typed field per child. inflate
 * builds the tree from R.layout.video_progress_dialog and passes it to bind. bind checks the five
 * children in a fixed order and fails on the first one that is absent.
 */
package com.shuyu.gsyvideoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shuyu.gsyvideoplayer.R;

public final class VideoProgressDialogBinding implements ViewBinding {
    /**
     * getRoot returns this typed as RelativeLayout, so callers need no cast to use RelativeLayout
     * methods on the dialog root.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView durationImageTip;

    @NonNull
    public final ProgressBar durationProgressbar;

    @NonNull
    public final TextView tvCurrent;

    @NonNull
    public final TextView tvDuration;

    private VideoProgressDialogBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout content,
            @NonNull ImageView durationImageTip, @NonNull ProgressBar durationProgressbar,
            @NonNull TextView tvCurrent, @NonNull TextView tvDuration) {
        this.rootView = rootView;
        this.content = content;
        this.durationImageTip = durationImageTip;
        this.durationProgressbar = durationProgressbar;
        this.tvCurrent = tvCurrent;
        this.tvDuration = tvDuration;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent and no attachment, so the root gets no
        // parent layout params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params matching
        // that parent, while the addView call below decides whether it is actually attached.
        View root = inflater.inflate(R.layout.video_progress_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoProgressDialogBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order content, duration_image_tip, duration_progressbar,
        // tv_current, tv_duration. id is set before each one, so if tv_current is missing the
        // block is left with id equal to R.id.tv_current and the three views already found are
        // discarded.
        missingId: {
            id = R.id.content;
            LinearLayout content = rootView.findViewById(id);
            if (content != null) {
                id = R.id.duration_image_tip;
                ImageView durationImageTip = rootView.findViewById(id);
                if (durationImageTip != null) {
                    id = R.id.duration_progressbar;
                    ProgressBar durationProgressbar = rootView.findViewById(id);
                    if (durationProgressbar != null) {
                        id = R.id.tv_current;
                        TextView tvCurrent = rootView.findViewById(id);
                        if (tvCurrent != null) {
                            id = R.id.tv_duration;
                            TextView tvDuration = rootView.findViewById(id);
                            if (tvDuration != null) {
                                // The cast requires the root to be a RelativeLayout; another View
                                // type throws ClassCastException here even when all five children
                                // are found.
                                return new VideoProgressDialogBinding((RelativeLayout) rootView, content,
                                        durationImageTip, durationProgressbar, tvCurrent, tvDuration);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id left by the failed lookup into its full resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
