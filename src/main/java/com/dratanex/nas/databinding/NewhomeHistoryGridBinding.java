/*
 * Binds the newhome_history_grid layout, whose root is a RelativeLayout, to a holder with one
 * TextView, two AppCompatImageViews and one ImageView. inflate builds the tree and delegates to
 * bind, which looks up fileNum, shadowImage, thumbImageView and videoPlayerIcon in that order. The
 * holder is built only when all four are found; otherwise the first missing id is reported in a
 * NullPointerException.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class NewhomeHistoryGridBinding implements ViewBinding {
    /**
     * Returned by getRoot; unlike the LinearLayout-rooted bindings, bind casts the root to
     * RelativeLayout, and another root type throws a ClassCastException.
     */
    private final RelativeLayout rootView;

    public final TextView fileNum;

    public final AppCompatImageView shadowImage;

    public final AppCompatImageView thumbImageView;

    public final ImageView videoPlayerIcon;

    private NewhomeHistoryGridBinding(RelativeLayout rootView, TextView fileNum,
            AppCompatImageView shadowImage, AppCompatImageView thumbImageView,
            ImageView videoPlayerIcon) {
        this.rootView = rootView;
        this.fileNum = fileNum;
        this.shadowImage = shadowImage;
        this.thumbImageView = thumbImageView;
        this.videoPlayerIcon = videoPlayerIcon;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static NewhomeHistoryGridBinding inflate(LayoutInflater inflater) {
        // Convenience form with no parent, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    public static NewhomeHistoryGridBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is kept out of the inflate call and done by hand, so attachToParent true with
        // a null parent throws at addView.
        View root = inflater.inflate(R.layout.newhome_history_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewhomeHistoryGridBinding bind(View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        // id tracks the current step; e.g. with fileNum and shadowImage present but thumbImageView
        // absent, the break leaves id set to thumbImageView and that name goes into the message.
        missingId: {
            id = R.id.fileNum;
            TextView fileNum = rootView.findViewById(id);
            if (fileNum == null) {
                break missingId;
            }

            id = R.id.shadowImage;
            // The lookup result is assigned to the declared AppCompatImageView type, so a view
            // with this id but of another type throws a ClassCastException here, not the
            // missing-view exception.
            AppCompatImageView shadowImage = rootView.findViewById(id);
            if (shadowImage == null) {
                break missingId;
            }

            id = R.id.thumbImageView;
            AppCompatImageView thumbImageView = rootView.findViewById(id);
            if (thumbImageView == null) {
                break missingId;
            }

            id = R.id.videoPlayerIcon;
            ImageView videoPlayerIcon = rootView.findViewById(id);
            if (videoPlayerIcon == null) {
                break missingId;
            }

            return new NewhomeHistoryGridBinding((RelativeLayout) rootView, fileNum, shadowImage,
                    thumbImageView, videoPlayerIcon);
        }
        // getResourceName turns the numeric id into a readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
