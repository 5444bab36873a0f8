/*
 * Wraps the guide_mine_myuser_layout layout, exposing only the LinearLayout root because no child
 * views are bound. Inflation goes through the inflate overloads into bind, which checks the root
 * for null and casts it.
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

public final class GuideMineMyuserLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GuideMineMyuserLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMineMyuserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMineMyuserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here is fixed; with attachToParent true the root is added to parent afterwards, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.guide_mine_myuser_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMineMyuserLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GuideMineMyuserLayoutBinding((LinearLayout) rootView);
  }
}
