/*
 * Binds the customize_item layout, a ConstraintLayout root holding an icon, an ImageView with id
 * ten, and a function name text. inflate builds the view and passes it to bind, while bind can
 * also wrap a view created elsewhere. All three children are looked up once and kept in final
 * fields.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class CustomizeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivFunctionIc;

    @NonNull
    public final ImageView ten;

    @NonNull
    public final TextView tvFunctionName;

    private CustomizeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivFunctionIc, @NonNull ImageView ten,
            @NonNull TextView tvFunctionName) {
        this.rootView = rootView;
        this.ivFunctionIc = ivFunctionIc;
        this.ten = ten;
        this.tvFunctionName = tvFunctionName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomizeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomizeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always asked not to attach, so it returns the layout root, which bind
        // requires; attaching happens below.
        View root = inflater.inflate(R.layout.customize_item, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent this line throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomizeItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so a break leaves it on the child that was null and the
        // message names that child; lookups run in declaration order and stop at the first gap.
        missingId: {
            id = R.id.iv_function_ic;
            ImageView ivFunctionIc = (ImageView) rootView.findViewById(id);
            if (ivFunctionIc == null) {
                break missingId;
            }

            id = R.id.ten;
            ImageView ten = (ImageView) rootView.findViewById(id);
            if (ten == null) {
                break missingId;
            }

            id = R.id.tv_function_name;
            TextView tvFunctionName = (TextView) rootView.findViewById(id);
            if (tvFunctionName == null) {
                break missingId;
            }

            // All three children were found; the root must also be a ConstraintLayout, or the cast
            // throws a ClassCastException.
            return new CustomizeItemBinding((ConstraintLayout) rootView, ivFunctionIc, ten,
                    tvFunctionName);
        }
        // The numeric id becomes a resource name such as package:id/ten for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
