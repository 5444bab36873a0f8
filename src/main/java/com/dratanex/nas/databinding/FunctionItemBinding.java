/*
 * Binds the function_item layout, a LinearLayout root holding an ImageView and a TextView. inflate
 * builds the tree and calls bind. bind looks up iv_function_ic and then tv_function_name, and
 * throws a NullPointerException naming the first one missing. A returned binding therefore always
 * has both views.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class FunctionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFunctionIc;

  @NonNull
  public final TextView tvFunctionName;

  private FunctionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFunctionIc,
      @NonNull TextView tvFunctionName) {
    this.rootView = rootView;
    this.ivFunctionIc = ivFunctionIc;
    this.tvFunctionName = tvFunctionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the layout's own root is returned for binding. When attachToParent
    // is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.function_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves the absent view's ID for the
    // message after the block.
    missingId: {
      id = R.id.iv_function_ic;
      ImageView ivFunctionIc = (ImageView) rootView.findViewById(id);
      if (ivFunctionIc == null) {
        break missingId;
      }

      id = R.id.tv_function_name;
      TextView tvFunctionName = (TextView) rootView.findViewById(id);
      if (tvFunctionName == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FunctionItemBinding((LinearLayout) rootView, ivFunctionIc, tvFunctionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
