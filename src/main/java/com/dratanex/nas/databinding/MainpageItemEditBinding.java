/*
 * View-binding holder for mainpage_item_edit, a ConstraintLayout root with an ImageButton, two
 * image views and a name label. It uses the same icon, ivNew and label ids as mainpage_item and
 * adds iv_edit_icon as an ImageButton. inflate builds the view unattached and optionally adds it
 * to the parent. bind then collects the four children in order and throws for the first id it
 * cannot find.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class MainpageItemEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageButton, so the view under iv_edit_icon must be an ImageButton or a subclass
   * of it; any other ImageView type fails the cast in bind.
   */
  @NonNull
  public final ImageButton ivEditIcon;

  @NonNull
  public final ImageView ivFunctionIc;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TextView tvFunctionName;

  private MainpageItemEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ivEditIcon, @NonNull ImageView ivFunctionIc, @NonNull ImageView ivNew,
      @NonNull TextView tvFunctionName) {
    this.rootView = rootView;
    this.ivEditIcon = ivEditIcon;
    this.ivFunctionIc = ivFunctionIc;
    this.ivNew = ivNew;
    this.tvFunctionName = tvFunctionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainpageItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainpageItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root; attaching is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.mainpage_item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainpageItemEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout without iv_edit_icon reports that id even if the other children
      // are missing too.
      id = R.id.iv_edit_icon;
      ImageButton ivEditIcon = rootView.findViewById(id);
      if (ivEditIcon == null) {
        break missingId;
      }

      id = R.id.iv_function_ic;
      ImageView ivFunctionIc = rootView.findViewById(id);
      if (ivFunctionIc == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = rootView.findViewById(id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tv_function_name;
      TextView tvFunctionName = rootView.findViewById(id);
      if (tvFunctionName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a ConstraintLayout for this
      // cast to hold.
      return new MainpageItemEditBinding((ConstraintLayout) rootView, ivEditIcon, ivFunctionIc,
          ivNew, tvFunctionName);
    }
    // id still holds the id of the lookup that failed, which becomes the resource name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
