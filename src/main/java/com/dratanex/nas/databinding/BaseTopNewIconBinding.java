/*
 * Holds typed references to the views in base_top_new_icon: left and right image buttons, a back
 * text, a title text and the root ConstraintLayout. inflate creates the tree, optionally adds it
 * to a parent, and then delegates to bind. bind checks four children by id, in the order left,
 * right, back, title. It either returns a holder whose fields are all non-null or throws
 * NullPointerException carrying the name of the first id not found. No center button is looked up
 * here, so a layout containing one would still bind, with that button left unreferenced.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class BaseTopNewIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopIconBase;

  @NonNull
  public final ImageButton ibTopIconLeft;

  @NonNull
  public final ImageButton ibTopIconRight;

  @NonNull
  public final TextView tvTopIconBack;

  @NonNull
  public final TextView tvTopIconTitle;

  private BaseTopNewIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopIconBase, @NonNull ImageButton ibTopIconLeft,
      @NonNull ImageButton ibTopIconRight, @NonNull TextView tvTopIconBack,
      @NonNull TextView tvTopIconTitle) {
    this.rootView = rootView;
    this.clTopIconBase = clTopIconBase;
    this.ibTopIconLeft = ibTopIconLeft;
    this.ibTopIconRight = ibTopIconRight;
    this.tvTopIconBack = tvTopIconBack;
    this.tvTopIconTitle = tvTopIconTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance that clTopIconBase holds.
    return rootView;
  }

  @NonNull
  public static BaseTopNewIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTopNewIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation. The addView below handles attachment, so bind
    // always gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.base_top_new_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTopNewIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step writes id before searching, so after any break the variable names exactly the
      // view that was missing.
      id = R.id.ibTopIconLeft;
      ImageButton ibTopIconLeft = rootView.findViewById(id);
      if (ibTopIconLeft == null) {
        break missingId;
      }

      id = R.id.ibTopIconRight;
      ImageButton ibTopIconRight = rootView.findViewById(id);
      if (ibTopIconRight == null) {
        break missingId;
      }

      id = R.id.tvTopIconBack;
      TextView tvTopIconBack = rootView.findViewById(id);
      if (tvTopIconBack == null) {
        break missingId;
      }

      id = R.id.tvTopIconTitle;
      TextView tvTopIconTitle = rootView.findViewById(id);
      if (tvTopIconTitle == null) {
        break missingId;
      }

      // The root serves as clTopIconBase, so the layout's outermost element must be a
      // ConstraintLayout or this cast throws.
      ConstraintLayout clTopIconBase = (ConstraintLayout) rootView;

      return new BaseTopNewIconBinding((ConstraintLayout) rootView, clTopIconBase, ibTopIconLeft,
          ibTopIconRight, tvTopIconBack, tvTopIconTitle);
    }
    // For example, if the title text alone is absent, id equals R.id.tvTopIconTitle here and its
    // resource name ends in id/tvTopIconTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
