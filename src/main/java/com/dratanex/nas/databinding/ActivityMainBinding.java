/*
 * Gives typed access to the activity_main layout: a bottom navigation bar, a pager and two action
 * panels from the app's widget package. inflate builds the view tree and passes its root to bind.
 * bind checks four ids in turn, then either constructs the binding or throws naming the first one
 * missing. Every public field is set once, in the private constructor, and never changes.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.FileActionLayout;
import com.dratanex.nas.widget.LocalAlbumActionLayout;
import com.dratanex.widget.NoScrollViewPager;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind casts it to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BottomNavigationView bvHomeNavigation;

    @NonNull
    public final FileActionLayout fileActionLayout;

    @NonNull
    public final LocalAlbumActionLayout localAlbumActionLayout;

    @NonNull
    public final NoScrollViewPager vpHomePager;

    /**
     * Reached only from bind, after all four lookups succeeded, so no field here is null.
     */
    private ActivityMainBinding(@NonNull RelativeLayout rootView,
            @NonNull BottomNavigationView bvHomeNavigation,
            @NonNull FileActionLayout fileActionLayout,
            @NonNull LocalAlbumActionLayout localAlbumActionLayout,
            @NonNull NoScrollViewPager vpHomePager) {
        this.rootView = rootView;
        this.bvHomeNavigation = bvHomeNavigation;
        this.fileActionLayout = fileActionLayout;
        this.localAlbumActionLayout = localAlbumActionLayout;
        this.vpHomePager = vpHomePager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached; placing it is up to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here. When attachToParent is true, the root is added below, which
        // needs parent to be non-null. Either way bind receives the layout root, not the parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A break from this label skips the return and lands on the throw, with id naming the
        // lookup that failed. For example, if vp_home_pager is absent, the first three views were
        // found and id is R.id.vp_home_pager.
        missingId: {
            id = R.id.bv_home_navigation;
            BottomNavigationView bvHomeNavigation = rootView.findViewById(R.id.bv_home_navigation);
            if (bvHomeNavigation == null) {
                break missingId;
            }

            id = R.id.fileActionLayout;
            FileActionLayout fileActionLayout = rootView.findViewById(R.id.fileActionLayout);
            if (fileActionLayout == null) {
                break missingId;
            }

            id = R.id.localAlbumActionLayout;
            LocalAlbumActionLayout localAlbumActionLayout = rootView.findViewById(R.id.localAlbumActionLayout);
            if (localAlbumActionLayout == null) {
                break missingId;
            }

            id = R.id.vp_home_pager;
            NoScrollViewPager vpHomePager = rootView.findViewById(R.id.vp_home_pager);
            if (vpHomePager == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root passed to bind is not a
            // RelativeLayout.
            return new ActivityMainBinding((RelativeLayout) rootView, bvHomeNavigation,
                    fileActionLayout, localAlbumActionLayout, vpHomePager);
        }
        // Turns the int id into its resource name for the message; a NullPointerException is
        // thrown, not returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
