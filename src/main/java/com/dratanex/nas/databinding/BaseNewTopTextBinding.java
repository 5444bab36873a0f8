/*
 * Binds the base_new_top_text layout: a ConstraintLayout top bar holding back, title and
 * right-hand text views. The inflate overloads lead to bind, which casts the root for clTopBase
 * and then looks up the three text views in order. The first missing view raises an exception
 * naming its id, so every returned binding has all fields set.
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

public final class BaseNewTopTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, assigned in bind. It is therefore the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clTopBase;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private BaseNewTopTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopBase, @NonNull TextView tvBack, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTopBase = clTopBase;
    this.tvBack = tvBack;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseNewTopTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseNewTopTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without the inflater attaching the view, so the return value
    // is the layout root. Callers passing true must also pass a parent, or addView throws.
    View root = inflater.inflate(R.layout.base_new_top_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseNewTopTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast here before any lookup, so a non-ConstraintLayout root throws
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout clTopBase = (ConstraintLayout) rootView;

      // Each id is stored before its lookup so the failure path below can name it.
      id = R.id.tvBack;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed both as the private root and as clTopBase.
      return new BaseNewTopTextBinding((ConstraintLayout) rootView, clTopBase, tvBack, tvRight,
          tvTitle);
    }
    // Reached only through a break, so id is one of R.id.tvBack, R.id.tvRight or R.id.tvTitle,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
