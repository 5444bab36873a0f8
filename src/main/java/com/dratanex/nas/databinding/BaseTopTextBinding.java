/*
 * Wraps the layout base_top_text, which holds six text views (back, first, left, right, second and
 * title) under a root ConstraintLayout. inflate builds the tree and passes its root to bind, and
 * bind fills every field or throws. The lookups in bind follow the field order, and id is updated
 * before each one, so a failure reports precisely the missing child. getRoot and clTopBase return
 * the same ConstraintLayout instance.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class BaseTopTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopBase;

  @NonNull
  public final TextView tvTopBack;

  @NonNull
  public final TextView tvTopFirst;

  @NonNull
  public final TextView tvTopLeft;

  @NonNull
  public final TextView tvTopRight;

  @NonNull
  public final TextView tvTopSecond;

  @NonNull
  public final TextView tvTopTitle;

  private BaseTopTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopBase, @NonNull TextView tvTopBack,
      @NonNull TextView tvTopFirst, @NonNull TextView tvTopLeft, @NonNull TextView tvTopRight,
      @NonNull TextView tvTopSecond, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.clTopBase = clTopBase;
    this.tvTopBack = tvTopBack;
    this.tvTopFirst = tvTopFirst;
    this.tvTopLeft = tvTopLeft;
    this.tvTopRight = tvTopRight;
    this.tvTopSecond = tvTopSecond;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Also reachable as clTopBase; both names refer to one object.
    return rootView;
  }

  @NonNull
  public static BaseTopTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTopTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, and the conditional addView
    // attaches it afterwards. attachToParent true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.base_top_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTopTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Six checks run in sequence, and the first null leaves the block. With all six present,
      // control reaches the constructor and the error path below is skipped.
      id = R.id.tvTopBack;
      TextView tvTopBack = rootView.findViewById(id);
      if (tvTopBack == null) {
        break missingId;
      }

      // Example: if tvTopFirst is present but tvTopLeft is not, the break after the tvTopLeft
      // lookup fires with id set to R.id.tvTopLeft, and tvTopRight through tvTopTitle are never
      // searched.
      id = R.id.tvTopFirst;
      TextView tvTopFirst = rootView.findViewById(id);
      if (tvTopFirst == null) {
        break missingId;
      }

      id = R.id.tvTopLeft;
      TextView tvTopLeft = rootView.findViewById(id);
      if (tvTopLeft == null) {
        break missingId;
      }

      id = R.id.tvTopRight;
      TextView tvTopRight = rootView.findViewById(id);
      if (tvTopRight == null) {
        break missingId;
      }

      id = R.id.tvTopSecond;
      TextView tvTopSecond = rootView.findViewById(id);
      if (tvTopSecond == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // clTopBase is the root cast to ConstraintLayout, not a separate child, so the layout root
      // must be of that type.
      ConstraintLayout clTopBase = (ConstraintLayout) rootView;

      return new BaseTopTextBinding((ConstraintLayout) rootView, clTopBase, tvTopBack, tvTopFirst,
          tvTopLeft, tvTopRight, tvTopSecond, tvTopTitle);
    }
    // getResourceName maps the stored int id to its full resource name, and that name is placed
    // after the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
