/*
 * Binds the album-edit layout: a ConstraintLayout root with five ConstraintLayout containers, a
 * name EditText, four ImageViews, a Switch, seven TextViews and one included top bar wrapped in
 * BaseTopNewTextBinding. Both inflate methods end in bind, which looks up the nineteen children in
 * field order. bind returns a filled binding only when all of them exist; otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final and set once by the
 * private constructor, so each binding stays tied to the views it was built from.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ActivityAlbumEditBinding implements ViewBinding {
    /**
     * Private root, reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAllow;

    @NonNull
    public final ConstraintLayout clCover;

    @NonNull
    public final ConstraintLayout clPos;

    @NonNull
    public final ConstraintLayout clShareType;

    @NonNull
    public final ConstraintLayout clType;

    @NonNull
    public final EditText etName;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivPosNext;

    @NonNull
    public final ImageView ivShareNext;

    /**
     * The platform android.widget.Switch, so the view with id switchAllow must be that class or a
     * subclass.
     */
    @NonNull
    public final Switch switchAllow;

    @NonNull
    public final TextView tvAllowHint;

    @NonNull
    public final TextView tvDel;

    @NonNull
    public final TextView tvPos;

    @NonNull
    public final TextView tvShareType;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvTypeHint;

    @NonNull
    public final TextView tvVisible;

    /**
     * Uses the same BaseTopNewTextBinding type that the album-details layout uses for clTopEdit,
     * but it is built here from this layout's own viewTop view.
     */
    @NonNull
    public final BaseTopNewTextBinding viewTop;

    /**
     * Seven TextView and five ConstraintLayout parameters sit side by side, so a swapped argument
     * would still compile; the call in bind must keep this order.
     */
    private ActivityAlbumEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clAllow, @NonNull ConstraintLayout clCover,
            @NonNull ConstraintLayout clPos, @NonNull ConstraintLayout clShareType,
            @NonNull ConstraintLayout clType, @NonNull EditText etName,
            @NonNull ImageView ivCover, @NonNull ImageView ivEdit, @NonNull ImageView ivPosNext,
            @NonNull ImageView ivShareNext, @NonNull Switch switchAllow,
            @NonNull TextView tvAllowHint, @NonNull TextView tvDel, @NonNull TextView tvPos,
            @NonNull TextView tvShareType, @NonNull TextView tvType,
            @NonNull TextView tvTypeHint, @NonNull TextView tvVisible,
            @NonNull BaseTopNewTextBinding viewTop) {
        this.rootView = rootView;
        this.clAllow = clAllow;
        this.clCover = clCover;
        this.clPos = clPos;
        this.clShareType = clShareType;
        this.clType = clType;
        this.etName = etName;
        this.ivCover = ivCover;
        this.ivEdit = ivEdit;
        this.ivPosNext = ivPosNext;
        this.ivShareNext = ivShareNext;
        this.switchAllow = switchAllow;
        this.tvAllowHint = tvAllowHint;
        this.tvDel = tvDel;
        this.tvPos = tvPos;
        this.tvShareType = tvShareType;
        this.tvType = tvType;
        this.tvTypeHint = tvTypeHint;
        this.tvVisible = tvVisible;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind cast from its argument.
        return rootView;
    }

    @NonNull
    public static ActivityAlbumEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent for layout params, and the root is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is this layout's own root, which bind
        // casts to ConstraintLayout; if attaching is requested, it is done with addView
        // afterwards.
        View root = inflater.inflate(R.layout.activity_album_edit, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumEditBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Lookups run in field order, and id is updated before each one. For example, if tvType is
        // missing while the fifteen views before it exist, the block is left with id equal to
        // R.id.tvType.
        missingId: {
            id = R.id.clAllow;
            ConstraintLayout clAllow = rootView.findViewById(id);
            if (clAllow == null) {
                break missingId;
            }

            id = R.id.clCover;
            ConstraintLayout clCover = rootView.findViewById(id);
            if (clCover == null) {
                break missingId;
            }

            id = R.id.clPos;
            ConstraintLayout clPos = rootView.findViewById(id);
            if (clPos == null) {
                break missingId;
            }

            id = R.id.clShareType;
            ConstraintLayout clShareType = rootView.findViewById(id);
            if (clShareType == null) {
                break missingId;
            }

            id = R.id.clType;
            ConstraintLayout clType = rootView.findViewById(id);
            if (clType == null) {
                break missingId;
            }

            id = R.id.etName;
            EditText etName = rootView.findViewById(id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.ivCover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.ivEdit;
            ImageView ivEdit = rootView.findViewById(id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.ivPosNext;
            ImageView ivPosNext = rootView.findViewById(id);
            if (ivPosNext == null) {
                break missingId;
            }

            id = R.id.ivShareNext;
            ImageView ivShareNext = rootView.findViewById(id);
            if (ivShareNext == null) {
                break missingId;
            }

            id = R.id.switchAllow;
            // Assigning to Switch casts the found view; a view of another type under this id fails
            // here with ClassCastException instead of taking the missing-view path.
            Switch switchAllow = rootView.findViewById(id);
            if (switchAllow == null) {
                break missingId;
            }

            id = R.id.tvAllowHint;
            TextView tvAllowHint = rootView.findViewById(id);
            if (tvAllowHint == null) {
                break missingId;
            }

            id = R.id.tvDel;
            TextView tvDel = rootView.findViewById(id);
            if (tvDel == null) {
                break missingId;
            }

            id = R.id.tvPos;
            TextView tvPos = rootView.findViewById(id);
            if (tvPos == null) {
                break missingId;
            }

            id = R.id.tvShareType;
            TextView tvShareType = rootView.findViewById(id);
            if (tvShareType == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = rootView.findViewById(id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tvTypeHint;
            TextView tvTypeHint = rootView.findViewById(id);
            if (tvTypeHint == null) {
                break missingId;
            }

            id = R.id.tvVisible;
            TextView tvVisible = rootView.findViewById(id);
            if (tvVisible == null) {
                break missingId;
            }

            id = R.id.viewTop;
            View viewTop = rootView.findViewById(id);
            if (viewTop == null) {
                break missingId;
            }
            // viewTop is the only included layout here and the last lookup, so it is wrapped only
            // after all eighteen plain views have been found.
            BaseTopNewTextBinding binding_viewTop = BaseTopNewTextBinding.bind(viewTop);

            // Returns only after every lookup has succeeded; the cast requires the root passed in
            // to be a ConstraintLayout.
            return new ActivityAlbumEditBinding((ConstraintLayout) rootView, clAllow, clCover,
                    clPos, clShareType, clType, etName, ivCover, ivEdit, ivPosNext, ivShareNext,
                    switchAllow, tvAllowHint, tvDel, tvPos, tvShareType, tvType, tvTypeHint,
                    tvVisible, binding_viewTop);
        }
        // Reached only by a break; getResourceName turns the stored id into a name of the form
        // package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
