/*
 * Holds direct references to the views of the custom_view_setting_item2 layout: a RelativeLayout
 * root with a start icon, a SwitchButton, title and description texts, and a divider. A caller
 * either inflates the layout through one of the inflate overloads, which both end in bind, or
 * calls bind on a view it has already inflated. bind looks each child up by id once, so later code
 * reads the public fields instead of searching the view tree again.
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

public final class CustomViewSettingItem2Binding implements ViewBinding {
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

    private CustomViewSettingItem2Binding(@NonNull RelativeLayout rootView,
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
    public static CustomViewSettingItem2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomViewSettingItem2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the inflated root itself rather
        // than the parent; attaching is done by hand below.
        View root = inflater.inflate(R.layout.custom_view_setting_item2, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, otherwise addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomViewSettingItem2Binding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so after a break id still holds the id of
        // the view that was null and the error names it; lookups run in field order, so only the
        // first missing view is reported.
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

            // The root is cast to RelativeLayout; a root of another type fails here with a
            // ClassCastException even when every child was found.
            return new CustomViewSettingItem2Binding((RelativeLayout) rootView, ivTitleStartDrawable,
                    sbtn, tvDescription, tvTitle, viewDivider);
        }
        // getResourceName turns the numeric id into its full resource name, for example
        // package:id/tv_title, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
