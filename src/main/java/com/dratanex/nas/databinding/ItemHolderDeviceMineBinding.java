/*
 * Binds a device row built on a RelativeLayout root with a connect button, two ImageViews and two
 * TextViews, exposed as final public fields. An instance comes from inflate, which delegates to
 * bind, or straight from bind on a view already in the hierarchy. Bind resolves the children one
 * at a time and never builds a partial object.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ItemHolderDeviceMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnConnect;

  @NonNull
  public final ImageView ivDeviceModel;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvDeviceName;

  private ItemHolderDeviceMineBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnConnect, @NonNull ImageView ivDeviceModel,
      @NonNull ImageView ivDot, @NonNull TextView tvConnectStatus,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.ivDeviceModel = ivDeviceModel;
    this.ivDot = ivDot;
    this.tvConnectStatus = tvConnectStatus;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderDeviceMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The single-argument overload calls this with a null parent and attach false, which gives a
   * detached root with no parent layout params. A true attachToParent with a null parent fails at
   * addView.
   */
  @NonNull
  public static ItemHolderDeviceMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_holder_device_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderDeviceMineBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A null from any findViewById leaves this block early, with id set to the lookup that failed.
    // getResourceName then turns that integer into a readable resource name for the
    // NullPointerException message.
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

      id = R.id.iv_dot;
      ImageView ivDot = rootView.findViewById(id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.tv_connect_status;
      TextView tvConnectStatus = rootView.findViewById(id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a view of another type throws ClassCastException.
      return new ItemHolderDeviceMineBinding((RelativeLayout) rootView, btnConnect, ivDeviceModel,
          ivDot, tvConnectStatus, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
