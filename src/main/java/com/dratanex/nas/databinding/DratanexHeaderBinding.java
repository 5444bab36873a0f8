/*
 * Finds the four views of the dratanex_header layout by id and keeps them in public fields, with
 * the view they were found under as the root. inflate adds the layout's views to a required parent
 * and then passes that parent to bind. bind looks up each id in turn and throws, naming the first
 * id it cannot find.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

import java.util.Objects;

/**
 * Binding for the dratanex_header layout, whose views are attached straight to a parent rather than
 * under a root of their own.
 */
public final class DratanexHeaderBinding implements ViewBinding {

    /**
     * The view the children were looked up under; after inflate this is the caller's parent, not a
     * view created from the layout.
     */
    private final View rootView;
    public final RelativeLayout relativeLayout;
    public final ImageView srlClassicsArrow;
    public final ImageView srlClassicsProgress;
    public final TextView srlClassicsTitle;

    private DratanexHeaderBinding(View  rootView, RelativeLayout relativeLayout, ImageView srlClassicsArrow, ImageView srlClassicsProgress, TextView srlClassicsTitle) {
        this.rootView = rootView;
        this.relativeLayout = relativeLayout;
        this.srlClassicsArrow = srlClassicsArrow;
        this.srlClassicsProgress = srlClassicsProgress;
        this.srlClassicsTitle = srlClassicsTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * parent must not be null, because the layout's views have no root of their own to return; the
     * null check fails before anything is inflated.
     */
    public static DratanexHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.dratanex_header, parent);
        return bind(parent);
    }

    public static DratanexHeaderBinding bind( View rootView) {
        int id;
        // Each id is stored in id before its lookup. When a lookup returns null, control drops out
        // of the block with id still holding that view's id, which is then turned into its
        // resource name for the exception message.
        missingId: {
            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = rootView.findViewById(id);
            if (relativeLayout != null) {
                id = R.id.srl_classics_arrow;
                ImageView srlClassicsArrow = rootView.findViewById(id);
                if (srlClassicsArrow != null) {
                    id = R.id.srl_classics_progress;
                    ImageView srlClassicsProgress = rootView.findViewById(id);
                    if (srlClassicsProgress != null) {
                        id = R.id.srl_classics_title;
                        TextView srlClassicsTitle = rootView.findViewById(id);
                        if (srlClassicsTitle != null) {
                            return new DratanexHeaderBinding(rootView, relativeLayout, srlClassicsArrow, srlClassicsProgress, srlClassicsTitle);
                        }
                    }
                }
            }
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
