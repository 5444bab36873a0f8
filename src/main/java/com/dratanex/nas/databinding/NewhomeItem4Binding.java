/*
 * Binds the newhome_item4 layout to a LinearLayout root with one ImageView and one TextView under
 * the ids iv_function_ic and tv_function_name, the same ids and types as the newhome_item3
 * binding. inflate creates the tree and hands the root to bind, which checks both ids in order.
 * The holder is built only when both are present; otherwise the first missing id is thrown in a
 * NullPointerException.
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

public final class NewhomeItem4Binding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivFunctionIc;

    public final TextView tvFunctionName;

    private NewhomeItem4Binding(LinearLayout rootView, ImageView ivFunctionIc,
            TextView tvFunctionName) {
        this.rootView = rootView;
        this.ivFunctionIc = ivFunctionIc;
        this.tvFunctionName = tvFunctionName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewhomeItem4Binding inflate(LayoutInflater inflater) {
        // Inflates standalone, with a null parent and nothing attached.
        return inflate(inflater, null, false);
    }

    public static NewhomeItem4Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflate call never attaches; when the flag is true the root is added below, which
        // fails on a null parent.
        View root = inflater.inflate(R.layout.newhome_item4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewhomeItem4Binding bind(View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        // Each step sets id before its lookup, so a break always reports the view that failed;
        // e.g. a missing iv_function_ic stops the search before tv_function_name is tried.
        missingId: {
            id = R.id.iv_function_ic;
            ImageView ivFunctionIc = rootView.findViewById(id);
            if (ivFunctionIc == null) {
                break missingId;
            }

            id = R.id.tv_function_name;
            TextView tvFunctionName = rootView.findViewById(id);
            if (tvFunctionName == null) {
                break missingId;
            }

            // Both views are non-null here; a root of a type other than LinearLayout throws a
            // ClassCastException at the cast.
            return new NewhomeItem4Binding((LinearLayout) rootView, ivFunctionIc, tvFunctionName);
        }
        // The resource name of the id left by the break goes into the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
