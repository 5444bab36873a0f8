/*
 * Wraps the status layout, a LinearLayout holding a loading text, a progress bar, a retry button
 * and a status text, in an object with one typed field per child. The inflate methods build the
 * view tree from R.layout.video_layout_statusview and pass it to bind. bind looks up each child by
 * ID and returns the filled binding, or throws with the name of the first child it could not find.
 */
package com.shuyu.gsyvideoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shuyu.gsyvideoplayer.R;

public final class VideoLayoutStatusviewBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
     * than plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final TextView statusText;

    private VideoLayoutStatusviewBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingText,
            @NonNull ProgressBar loadingView, @NonNull Button retryButton, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.loadingText = loadingText;
        this.loadingView = loadingView;
        this.retryButton = retryButton;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoLayoutStatusviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoLayoutStatusviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build layout params
        // suited to that parent without adding the view; attaching, when asked, happens through
        // addView afterwards.
        View root = inflater.inflate(R.layout.video_layout_statusview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoLayoutStatusviewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a lookup returns null and control leaves the
        // block, id still holds the failing ID; for example, a layout lacking retryButton leaves
        // id equal to R.id.retryButton and the message names that resource.
        missingId: {
            id = R.id.loadingText;
            TextView loadingText = rootView.findViewById(id);
            if (loadingText != null) {
                id = R.id.loadingView;
                ProgressBar loadingView = rootView.findViewById(id);
                if (loadingView != null) {
                    id = R.id.retryButton;
                    Button retryButton = rootView.findViewById(id);
                    if (retryButton != null) {
                        id = R.id.statusText;
                        TextView statusText = rootView.findViewById(id);
                        if (statusText != null) {
                            // The cast requires the given root to be a LinearLayout; any other
                            // View type raises ClassCastException here even when all four children
                            // exist.
                            return new VideoLayoutStatusviewBinding((LinearLayout) rootView, loadingText, loadingView,
                                    retryButton, statusText);
                        }
                    }
                }
            }
            // Reached only when some lookup returned null; the code after the block turns the
            // recorded id into its resource name for the exception.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
