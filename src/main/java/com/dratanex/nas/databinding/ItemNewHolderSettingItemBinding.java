/*
 * Wraps a layout whose root view is itself the SettingItemView, so both the root and sivItem refer
 * to that one object. inflate builds it from R.layout.item_new_holder_setting_item and optionally
 * adds it to the parent. bind only checks for null and casts.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.nas.widget.SettingItemView;

import java.util.Objects;

public final class ItemNewHolderSettingItemBinding implements ViewBinding {
    @NonNull
    private final SettingItemView rootView;

    @NonNull
    public final SettingItemView sivItem;

    private ItemNewHolderSettingItemBinding(@NonNull SettingItemView rootView,
            @NonNull SettingItemView sivItem) {
        this.rootView = rootView;
        this.sivItem = sivItem;
    }

    @Override
    @NonNull
    public SettingItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewHolderSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewHolderSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_new_holder_setting_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewHolderSettingItemBinding bind(@NonNull View rootView) {
        // Fails with a NullPointerException carrying the message "rootView" before any cast is
        // attempted.
        Objects.requireNonNull(rootView, "rootView");

        // There are no child lookups, because the root is the item; the cast throws
        // ClassCastException if the layout root is any other view type.
        SettingItemView sivItem = (SettingItemView) rootView;

        return new ItemNewHolderSettingItemBinding((SettingItemView) rootView, sivItem);
    }
}
