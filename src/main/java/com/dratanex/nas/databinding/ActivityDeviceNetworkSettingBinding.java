/*
 * Binds the views of the activity_device_network_setting layout into typed final fields so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required child by id in a fixed order and calls the private
 * constructor only when all five are found. The first absent id aborts with a NullPointerException
 * naming that resource. getRoot returns the view bind received, which must itself be a
 * RelativeLayout or the cast in bind fails.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ActivityDeviceNetworkSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final RelativeLayout rlBluetooth;

  @NonNull
  public final RelativeLayout rlNetworkSharing;

  @NonNull
  public final RelativeLayout rlWifi;

  @NonNull
  public final RelativeLayout rlWiredNetwork;

  private ActivityDeviceNetworkSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull View line1, @NonNull RelativeLayout rlBluetooth,
      @NonNull RelativeLayout rlNetworkSharing, @NonNull RelativeLayout rlWifi,
      @NonNull RelativeLayout rlWiredNetwork) {
    this.rootView = rootView;
    this.line1 = line1;
    this.rlBluetooth = rlBluetooth;
    this.rlNetworkSharing = rlNetworkSharing;
    this.rlWifi = rlWifi;
    this.rlWiredNetwork = rlWiredNetwork;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNetworkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNetworkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params while keeping
    // the view detached. The view is added below only when asked, and then parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_device_network_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNetworkSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the single error path below, with id still
    // holding the resource that was searched last. Reaching the return inside means all five views
    // were found, so no public field is ever left null.
    missingId: {
      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rl_bluetooth;
      RelativeLayout rlBluetooth = (RelativeLayout) rootView.findViewById(id);
      if (rlBluetooth == null) {
        break missingId;
      }

      id = R.id.rl_network_sharing;
      RelativeLayout rlNetworkSharing = (RelativeLayout) rootView.findViewById(id);
      if (rlNetworkSharing == null) {
        break missingId;
      }

      id = R.id.rl_wifi;
      RelativeLayout rlWifi = (RelativeLayout) rootView.findViewById(id);
      if (rlWifi == null) {
        break missingId;
      }

      id = R.id.rl_wired_network;
      RelativeLayout rlWiredNetwork = (RelativeLayout) rootView.findViewById(id);
      if (rlWiredNetwork == null) {
        break missingId;
      }

      return new ActivityDeviceNetworkSettingBinding((RelativeLayout) rootView, line1, rlBluetooth,
          rlNetworkSharing, rlWifi, rlWiredNetwork);
    }
    // getResourceName turns the numeric id into its full resource name for the message; the
    // exception is raised instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
