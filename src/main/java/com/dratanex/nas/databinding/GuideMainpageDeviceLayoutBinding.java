/*
 * Wraps the guide_mainpage_device_layout layout and exposes only its LinearLayout root, since no
 * child views are bound. The one-argument inflate delegates with a null parent, and every path
 * ends in bind.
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

public final class GuideMainpageDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GuideMainpageDeviceLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMainpageDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMainpageDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_mainpage_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMainpageDeviceLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bind rejects a null root with a NullPointerException named rootView before this cast, and
    // the cast itself fails with ClassCastException on any root that is not a LinearLayout.
    return new GuideMainpageDeviceLayoutBinding((LinearLayout) rootView);
  }
}
