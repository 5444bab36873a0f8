/*
 * Holds typed references to the activity_modify_nick layout: an edit area, a text field, a clear
 * icon and a title bar. inflate creates the tree, and bind resolves the four children by id,
 * throwing with the first missing id's name if one is absent.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivityModifyNickBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; clEdit is a separate ConstraintLayout found by its own id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clEdit;

    @NonNull
    public final EditText etNick;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final TitleBar titleBar;

    private ActivityModifyNickBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clEdit, @NonNull EditText etNick, @NonNull ImageView ivClear,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.clEdit = clEdit;
        this.etNick = etNick;
        this.ivClear = ivClear;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityModifyNickBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityModifyNickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind always gets the layout root; a true attachToParent then
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_modify_nick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityModifyNickBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // The first null lookup breaks out to the throw, and id holds the id of that lookup.
        missingId: {
            id = R.id.clEdit;
            ConstraintLayout clEdit = rootView.findViewById(R.id.clEdit);
            if (clEdit == null) {
                break missingId;
            }

            id = R.id.et_nick;
            EditText etNick = rootView.findViewById(R.id.et_nick);
            if (etNick == null) {
                break missingId;
            }

            // This id comes from the gsyvideoplayer library's R class rather than the app's, so
            // the clear icon in the layout must carry that library id to be found.
            id = com.shuyu.gsyvideoplayer.R.id.ivClear;
            ImageView ivClear = rootView.findViewById(com.shuyu.gsyvideoplayer.R.id.ivClear);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = rootView.findViewById(R.id.titleBar);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivityModifyNickBinding((ConstraintLayout) rootView, clEdit, etNick,
                    ivClear, titleBar);
        }
        // Reached only on a failed lookup; the id's resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
