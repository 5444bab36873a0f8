/*
 * Binds the layout base_top_new_text to four text views (back, left, right and title) plus its
 * root ConstraintLayout. The single-argument inflate forwards with no parent and no attaching. The
 * three-argument inflate inflates, optionally attaches, and calls bind. bind finds each child by
 * id, stopping at the first absent one and throwing with its resource name. Because all fields are
 * final and checked before construction, a successfully built holder has no null view references.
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

public final class BaseTopNewTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopBase;

  @NonNull
  public final TextView tvTopBack;

  @NonNull
  public final TextView tvTopLeft;

  @NonNull
  public final TextView tvTopRight;

  @NonNull
  public final TextView tvTopTitle;

  private BaseTopNewTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopBase, @NonNull TextView tvTopBack, @NonNull TextView tvTopLeft,
      @NonNull TextView tvTopRight, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.clTopBase = clTopBase;
    this.tvTopBack = tvTopBack;
    this.tvTopLeft = tvTopLeft;
    this.tvTopRight = tvTopRight;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object is also published as clTopBase.
    return rootView;
  }

  @NonNull
  public static BaseTopNewTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTopNewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the view is added manually
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.base_top_new_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTopNewTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Children are resolved in the order back, left, right, title. The order only decides which
      // id is reported when several are missing.
      id = R.id.tvTopBack;
      TextView tvTopBack = rootView.findViewById(id);
      if (tvTopBack == null) {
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

      id = R.id.tvTopTitle;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The root is reused as clTopBase rather than searched for, which requires the layout's top
      // element to be a ConstraintLayout.
      ConstraintLayout clTopBase = (ConstraintLayout) rootView;

      return new BaseTopNewTextBinding((ConstraintLayout) rootView, clTopBase, tvTopBack, tvTopLeft,
          tvTopRight, tvTopTitle);
    }
    // The message is built from the name of the id recorded just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
