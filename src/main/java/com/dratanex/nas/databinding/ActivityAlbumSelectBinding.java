/*
 * Holds typed references to the RecyclerView and TitleBar of the activity_album_select layout,
 * rooted in a LinearLayout. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up both children in that order and throws if either is absent, so a holder only
 * exists with every field set.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivityAlbumSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recycleview;

    @NonNull
    public final TitleBar titleBar;

    private ActivityAlbumSelectBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recycleview, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.recycleview = recycleview;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent gives the root the parent's layout params, and leaving attachment to
        // the next step keeps the root, not the parent, as the view handed to bind.
        View root = inflater.inflate(R.layout.activity_album_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumSelectBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error names the missing one.
        int id;
        missingId: {
            id = R.id.recycleview;
            // If the view under this id is not a RecyclerView, bind fails with ClassCastException
            // rather than with the missing-view error.
            RecyclerView recycleview = (RecyclerView) rootView.findViewById(id);
            if (recycleview == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivityAlbumSelectBinding((LinearLayout) rootView, recycleview, titleBar);
        }
        // Only a failed lookup gets here. For example, a layout lacking titleBar finds recycleview
        // first and then breaks with id set to R.id.titleBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
