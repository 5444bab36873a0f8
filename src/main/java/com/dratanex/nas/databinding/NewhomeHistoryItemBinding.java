/*
 * Binds the newhome_history_item layout, rooted in a ConstraintLayout, to a holder with a
 * RecyclerView, an ImageView, two TextViews and a second reference to the root. inflate creates
 * the tree and hands the root to bind. bind finds content, longLine and more_for_you, takes the
 * root itself for the rootView field, then finds time. Only when all lookups succeed is the holder
 * built; the first missing id is thrown with its resource name.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class NewhomeHistoryItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView_;

    @NonNull
    public final RecyclerView content;

    @NonNull
    public final ImageView longLine;

    @NonNull
    public final TextView moreForYou;

    /**
     * Same object as rootView_, exposed as a public field; it is never looked up by id.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView time;

    private NewhomeHistoryItemBinding(@NonNull ConstraintLayout rootView_,
            @NonNull RecyclerView content, @NonNull ImageView longLine,
            @NonNull TextView moreForYou, @NonNull ConstraintLayout rootView,
            @NonNull TextView time) {
        this.rootView_ = rootView_;
        this.content = content;
        this.longLine = longLine;
        this.moreForYou = moreForYou;
        this.rootView = rootView;
        this.time = time;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static NewhomeHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewhomeHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only builds the tree and layout params; the flag below decides attachment,
        // and a true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.newhome_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewhomeHistoryItemBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        // e.g. a layout without more_for_you breaks at the third step and reports that id; the
        // cast below is never reached.
        missingId: {
            id = R.id.content;
            RecyclerView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.longLine;
            ImageView longLine = rootView.findViewById(id);
            if (longLine == null) {
                break missingId;
            }

            id = R.id.more_for_you;
            TextView moreForYou = rootView.findViewById(id);
            if (moreForYou == null) {
                break missingId;
            }

            // The root layout itself carries the rootView id.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // The cast above runs before this lookup, so a root that is not a ConstraintLayout
            // throws a ClassCastException even when time is missing.
            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            return new NewhomeHistoryItemBinding(rootLayout, content, longLine,
                    moreForYou, rootLayout, time);
        }
        // Only reached by a break; getResourceName gives the full resource name of the id that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
