/*
 * Holds typed, final references to the views of the fragment_home3 layout so callers can reach
 * them without their own lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each of the fifteen child views by id and throws at the first absent one;
 * otherwise it hands them and the root to the private constructor, so every instance has all
 * fields non-null, and they never change.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.StickLayout;

public final class FragmentHome3Binding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aviableSize;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final MaterialHeader header;

  @NonNull
  public final TextView history;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView scaleIcon;

  @NonNull
  public final ImageView searchAction;

  @NonNull
  public final StickLayout stickLayout;

  @NonNull
  public final ImageView threepoint;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView totalSize;

  /**
   * Private, so bind is the only way to get an instance; it stores what it is given and checks
   * nothing, relying on bind to have rejected nulls.
   */
  private FragmentHome3Binding(@NonNull LinearLayout rootView, @NonNull TextView aviableSize,
      @NonNull ImageView bg, @NonNull MaterialHeader header, @NonNull TextView history,
      @NonNull RecyclerView historyRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView scaleIcon, @NonNull ImageView searchAction,
      @NonNull StickLayout stickLayout, @NonNull ImageView threepoint,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView titleName,
      @NonNull TextView totalSize) {
    this.rootView = rootView;
    this.aviableSize = aviableSize;
    this.bg = bg;
    this.header = header;
    this.history = history;
    this.historyRecyclerView = historyRecyclerView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scaleIcon = scaleIcon;
    this.searchAction = searchAction;
    this.stickLayout = stickLayout;
    this.threepoint = threepoint;
    this.titleLayout = titleLayout;
    this.titleName = titleName;
    this.totalSize = totalSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and the caller must add
   * getRoot() to one itself.
   */
  @NonNull
  public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the layout's own root rather than parent,
    // which is what bind needs; parent still lets the root's layout params be built for that
    // container, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_home3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome3Binding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just searched for;
    // e.g. if aviableSize is found but bg is not, id ends as R.id.bg.
    missingId: {
      id = R.id.aviableSize;
      TextView aviableSize = rootView.findViewById(id);
      if (aviableSize == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.header;
      MaterialHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = rootView.findViewById(id);
      if (history == null) {
        break missingId;
      }

      id = R.id.historyRecyclerView;
      RecyclerView historyRecyclerView = rootView.findViewById(id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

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

      id = R.id.scaleIcon;
      ImageView scaleIcon = rootView.findViewById(id);
      if (scaleIcon == null) {
        break missingId;
      }

      id = R.id.searchAction;
      ImageView searchAction = rootView.findViewById(id);
      if (searchAction == null) {
        break missingId;
      }

      id = R.id.stickLayout;
      StickLayout stickLayout = rootView.findViewById(id);
      if (stickLayout == null) {
        break missingId;
      }

      id = R.id.threepoint;
      ImageView threepoint = rootView.findViewById(id);
      if (threepoint == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleName;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.totalSize;
      TextView totalSize = rootView.findViewById(id);
      if (totalSize == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException unless
      // rootView is a LinearLayout.
      return new FragmentHome3Binding((LinearLayout) rootView, aviableSize, bg, header, history,
          historyRecyclerView, progressBar, recyclerView, refreshLayout, scaleIcon, searchAction,
          stickLayout, threepoint, titleLayout, titleName, totalSize);
    }
    // Gives the full name in package:id/entry form, so the bg case above yields a name ending in
    // id/bg.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not declare it; a layout lacking a required view
    // fails here, at bind time, not at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
