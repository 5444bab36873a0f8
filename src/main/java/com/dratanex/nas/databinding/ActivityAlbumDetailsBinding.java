/*
 * Binds the album-details layout: a CoordinatorLayout root holding an app bar, a collapsing
 * toolbar, a toolbar, action and upload areas, and several included sub-layouts. Both inflate
 * methods end in bind, which finds twenty-one child views in a fixed order. Five of those views
 * are included layouts; each is passed to its own binding class's bind before it is stored. The
 * first id that cannot be found stops the lookup and is reported by resource name in a
 * NullPointerException, so a partly filled binding is never returned. The fields are final and set
 * once.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.FileActionLayout;
import com.dratanex.nas.widget.MyCollapsingToolbarLayout;

public final class ActivityAlbumDetailsBinding implements ViewBinding {
    /**
     * Private root, reached only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout clCollapsedToolbar;

    @NonNull
    public final ConstraintLayout clExpandTop;

    /**
     * clTopEdit and clTopNormal use two different binding types, BaseTopNewTextBinding and
     * BaseTopAlbumIconBinding, and each wraps its own found view.
     */
    @NonNull
    public final BaseTopNewTextBinding clTopEdit;

    @NonNull
    public final BaseTopAlbumIconBinding clTopNormal;

    @NonNull
    public final ConstraintLayout clUpload;

    /**
     * Typed as MyCollapsingToolbarLayout, so the view under this id must be that class or a
     * subclass. The generic findViewById result is checked only by the cast that is implied when
     * it is assigned.
     */
    @NonNull
    public final MyCollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final FileActionLayout fileActionLayout;

    @NonNull
    public final ImageView ivExpandBack;

    @NonNull
    public final ImageView ivExpandMore;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvDes;

    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View tvLine;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvUpload;

    /**
     * viewRefresh, viewScrollbar and viewYearDay are included layouts, stored as binding objects
     * rather than as views.
     */
    @NonNull
    public final BaseRefreshDragSuspensionBinding viewRefresh;

    @NonNull
    public final BaseScrollBarBinding viewScrollbar;

    @NonNull
    public final BaseYearDayBinding viewYearDay;

    @NonNull
    public final ConstraintLayout workContainer;

    /**
     * Only bind calls this constructor. Several parameters share a type, for example four
     * ConstraintLayouts and four TextViews, so a swapped argument in bind would still compile; the
     * argument order there must match this parameter list.
     */
    private ActivityAlbumDetailsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull ConstraintLayout clCollapsedToolbar,
            @NonNull ConstraintLayout clExpandTop, @NonNull BaseTopNewTextBinding clTopEdit,
            @NonNull BaseTopAlbumIconBinding clTopNormal, @NonNull ConstraintLayout clUpload,
            @NonNull MyCollapsingToolbarLayout collapsingToolbar,
            @NonNull FileActionLayout fileActionLayout, @NonNull ImageView ivExpandBack,
            @NonNull ImageView ivExpandMore, @NonNull ImageView ivTop, @NonNull Toolbar toolbar,
            @NonNull TextView tvCount, @NonNull TextView tvDes, @NonNull View tvLine,
            @NonNull TextView tvName, @NonNull TextView tvUpload,
            @NonNull BaseRefreshDragSuspensionBinding viewRefresh,
            @NonNull BaseScrollBarBinding viewScrollbar, @NonNull BaseYearDayBinding viewYearDay,
            @NonNull ConstraintLayout workContainer) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.clCollapsedToolbar = clCollapsedToolbar;
        this.clExpandTop = clExpandTop;
        this.clTopEdit = clTopEdit;
        this.clTopNormal = clTopNormal;
        this.clUpload = clUpload;
        this.collapsingToolbar = collapsingToolbar;
        this.fileActionLayout = fileActionLayout;
        this.ivExpandBack = ivExpandBack;
        this.ivExpandMore = ivExpandMore;
        this.ivTop = ivTop;
        this.toolbar = toolbar;
        this.tvCount = tvCount;
        this.tvDes = tvDes;
        this.tvLine = tvLine;
        this.tvName = tvName;
        this.tvUpload = tvUpload;
        this.viewRefresh = viewRefresh;
        this.viewScrollbar = viewScrollbar;
        this.viewYearDay = viewYearDay;
        this.workContainer = workContainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout that bind cast from its argument.
        return rootView;
    }

    @NonNull
    public static ActivityAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns this layout's own CoordinatorLayout root, which bind then
        // casts; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_album_details, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Twenty-one lookups run in field order, and id is reassigned before each one. For
        // example, a missing ivTop leaves id equal to R.id.ivTop, even though the ten views before
        // it were found.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.clCollapsedToolbar;
            ConstraintLayout clCollapsedToolbar = rootView.findViewById(id);
            if (clCollapsedToolbar == null) {
                break missingId;
            }

            id = R.id.clExpandTop;
            ConstraintLayout clExpandTop = rootView.findViewById(id);
            if (clExpandTop == null) {
                break missingId;
            }

            id = R.id.clTopEdit;
            View clTopEdit = rootView.findViewById(id);
            if (clTopEdit == null) {
                break missingId;
            }
            // The wrap runs right after the null check, before any later id is looked up.
            BaseTopNewTextBinding binding_clTopEdit = BaseTopNewTextBinding.bind(clTopEdit);

            id = R.id.clTopNormal;
            View clTopNormal = rootView.findViewById(id);
            if (clTopNormal == null) {
                break missingId;
            }
            BaseTopAlbumIconBinding binding_clTopNormal = BaseTopAlbumIconBinding.bind(clTopNormal);

            id = R.id.clUpload;
            ConstraintLayout clUpload = rootView.findViewById(id);
            if (clUpload == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            // If the view under this id is not a MyCollapsingToolbarLayout, the assignment throws
            // ClassCastException here rather than taking the missing-view path.
            MyCollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.fileActionLayout;
            FileActionLayout fileActionLayout = rootView.findViewById(id);
            if (fileActionLayout == null) {
                break missingId;
            }

            id = R.id.ivExpandBack;
            ImageView ivExpandBack = rootView.findViewById(id);
            if (ivExpandBack == null) {
                break missingId;
            }

            id = R.id.ivExpandMore;
            ImageView ivExpandMore = rootView.findViewById(id);
            if (ivExpandMore == null) {
                break missingId;
            }

            id = R.id.ivTop;
            ImageView ivTop = rootView.findViewById(id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvDes;
            TextView tvDes = rootView.findViewById(id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tvLine;
            View tvLine = rootView.findViewById(id);
            if (tvLine == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvUpload;
            TextView tvUpload = rootView.findViewById(id);
            if (tvUpload == null) {
                break missingId;
            }

            id = R.id.viewRefresh;
            View viewRefresh = rootView.findViewById(id);
            if (viewRefresh == null) {
                break missingId;
            }
            // viewRefresh, viewScrollbar and viewYearDay follow the same pattern: find the view,
            // break on null, then wrap it before the next lookup.
            BaseRefreshDragSuspensionBinding binding_viewRefresh = BaseRefreshDragSuspensionBinding.bind(viewRefresh);

            id = R.id.viewScrollbar;
            View viewScrollbar = rootView.findViewById(id);
            if (viewScrollbar == null) {
                break missingId;
            }
            BaseScrollBarBinding binding_viewScrollbar = BaseScrollBarBinding.bind(viewScrollbar);

            id = R.id.viewYearDay;
            View viewYearDay = rootView.findViewById(id);
            if (viewYearDay == null) {
                break missingId;
            }
            BaseYearDayBinding binding_viewYearDay = BaseYearDayBinding.bind(viewYearDay);

            // The id is work_container while the field is workContainer, so searching the code for
            // one spelling will not find the other.
            id = R.id.work_container;
            ConstraintLayout workContainer = rootView.findViewById(id);
            if (workContainer == null) {
                break missingId;
            }

            // Reached only after all twenty-one lookups succeed; the arguments must stay in the
            // constructor's order, and the cast requires the root to be a CoordinatorLayout.
            return new ActivityAlbumDetailsBinding((CoordinatorLayout) rootView, appBar,
                    clCollapsedToolbar, clExpandTop, binding_clTopEdit, binding_clTopNormal,
                    clUpload, collapsingToolbar, fileActionLayout, ivExpandBack, ivExpandMore, ivTop,
                    toolbar, tvCount, tvDes, tvLine, tvName, tvUpload, binding_viewRefresh,
                    binding_viewScrollbar, binding_viewYearDay, workContainer);
        }
        // Reached only by a break; the stored numeric id is turned into its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
