/*
 * Wraps the guide_mainpage_funtion_layout layout with only its LinearLayout root bound. Both
 * inflate overloads end in bind, which can also be called directly on a root inflated elsewhere.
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

public final class GuideMainpageFuntionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GuideMainpageFuntionLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMainpageFuntionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMainpageFuntionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false gives the root the parent's layout params
    // without adding it, leaving the attach decision to the flag below.
    View root = inflater.inflate(R.layout.guide_mainpage_funtion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMainpageFuntionLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are done, so any LinearLayout passes bind.
    return new GuideMainpageFuntionLayoutBinding((LinearLayout) rootView);
  }
}
