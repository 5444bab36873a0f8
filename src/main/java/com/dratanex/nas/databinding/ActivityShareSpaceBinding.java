/*
 * Maps the activity_share_space layout onto fields: a child ConstraintLayout with four TextViews,
 * a TabLayout, a TitleBar and a ViewPager2. inflate creates the layout and delegates to bind,
 * which checks the eight child ids in order. It stops at the first id that findViewById cannot
 * resolve and throws with that id's name. When all eight are present, it wraps them together with
 * the ConstraintLayout root. All fields are final, so a binding always points at the views it was
 * built with.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivityShareSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found by id, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clTopBase;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTopBack;

  @NonNull
  public final TextView tvTopLeft;

  @NonNull
  public final TextView tvTopRight;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Found by the vpContent id; this class sets no adapter on it.
   */
  @NonNull
  public final ViewPager2 vpContent;

  private ActivityShareSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopBase, @NonNull TabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvTopBack, @NonNull TextView tvTopLeft,
      @NonNull TextView tvTopRight, @NonNull TextView tvTopTitle, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.clTopBase = clTopBase;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvTopBack = tvTopBack;
    this.tvTopLeft = tvTopLeft;
    this.tvTopRight = tvTopRight;
    this.tvTopTitle = tvTopTitle;
    this.vpContent = vpContent;
  }

  /**
   * Returns the same root that was passed to bind, narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater takes that parent's layout parameters, but the view is
    // not attached here; that happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareSpaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step records the id before searching, so after a break id identifies the first absent
      // view. For example, if tvTopLeft is missing, the first four lookups pass, the fifth breaks,
      // and tvTopRight onward are never searched.
      id = R.id.clTopBase;
      ConstraintLayout clTopBase = rootView.findViewById(R.id.clTopBase);
      if (clTopBase == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTopBack;
      TextView tvTopBack = rootView.findViewById(R.id.tvTopBack);
      if (tvTopBack == null) {
        break missingId;
      }

      id = R.id.tvTopLeft;
      TextView tvTopLeft = rootView.findViewById(R.id.tvTopLeft);
      if (tvTopLeft == null) {
        break missingId;
      }

      id = R.id.tvTopRight;
      TextView tvTopRight = rootView.findViewById(R.id.tvTopRight);
      if (tvTopRight == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      TextView tvTopTitle = rootView.findViewById(R.id.tvTopTitle);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager2 vpContent = rootView.findViewById(R.id.vpContent);
      if (vpContent == null) {
        break missingId;
      }

      // All eight lookups have succeeded, but the cast to ConstraintLayout can still throw
      // ClassCastException if the layout's root has another type.
      return new ActivityShareSpaceBinding((ConstraintLayout) rootView, clTopBase, tabLayout,
          titleBar, tvTopBack, tvTopLeft, tvTopRight, tvTopTitle, vpContent);
    }
    // getResourceName gives the textual name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
