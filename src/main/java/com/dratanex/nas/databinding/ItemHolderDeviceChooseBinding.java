/*
 * Holds references to the views of a device-choice row: a ConstraintLayout root containing a
 * connect button, a model image and four TextViews. Callers get an instance from an inflate
 * overload, or from bind on an existing view. The inflate path always ends in bind, which checks
 * every child in a fixed order and either builds the object or throws naming the first missing ID.
 * The fields are final, so one instance stays tied to one inflated view tree.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ItemHolderDeviceChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConnect;

  @NonNull
  public final ImageView ivDeviceModel;

  @NonNull
  public final TextView tvDeviceIp;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceSn;

  private ItemHolderDeviceChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConnect, @NonNull ImageView ivDeviceModel,
      @NonNull TextView tvDeviceIp, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceSn) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.ivDeviceModel = ivDeviceModel;
    this.tvDeviceIp = tvDeviceIp;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceSn = tvDeviceSn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderDeviceChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent with attach false returns the layout's own root and still applies
   * the parent's layout params. Attaching afterwards with addView places the same tree in the
   * parent, and needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ItemHolderDeviceChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_holder_device_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderDeviceChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in field order, btn_connect first, and stop at the first null. If both
    // tv_device_ip and tv_device_sn are missing, only tv_device_ip is reported, and later children
    // are never looked up.
    missingId: {
      id = R.id.btn_connect;
      AppCompatButton btnConnect = rootView.findViewById(id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.iv_device_model;
      ImageView ivDeviceModel = rootView.findViewById(id);
      if (ivDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_device_ip;
      TextView tvDeviceIp = rootView.findViewById(id);
      if (tvDeviceIp == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = rootView.findViewById(id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_sn;
      TextView tvDeviceSn = rootView.findViewById(id);
      if (tvDeviceSn == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ItemHolderDeviceChooseBinding((ConstraintLayout) rootView, btnConnect,
          ivDeviceModel, tvDeviceIp, tvDeviceModel, tvDeviceName, tvDeviceSn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
