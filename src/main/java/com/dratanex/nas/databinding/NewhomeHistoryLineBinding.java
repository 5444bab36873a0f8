/*
 * Binds the newhome_history_line layout to a LinearLayout root holding two views, fileIcon and
 * fileName. inflate creates the tree and passes the root to bind, which looks up both ids in that
 * order and builds the holder only when both exist. If either is missing, the search stops and a
 * NullPointerException names the missing id.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class NewhomeHistoryLineBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView fileIcon;

    public final TextView fileName;

    private NewhomeHistoryLineBinding(LinearLayout rootView, ImageView fileIcon, TextView fileName) {
        this.rootView = rootView;
        this.fileIcon = fileIcon;
        this.fileName = fileName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewhomeHistoryLineBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static NewhomeHistoryLineBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done after inflation, so attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.newhome_history_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewhomeHistoryLineBinding bind(View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        // e.g. if fileIcon is absent the break comes at once and the message names fileIcon;
        // fileName is never looked up.
        missingId: {
            id = R.id.fileIcon;
            ImageView fileIcon = rootView.findViewById(id);
            if (fileIcon == null) {
                break missingId;
            }

            id = R.id.fileName;
            TextView fileName = rootView.findViewById(id);
            if (fileName == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws a ClassCastException here, after both views
            // were found.
            return new NewhomeHistoryLineBinding((LinearLayout) rootView, fileIcon, fileName);
        }
        // getResourceName turns the id left by the break into its full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
