/*
 * Binds the upload type layout's ConstraintLayout root and seven children: a close icon, left,
 * right and line images, two RecyclerViews and a TextView, plus the root again as
 * constraintlayout. inflate inflates the layout detached, adds the result to parent when
 * attachToParent is true, then calls bind. bind finds each child in a fixed order and either
 * returns a binding whose fields are all non-null or throws a NullPointerException naming the
 * first ID it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ActivityUploadTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Refers to the same view as rootView, since bind assigns both from the root it was given.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ImageView right;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final TextView uploadText;

  private ActivityUploadTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ConstraintLayout constraintlayout,
      @NonNull RecyclerView firstRecyclerView, @NonNull ImageView left, @NonNull ImageView line,
      @NonNull ImageView right, @NonNull RecyclerView secondRecyclerView,
      @NonNull TextView uploadText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.constraintlayout = constraintlayout;
    this.firstRecyclerView = firstRecyclerView;
    this.left = left;
    this.line = line;
    this.right = right;
    this.secondRecyclerView = secondRecyclerView;
    this.uploadText = uploadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply layout parameters while bind
    // still receives the layout root itself, not the parent.
    View root = inflater.inflate(R.layout.activity_upload_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadTypeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Every lookup writes id before checking the result, which is what lets the code after this
    // block name the missing view; e.g. if line is absent, close_icon, firstRecyclerView and left
    // were already found, the break leaves id equal to R.id.line, and the message ends with that
    // resource's name.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it cannot be missing; because it
      // comes after the close icon check, a root that is not a ConstraintLayout throws
      // ClassCastException only once close_icon has been found.
      ConstraintLayout constraintlayout = (ConstraintLayout) rootView;

      id = R.id.firstRecyclerView;
      RecyclerView firstRecyclerView = rootView.findViewById(id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.secondRecyclerView;
      RecyclerView secondRecyclerView = rootView.findViewById(id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.uploadText;
      TextView uploadText = rootView.findViewById(id);
      if (uploadText == null) {
        break missingId;
      }

      // Arguments follow the same order as the lookups; swapping two arguments of the same type,
      // such as the two RecyclerViews or any of the four ImageViews, would compile but bind the
      // wrong views.
      return new ActivityUploadTypeBinding((ConstraintLayout) rootView, closeIcon, constraintlayout,
          firstRecyclerView, left, line, right, secondRecyclerView, uploadText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
