/*
 * Binds the tag bottom sheet layout, exposing an image line and two LinearLayout rows under a
 * LinearLayout root. Creation always goes through bind, either directly on an existing view or via
 * inflate, so the same required-view checks apply on both paths. Lookups run in declaration order
 * and stop at the first absent child, whose resource name ends up in the exception message.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class AppTagBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView line;

  @NonNull
  public final LinearLayout modifyTag;

  @NonNull
  public final LinearLayout tagDelete;

  private AppTagBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView line,
      @NonNull LinearLayout modifyTag, @NonNull LinearLayout tagDelete) {
    this.rootView = rootView;
    this.line = line;
    this.modifyTag = modifyTag;
    this.tagDelete = tagDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTagBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTagBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view; adding it
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.app_tag_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTagBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      ImageView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.modify_tag;
      LinearLayout modifyTag = rootView.findViewById(id);
      if (modifyTag == null) {
        break missingId;
      }

      id = R.id.tag_delete;
      LinearLayout tagDelete = rootView.findViewById(id);
      if (tagDelete == null) {
        break missingId;
      }

      // The holder is built only after all three lookups succeed, so none of its fields is null.
      return new AppTagBottomSheetBinding((LinearLayout) rootView, line, modifyTag, tagDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
