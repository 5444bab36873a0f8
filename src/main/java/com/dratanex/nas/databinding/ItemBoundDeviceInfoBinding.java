/*
 * Wraps the item_bound_device_info layout, exposing two text views for a device's identity and
 * name under a RelativeLayout root. inflate creates the tree and calls bind. bind looks up the two
 * IDs in order and either returns the holder or throws a NullPointerException naming the first
 * missing ID.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ItemBoundDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDeviceIdentity;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Private: the only way in is bind, which guarantees that both text views are non-null.
   */
  private ItemBoundDeviceInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDeviceIdentity, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.tvDeviceIdentity = tvDeviceIdentity;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoundDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and the root has no
    // container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoundDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives this layout's root. If attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_bound_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoundDeviceInfoBinding bind(@NonNull View rootView) {
    // Leaves the labelled block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.tv_device_identity;
      TextView tvDeviceIdentity = rootView.findViewById(id);
      if (tvDeviceIdentity == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast fails with ClassCastException if the root is not a
      // RelativeLayout.
      return new ItemBoundDeviceInfoBinding((RelativeLayout) rootView, tvDeviceIdentity,
          tvDeviceName);
    }
    // For example, a layout lacking tv_device_name leaves id equal to R.id.tv_device_name, and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
