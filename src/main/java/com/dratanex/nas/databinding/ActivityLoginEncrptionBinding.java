/*
 * Wraps the views of the activity_login_encrption layout as one typed object. inflate loads the
 * layout and passes its root to bind. bind looks up each required child by id, then either builds
 * the binding or throws an exception naming the first id it could not find. Callers get a fixed
 * set of non-null view references plus getRoot, so bind must succeed before any field is used.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.EyeEditText;

public final class ActivityLoginEncrptionBinding implements ViewBinding {
    /**
     * The layout's root, which is also exposed as main; getRoot returns this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EyeEditText editText;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivLine;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final Button loginButton;

    /**
     * Not looked up by id: bind fills it by casting the root, so it is the same LinearLayout that
     * getRoot() returns.
     */
    @NonNull
    public final LinearLayout main;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvPasswordWarning;

    /**
     * Private, so a binding is only made by bind, after every view has been found non-null.
     */
    private ActivityLoginEncrptionBinding(@NonNull LinearLayout rootView,
            @NonNull EyeEditText editText, @NonNull ImageView ivClose, @NonNull ImageView ivLine,
            @NonNull ImageView ivLogo, @NonNull Button loginButton, @NonNull LinearLayout main,
            @NonNull TitleBar titleBar, @NonNull TextView tvPasswordWarning) {
        this.rootView = rootView;
        this.editText = editText;
        this.ivClose = ivClose;
        this.ivLine = ivLine;
        this.ivLogo = ivLogo;
        this.loginButton = loginButton;
        this.main = main;
        this.titleBar = titleBar;
        this.tvPasswordWarning = tvPasswordWarning;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginEncrptionBinding inflate(@NonNull LayoutInflater inflater) {
        // One-argument form: with no parent, the root gets no parent layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginEncrptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and attaches by hand below, so the View returned is
        // the layout root in both cases. Passing parent still lets its layout params apply. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_login_encrption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginEncrptionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, with id still
        // set to the view that was missing. Only a full pass reaches the return.
        missingId: {
            id = R.id.editText;
            EyeEditText editText = rootView.findViewById(R.id.editText);
            if (editText == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(R.id.ivClose);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_line;
            ImageView ivLine = rootView.findViewById(R.id.iv_line);
            if (ivLine == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = rootView.findViewById(R.id.iv_logo);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.loginButton;
            Button loginButton = rootView.findViewById(R.id.loginButton);
            if (loginButton == null) {
                break missingId;
            }

            // No lookup and no id update here: the root itself serves as main. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.titleBar;
            TitleBar titleBar = rootView.findViewById(R.id.titleBar);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_passwordWarning;
            TextView tvPasswordWarning = rootView.findViewById(R.id.tv_passwordWarning);
            if (tvPasswordWarning == null) {
                break missingId;
            }

            return new ActivityLoginEncrptionBinding((LinearLayout) rootView, editText, ivClose,
                    ivLine, ivLogo, loginButton, main, titleBar, tvPasswordWarning);
        }
        // getResourceName gives a package:type/entry name, so a missing iv_logo yields a message
        // ending in id/iv_logo rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
