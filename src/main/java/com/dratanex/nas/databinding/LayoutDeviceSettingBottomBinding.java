/*
 * Binds the layout_device_setting_bottom layout, a FrameLayout root with a single button found by
 * id. Both inflate paths end in bind. bind returns a binding only when the button is present and
 * the root is a FrameLayout.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class LayoutDeviceSettingBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDeleteDevice;

  private LayoutDeviceSettingBottomBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnDeleteDevice) {
    this.rootView = rootView;
    this.btnDeleteDevice = btnDeleteDevice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceSettingBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceSettingBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent shapes the root's layout params even when attachToParent is false; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_device_setting_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceSettingBottomBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_delete_device;
      Button btnDeleteDevice = rootView.findViewById(id);
      if (btnDeleteDevice == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a FrameLayout.
      return new LayoutDeviceSettingBottomBinding((FrameLayout) rootView, btnDeleteDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the one id this binding checks, in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
