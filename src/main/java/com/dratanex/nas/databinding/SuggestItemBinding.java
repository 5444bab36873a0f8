/*
 * Binds a layout whose RelativeLayout root holds an AppCompatImageView and a second ImageView.
 * inflate creates the layout and passes its root to bind. bind finds both children by id and
 * throws a NullPointerException naming whichever one it finds missing first.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class SuggestItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final ImageView ivReduceDot;

    private SuggestItemBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView imageView, @NonNull ImageView ivReduceDot) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.ivReduceDot = ivReduceDot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuggestItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuggestItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but the view is not attached here, so the returned
        // view is the layout root rather than the parent.
        View root = inflater.inflate(R.layout.suggest_item, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuggestItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, and imageView is checked before iv_reduce_dot, so the
        // error reports the first child that is missing.
        missingId: {
            id = R.id.imageView;
            AppCompatImageView imageView = (AppCompatImageView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.iv_reduce_dot;
            ImageView ivReduceDot = (ImageView) rootView.findViewById(id);
            if (ivReduceDot == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a RelativeLayout; any other type
            // throws ClassCastException.
            return new SuggestItemBinding((RelativeLayout) rootView, imageView, ivReduceDot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
