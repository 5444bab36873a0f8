/*
 * Binds the activity_login_device_detail layout: under a LinearLayout root it finds an included
 * custom title bar and seven text views by id and stores them in a final holder. inflate inflates
 * without attaching, adds the view to the parent when asked, then calls bind. bind checks each id
 * in turn, and the first one missing ends the lookup with a NullPointerException naming it. The
 * included title bar is wrapped by CustomTitleBarBinding.bind on the view found at its include id.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ActivityLoginDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTitleBarBinding customTitleBar;

  @NonNull
  public final TextView tvDeviceIp;

  @NonNull
  public final TextView tvDeviceIpName;

  @NonNull
  public final TextView tvDeviceLastLoginTime;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvKeyDeviceName;

  @NonNull
  public final TextView tvLogout;

  private ActivityLoginDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTitleBarBinding customTitleBar, @NonNull TextView tvDeviceIp,
      @NonNull TextView tvDeviceIpName, @NonNull TextView tvDeviceLastLoginTime,
      @NonNull TextView tvDeviceModel, @NonNull TextView tvDeviceType,
      @NonNull TextView tvKeyDeviceName, @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.customTitleBar = customTitleBar;
    this.tvDeviceIp = tvDeviceIp;
    this.tvDeviceIpName = tvDeviceIpName;
    this.tvDeviceLastLoginTime = tvDeviceLastLoginTime;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceType = tvDeviceType;
    this.tvKeyDeviceName = tvKeyDeviceName;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params; attachToParent true with
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_login_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginDeviceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the shared error path, with id still set to
    // the one that failed.
    missingId: {
      id = R.id.custom_title_bar;
      View customTitleBar = rootView.findViewById(id);
      if (customTitleBar == null) {
        break missingId;
      }
      // The include's root is found by its include id and then bound separately, so its own child
      // views are reached through customTitleBar, not through this class.
      CustomTitleBarBinding binding_customTitleBar = CustomTitleBarBinding.bind(customTitleBar);

      // id is reassigned before every lookup so the error names the failing view; if tv_device_ip
      // and tvLogout were both absent, the exception would name tv_device_ip, the first one
      // checked.
      id = R.id.tv_device_ip;
      TextView tvDeviceIp = rootView.findViewById(id);
      if (tvDeviceIp == null) {
        break missingId;
      }

      id = R.id.tvDeviceIpName;
      TextView tvDeviceIpName = rootView.findViewById(id);
      if (tvDeviceIpName == null) {
        break missingId;
      }

      id = R.id.tv_device_last_login_time;
      TextView tvDeviceLastLoginTime = rootView.findViewById(id);
      if (tvDeviceLastLoginTime == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = rootView.findViewById(id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = rootView.findViewById(id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_key_device_name;
      TextView tvKeyDeviceName = rootView.findViewById(id);
      if (tvKeyDeviceName == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; another root type throws ClassCastException instead of
      // the missing-view error.
      return new ActivityLoginDeviceDetailBinding((LinearLayout) rootView, binding_customTitleBar,
          tvDeviceIp, tvDeviceIpName, tvDeviceLastLoginTime, tvDeviceModel, tvDeviceType,
          tvKeyDeviceName, tvLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:type/entry form for the id that was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
