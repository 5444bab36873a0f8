/*
 * Collects six typed child views of the activity_backup_detail layout behind a LinearLayout root:
 * a button row, a RecyclerView, a HorizontalScrollView, a sort ImageView and two more
 * LinearLayouts. The inflate overloads create the view tree and pass it to bind. bind finds the
 * children one after another in a fixed order and stops at the first one that is absent. Only when
 * all six are found does it call the private constructor.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ActivityBackupDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutButton;

    @NonNull
    public final RecyclerView rvRecyclerview;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final ImageView sortButton;

    @NonNull
    public final LinearLayout sortLayout;

    @NonNull
    public final LinearLayout title2;

    private ActivityBackupDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutButton, @NonNull RecyclerView rvRecyclerview,
            @NonNull HorizontalScrollView scrollView, @NonNull ImageView sortButton,
            @NonNull LinearLayout sortLayout, @NonNull LinearLayout title2) {
        this.rootView = rootView;
        this.layoutButton = layoutButton;
        this.rvRecyclerview = rvRecyclerview;
        this.scrollView = scrollView;
        this.sortButton = sortButton;
        this.sortLayout = sortLayout;
        this.title2 = title2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBackupDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBackupDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false lets the root take layout params
        // from it. The addView that follows then attaches it, and the method still returns a
        // binding for the inflated root rather than for the parent.
        View root = inflater.inflate(R.layout.activity_backup_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBackupDetailBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error names the missing one.
        int id;
        missingId: {
            // The lookup order decides which id is reported when several views are absent:
            // layout_button is checked first and title2 last.
            id = R.id.layout_button;
            // Each cast assumes the view type under that id, and a mismatch throws
            // ClassCastException, not the missing-view error below.
            LinearLayout layoutButton = (LinearLayout) rootView.findViewById(id);
            if (layoutButton == null) {
                break missingId;
            }

            id = R.id.rv_recyclerview;
            RecyclerView rvRecyclerview = (RecyclerView) rootView.findViewById(id);
            if (rvRecyclerview == null) {
                break missingId;
            }

            id = R.id.scrollView;
            HorizontalScrollView scrollView = (HorizontalScrollView) rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sort_button;
            ImageView sortButton = (ImageView) rootView.findViewById(id);
            if (sortButton == null) {
                break missingId;
            }

            id = R.id.sortLayout;
            LinearLayout sortLayout = (LinearLayout) rootView.findViewById(id);
            if (sortLayout == null) {
                break missingId;
            }

            id = R.id.title2;
            LinearLayout title2 = (LinearLayout) rootView.findViewById(id);
            if (title2 == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null, so every public field of the
            // holder is set.
            return new ActivityBackupDetailBinding((LinearLayout) rootView, layoutButton,
                    rvRecyclerview, scrollView, sortButton, sortLayout, title2);
        }
        // getResourceName turns the numeric id into its full resource name for the message. For
        // example, if sort_button is missing and the three views checked before it are present,
        // the message ends with the sort_button entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
