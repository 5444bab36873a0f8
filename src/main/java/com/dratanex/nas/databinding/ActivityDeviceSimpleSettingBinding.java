/*
 * Binds activity_device_simple_setting, a layout whose only bound view is its RecyclerView root.
 * That root is returned both by getRoot and as rvContent. bind does not search by id. It throws
 * NullPointerException for a null root and ClassCastException if the root is some other view type.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ActivityDeviceSimpleSettingBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvContent;

  private ActivityDeviceSimpleSettingBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSimpleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSimpleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, then added to parent only on request; a null parent
    // with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.activity_device_simple_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSimpleSettingBinding bind(@NonNull View rootView) {
    // The check runs at run time because the @NonNull annotation alone does not stop a null
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvContent = (RecyclerView) rootView;

    return new ActivityDeviceSimpleSettingBinding((RecyclerView) rootView, rvContent);
  }
}
