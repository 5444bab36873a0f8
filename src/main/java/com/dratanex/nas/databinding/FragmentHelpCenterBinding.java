/*
 * Binds the fragment_help_center layout, rooted in a ConstraintLayout, to two RecyclerViews.
 * inflate builds the view tree and passes the root to bind. bind finds help_item_recyclerView and
 * then secondRecyclerView, and throws with the first missing ID's resource name.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class FragmentHelpCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two lists are separate views found under different IDs, so code using this binding can
   * configure each one independently.
   */
  @NonNull
  public final RecyclerView helpItemRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  private FragmentHelpCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView helpItemRecyclerView, @NonNull RecyclerView secondRecyclerView) {
    this.rootView = rootView;
    this.helpItemRecyclerView = helpItemRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. It must be non-null when attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpCenterBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // The lookup order fixes which ID is reported. If both lists are missing, the message names
      // help_item_recyclerView, because that lookup runs first.
      id = R.id.help_item_recyclerView;
      RecyclerView helpItemRecyclerView = rootView.findViewById(id);
      if (helpItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.secondRecyclerView;
      RecyclerView secondRecyclerView = rootView.findViewById(id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      // Reached only when both lists exist. The cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new FragmentHelpCenterBinding((ConstraintLayout) rootView, helpItemRecyclerView,
          secondRecyclerView);
    }
    // getResourceName gives the package:type/entry form of id, for example
    // com.dratanex.nas:id/secondRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
