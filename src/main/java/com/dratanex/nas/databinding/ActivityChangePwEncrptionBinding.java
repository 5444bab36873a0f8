/*
 * Holds typed references to the views of the activity_change_pw_encrption layout: a Button, three
 * EyeEditText fields and a TitleBar inside a LinearLayout root. inflate produces the tree and
 * passes its root to bind. bind checks loginButton, newText, newTextAgain, oldTexe and titleBar in
 * that order. It either builds the holder with all five or throws naming the first id it could not
 * find.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.EyeEditText;

public final class ActivityChangePwEncrptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final EyeEditText newText;

    @NonNull
    public final EyeEditText newTextAgain;

    @NonNull
    public final EyeEditText oldTexe;

    @NonNull
    public final TitleBar titleBar;

    private ActivityChangePwEncrptionBinding(@NonNull LinearLayout rootView,
            @NonNull Button loginButton, @NonNull EyeEditText newText,
            @NonNull EyeEditText newTextAgain, @NonNull EyeEditText oldTexe,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.newText = newText;
        this.newTextAgain = newTextAgain;
        this.oldTexe = oldTexe;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangePwEncrptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangePwEncrptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the root handed to bind is the layout's own LinearLayout.
        // The optional addView afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_change_pw_encrption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangePwEncrptionBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error names the missing one.
        int id;
        missingId: {
            id = R.id.loginButton;
            // Each lookup casts to the field's type, so a view of another type under the id throws
            // ClassCastException instead of reaching the missing-id message.
            Button loginButton = (Button) rootView.findViewById(id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.newText;
            EyeEditText newText = (EyeEditText) rootView.findViewById(id);
            if (newText == null) {
                break missingId;
            }

            id = R.id.newTextAgain;
            EyeEditText newTextAgain = (EyeEditText) rootView.findViewById(id);
            if (newTextAgain == null) {
                break missingId;
            }

            id = R.id.oldTexe;
            EyeEditText oldTexe = (EyeEditText) rootView.findViewById(id);
            if (oldTexe == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // All five lookups succeeded to get here, so every public field is non-null, as its
            // annotation states.
            return new ActivityChangePwEncrptionBinding((LinearLayout) rootView, loginButton,
                    newText, newTextAgain, oldTexe, titleBar);
        }
        // The lookup order fixes which name appears: with both newText and titleBar absent,
        // newText is reported, since it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
