/*
 * Binds the layout base_top_icon to typed fields: three image buttons (left, center and right), a
 * back text, a title text and the root ConstraintLayout. The inflate overloads create the view
 * tree and hand its root to bind. bind resolves each child by id in a fixed order and either
 * builds the holder or throws, naming the first id that is absent. getRoot and clTopIconBase both
 * return the same root object, so callers may use either one to reach the whole bar.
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

public final class BaseTopIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopIconBase;

  @NonNull
  public final ImageButton ibTopIconCenter;

  @NonNull
  public final ImageButton ibTopIconLeft;

  @NonNull
  public final ImageButton ibTopIconRight;

  @NonNull
  public final TextView tvTopIconBack;

  @NonNull
  public final TextView tvTopIconTitle;

  private BaseTopIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopIconBase, @NonNull ImageButton ibTopIconCenter,
      @NonNull ImageButton ibTopIconLeft, @NonNull ImageButton ibTopIconRight,
      @NonNull TextView tvTopIconBack, @NonNull TextView tvTopIconTitle) {
    this.rootView = rootView;
    this.clTopIconBase = clTopIconBase;
    this.ibTopIconCenter = ibTopIconCenter;
    this.ibTopIconLeft = ibTopIconLeft;
    this.ibTopIconRight = ibTopIconRight;
    this.tvTopIconBack = tvTopIconBack;
    this.tvTopIconTitle = tvTopIconTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object as clTopIconBase; it is exposed through the ViewBinding interface
    // for callers that only know that type.
    return rootView;
  }

  @NonNull
  public static BaseTopIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTopIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without adding
    // the view. The explicit addView then attaches it only when asked, so the returned root is
    // always the inflated layout.
    View root = inflater.inflate(R.layout.base_top_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTopIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order from center to title. If both the center and left buttons are
      // absent, only the center id is reported, because the first break leaves the block.
      id = R.id.ibTopIconCenter;
      ImageButton ibTopIconCenter = rootView.findViewById(id);
      if (ibTopIconCenter == null) {
        break missingId;
      }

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

      // The outer element is cast rather than looked up, so base_top_icon must have a
      // ConstraintLayout at its top or binding fails here.
      ConstraintLayout clTopIconBase = (ConstraintLayout) rootView;

      return new BaseTopIconBinding((ConstraintLayout) rootView, clTopIconBase, ibTopIconCenter,
          ibTopIconLeft, ibTopIconRight, tvTopIconBack, tvTopIconTitle);
    }
    // Reached only through a break, so id holds the id whose lookup returned null. That id is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
