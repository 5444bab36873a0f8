/*
 * Wraps the guide_file_switchdisk_layout layout, which has no child views bound, only its
 * LinearLayout root. Inflation goes through the two inflate overloads, both ending in bind, which
 * null-checks and casts the root.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class GuideFileSwitchdiskLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GuideFileSwitchdiskLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideFileSwitchdiskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideFileSwitchdiskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, because the view is added to
    // parent by hand next. A null parent with a true flag throws there.
    View root = inflater.inflate(R.layout.guide_file_switchdisk_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideFileSwitchdiskLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GuideFileSwitchdiskLayoutBinding((LinearLayout) rootView);
  }
}
