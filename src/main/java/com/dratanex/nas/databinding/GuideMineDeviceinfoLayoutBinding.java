/*
 * Wraps the guide_mine_deviceinfo_layout layout, whose LinearLayout root is the only view it
 * exposes. Both inflate overloads funnel into bind, which can also wrap a root that was inflated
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

public final class GuideMineDeviceinfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GuideMineDeviceinfoLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMineDeviceinfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMineDeviceinfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the same code path serves both flag values;
    // attaching, when requested, is a plain addView on parent.
    View root = inflater.inflate(R.layout.guide_mine_deviceinfo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMineDeviceinfoLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a LinearLayout.
    return new GuideMineDeviceinfoLayoutBinding((LinearLayout) rootView);
  }
}
