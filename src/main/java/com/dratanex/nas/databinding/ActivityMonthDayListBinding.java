/*
 * Binds the activity_month_day_list layout: a top container, two header bindings of the same type,
 * a file action panel, a refresh area and a scrollbar. bind finds each child by id, and four of
 * them are wrapped again in nested binding classes built from the found view. The first missing id
 * stops the process and is reported by its resource name.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.nas.widget.FileActionLayout;

public final class ActivityMonthDayListBinding implements ViewBinding {
    /**
     * Root returned by getRoot, cast from the View passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTop;

    /**
     * There are two fields of the same binding type, one per header; each wraps a different view
     * found by its own id.
     */
    @NonNull
    public final BaseTopNewTextBinding clTopEdit;

    @NonNull
    public final BaseTopNewTextBinding clTopNormal;

    @NonNull
    public final FileActionLayout fileActionLayout;

    @NonNull
    public final BaseRefreshDragSuspensionBinding viewRefresh;

    @NonNull
    public final BaseScrollBarBinding viewScrollbar;

    /**
     * Private; only bind creates instances, after all six lookups succeed.
     */
    private ActivityMonthDayListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTop, @NonNull BaseTopNewTextBinding clTopEdit,
            @NonNull BaseTopNewTextBinding clTopNormal,
            @NonNull FileActionLayout fileActionLayout,
            @NonNull BaseRefreshDragSuspensionBinding viewRefresh,
            @NonNull BaseScrollBarBinding viewScrollbar) {
        this.rootView = rootView;
        this.clTop = clTop;
        this.clTopEdit = clTopEdit;
        this.clTopNormal = clTopNormal;
        this.fileActionLayout = fileActionLayout;
        this.viewRefresh = viewRefresh;
        this.viewScrollbar = viewScrollbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMonthDayListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMonthDayListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned View is the layout root. Attaching happens
        // separately and requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_month_day_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMonthDayListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Any break here skips the return, and id then names the failed lookup. For example, it is
        // R.id.viewRefresh if the top views and fileActionLayout were found but the refresh area
        // was not.
        missingId: {
            // This id constant comes from com.dratanex.dialog.R, not the app's R. The layout's top
            // container must use that id to be found.
            id = com.dratanex.dialog.R.id.clTop;
            ConstraintLayout clTop = rootView.findViewById(com.dratanex.dialog.R.id.clTop);
            if (clTop == null) {
                break missingId;
            }

            id = R.id.clTopEdit;
            // Found as a plain View and passed to BaseTopNewTextBinding.bind on the next step; the
            // view's children are resolved there.
            View clTopEdit = rootView.findViewById(R.id.clTopEdit);
            if (clTopEdit == null) {
                break missingId;
            }
            BaseTopNewTextBinding binding_clTopEdit = BaseTopNewTextBinding.bind(clTopEdit);

            id = R.id.clTopNormal;
            View clTopNormal = rootView.findViewById(R.id.clTopNormal);
            if (clTopNormal == null) {
                break missingId;
            }
            BaseTopNewTextBinding binding_clTopNormal = BaseTopNewTextBinding.bind(clTopNormal);

            id = R.id.fileActionLayout;
            FileActionLayout fileActionLayout = rootView.findViewById(R.id.fileActionLayout);
            if (fileActionLayout == null) {
                break missingId;
            }

            id = R.id.viewRefresh;
            View viewRefresh = rootView.findViewById(R.id.viewRefresh);
            if (viewRefresh == null) {
                break missingId;
            }
            // Same id name as viewRefresh in the network layouts, but bound here with
            // BaseRefreshDragSuspensionBinding rather than BaseRefreshBinding.
            BaseRefreshDragSuspensionBinding binding_viewRefresh = BaseRefreshDragSuspensionBinding.bind(viewRefresh);

            id = R.id.viewScrollbar;
            View viewScrollbar = rootView.findViewById(R.id.viewScrollbar);
            if (viewScrollbar == null) {
                break missingId;
            }
            BaseScrollBarBinding binding_viewScrollbar = BaseScrollBarBinding.bind(viewScrollbar);

            // clTop and fileActionLayout go in as plain views, the other four as nested bindings.
            // The cast throws if the root is not a ConstraintLayout.
            return new ActivityMonthDayListBinding((ConstraintLayout) rootView, clTop,
                    binding_clTopEdit, binding_clTopNormal, fileActionLayout, binding_viewRefresh,
                    binding_viewScrollbar);
        }
        // Converts the failing id to its resource name, for example one ending in id/clTopEdit,
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
