/*
 * Binds the custom_view_setting_item layout, whose RelativeLayout root holds a start icon, a
 * SwitchButton, a title, a description and a divider, to typed final fields. Both inflate
 * overloads inflate the layout and hand the result to bind, which can also be called directly on
 * an existing view. Every child is resolved once, so callers use the fields rather than repeated
 * findViewById calls.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.widget.SwitchButton;

public final class CustomViewSettingItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivTitleStartDrawable;

    @NonNull
    public final SwitchButton sbtn;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View viewDivider;

    private CustomViewSettingItemBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivTitleStartDrawable, @NonNull SwitchButton sbtn,
            @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle,
            @NonNull View viewDivider) {
        this.rootView = rootView;
        this.ivTitleStartDrawable = ivTitleStartDrawable;
        this.sbtn = sbtn;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomViewSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomViewSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the returned view is the layout
        // root, which bind needs, and not the parent.
        View root = inflater.inflate(R.layout.custom_view_setting_item, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true ends in a NullPointerException at
            // this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomViewSettingItemBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error path; id is updated
        // before each search, so it names exactly the child that came back null, and lookups after
        // it are skipped.
        missingId: {
            id = R.id.iv_title_start_drawable;
            AppCompatImageView ivTitleStartDrawable = (AppCompatImageView) rootView.findViewById(id);
            if (ivTitleStartDrawable == null) {
                break missingId;
            }

            id = R.id.sbtn;
            SwitchButton sbtn = (SwitchButton) rootView.findViewById(id);
            if (sbtn == null) {
                break missingId;
            }

            id = R.id.tv_description;
            AppCompatTextView tvDescription = (AppCompatTextView) rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = rootView.findViewById(id);
            if (viewDivider == null) {
                break missingId;
            }

            // Reaching here means all five children exist; the root must also be a RelativeLayout,
            // or the cast throws a ClassCastException.
            return new CustomViewSettingItemBinding((RelativeLayout) rootView, ivTitleStartDrawable,
                    sbtn, tvDescription, tvTitle, viewDivider);
        }
        // The numeric id is resolved to its resource name, such as package:id/sbtn, to build the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
