/*
 * Wraps the customize_item_header layout, which exposes no child views, so the binding only hands
 * back its RelativeLayout root through getRoot.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class CustomizeItemHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private CustomizeItemHeaderBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomizeItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomizeItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation makes root the inflated RelativeLayout rather than the
        // parent.
        View root = inflater.inflate(R.layout.customize_item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomizeItemHeaderBinding bind(@NonNull View rootView) {
        // With no children to look up, there is no findViewById call to fail on null, so a null
        // root is rejected here by name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout throws a ClassCastException at this cast.
        return new CustomizeItemHeaderBinding((RelativeLayout) rootView);
    }
}
