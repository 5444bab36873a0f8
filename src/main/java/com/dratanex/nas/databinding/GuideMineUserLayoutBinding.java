/*
 * Wraps the guide_mine_user_layout layout, of which only the LinearLayout root is exposed. The
 * inflate overloads inflate it and call bind, which is also the entry point for a root inflated
 * elsewhere.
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

public final class GuideMineUserLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GuideMineUserLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMineUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMineUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and lets the flag below decide whether to add the root to parent.
    View root = inflater.inflate(R.layout.guide_mine_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMineUserLayoutBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and produce a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GuideMineUserLayoutBinding((LinearLayout) rootView);
  }
}
