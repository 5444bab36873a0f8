/*
 * Binds the fragment_file layout, rooted in a LinearLayout, to typed references for a
 * RecyclerView, a SmartRefreshLayout, two ImageViews and a ConstraintLayout. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up each child by ID in a fixed order
 * and builds the binding only when all five are found; otherwise it throws, naming the first
 * absent ID. The fields are final, so one binding always refers to the views of one inflation.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;

public final class FragmentFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView taskIcon;

  @NonNull
  public final ImageView threepoint;

  @NonNull
  public final ConstraintLayout tileBar;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found
   * non-null.
   */
  private FragmentFileBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView taskIcon,
      @NonNull ImageView threepoint, @NonNull ConstraintLayout tileBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.taskIcon = taskIcon;
    this.threepoint = threepoint;
    this.tileBar = tileBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with no parent, so the root gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params for the root. Attaching is done
    // below instead, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the ID that
      // failed. For example, if recyclerView and refreshLayout are found but taskIcon is not, id
      // equals R.id.taskIcon at the throw.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.taskIcon;
      ImageView taskIcon = rootView.findViewById(id);
      if (taskIcon == null) {
        break missingId;
      }

      id = R.id.threepoint;
      ImageView threepoint = rootView.findViewById(id);
      if (threepoint == null) {
        break missingId;
      }

      id = R.id.tileBar;
      ConstraintLayout tileBar = rootView.findViewById(id);
      if (tileBar == null) {
        break missingId;
      }

      // This cast runs only after all children were found, and it throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentFileBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          taskIcon, threepoint, tileBar);
    }
    // The label and this local share the name missingId without clashing, because Java keeps
    // labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
