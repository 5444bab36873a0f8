/*
 * Binds the volume dialog layout, a LinearLayout root holding a LinearLayout container and a
 * progress bar, to typed fields. inflate creates the tree from R.layout.video_volume_dialog. bind
 * finds the two children by ID and returns the binding only when both are present; otherwise it
 * throws with the missing child's resource name.
 */
package com.shuyu.gsyvideoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shuyu.gsyvideoplayer.R;

public final class VideoVolumeDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ProgressBar volumeProgressbar;

    private VideoVolumeDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
            @NonNull ProgressBar volumeProgressbar) {
        this.rootView = rootView;
        this.content = content;
        this.volumeProgressbar = volumeProgressbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoVolumeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoVolumeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; the view is added to it solely through
        // addView when attachToParent is true.
        View root = inflater.inflate(R.layout.video_volume_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoVolumeDialogBinding bind(@NonNull View rootView) {
        int id;
        // With two lookups there are two ways out: a missing container leaves id at R.id.content,
        // and a missing progress bar leaves it at R.id.volume_progressbar.
        missingId: {
            id = R.id.content;
            LinearLayout content = rootView.findViewById(id);
            if (content != null) {
                id = R.id.volume_progressbar;
                ProgressBar volumeProgressbar = rootView.findViewById(id);
                if (volumeProgressbar != null) {
                    // The root must be a LinearLayout for this cast to succeed.
                    return new VideoVolumeDialogBinding((LinearLayout) rootView, content, volumeProgressbar);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Failing with NullPointerException instead of returning null means callers never receive
        // a binding with an unset field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
