/*
 * Binds a layout that is only a RecyclerView, which serves as both the root and the rvContent
 * field.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class TransportMoreActionBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvContent;

    private TransportMoreActionBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView rvContent) {
        this.rootView = rootView;
        this.rvContent = rvContent;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static TransportMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransportMoreActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.transport_more_action, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransportMoreActionBinding bind(@NonNull View rootView) {
        // No id lookups are needed because the root is the whole layout. The check gives a named
        // NullPointerException, and a root of any type other than RecyclerView throws
        // ClassCastException at the casts.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new TransportMoreActionBinding((RecyclerView) rootView,
                (RecyclerView) rootView);
    }
}
