/*
 * Wraps the activity_album_list layout so callers reach its RecyclerView and its included top bar
 * through typed fields instead of repeated id lookups. Both inflate overloads inflate the layout
 * and pass the root to bind, which finds each required child in order and builds the holder
 * through the private constructor. bind can also be called on a root inflated elsewhere. The
 * included top bar is wrapped by BaseTopNewTextBinding.bind, so its children are reached through
 * viewTop.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ActivityAlbumListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final BaseTopNewTextBinding viewTop;

    private ActivityAlbumListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull BaseTopNewTextBinding viewTop) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
        // Standalone inflation: with no parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left to the next step, so bind gets the inflated root rather than the
        // parent.
        View root = inflater.inflate(R.layout.activity_album_list, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumListBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error names the missing one.
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.viewTop;
            View viewTop = rootView.findViewById(id);
            if (viewTop != null) {
                BaseTopNewTextBinding binding_viewTop = BaseTopNewTextBinding.bind(viewTop);
                // The cast expects the layout's root to be a ConstraintLayout, and any other root
                // type throws ClassCastException here.
                return new ActivityAlbumListBinding((ConstraintLayout) rootView, recyclerView,
                        binding_viewTop);
            }
        }
        // Reached only through a break. For example, if the list is found but the top bar is not,
        // id is R.id.viewTop.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
