/*
 * Binds four views of a footer layout that is inflated straight into a caller's parent and has no
 * root view of its own. inflate adds the layout's views to the parent and then passes the parent
 * to bind, so the parent becomes the binding's root and every field points at one of its
 * descendants. bind looks each view up by id, and if one is absent it throws a
 * NullPointerException that names that view's resource.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

/**
 * Binding for dratanex_footer. The layout's views are inflated straight into a parent, so that
 * parent serves as the root.
 */
public final class DratanexFooterBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final ImageView srlClassicsArrow;

    @NonNull
    public final ImageView srlClassicsProgress;

    @NonNull
    public final TextView srlClassicsTitle;

    private DratanexFooterBinding(@NonNull View rootView, @NonNull RelativeLayout relativeLayout,
            @NonNull ImageView srlClassicsArrow, @NonNull ImageView srlClassicsProgress,
            @NonNull TextView srlClassicsTitle) {
        this.rootView = rootView;
        this.relativeLayout = relativeLayout;
        this.srlClassicsArrow = srlClassicsArrow;
        this.srlClassicsProgress = srlClassicsProgress;
        this.srlClassicsTitle = srlClassicsTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DratanexFooterBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is checked explicitly because it is both the inflation target and the root
        // later handed to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to the parent; its return value is
        // ignored because bind searches the parent instead.
        inflater.inflate(R.layout.dratanex_footer, parent);
        return bind(parent);
    }

    @NonNull
    public static DratanexFooterBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so when a search fails and break leaves the
        // block, the code below reports that exact view. findViewById searches the whole parent,
        // so if an existing child of the parent already has one of these ids, that child is the
        // one found.
        missingId: {
            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.srl_classics_arrow;
            ImageView srlClassicsArrow = (ImageView) rootView.findViewById(id);
            if (srlClassicsArrow == null) {
                break missingId;
            }

            id = R.id.srl_classics_progress;
            ImageView srlClassicsProgress = (ImageView) rootView.findViewById(id);
            if (srlClassicsProgress == null) {
                break missingId;
            }

            id = R.id.srl_classics_title;
            TextView srlClassicsTitle = (TextView) rootView.findViewById(id);
            if (srlClassicsTitle == null) {
                break missingId;
            }

            return new DratanexFooterBinding(rootView, relativeLayout, srlClassicsArrow,
                    srlClassicsProgress, srlClassicsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
