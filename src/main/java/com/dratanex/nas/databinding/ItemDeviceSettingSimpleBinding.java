/*
 * Wraps one item_device_setting_simple row: an arrow icon, a selection icon, and name and value
 * texts under a ConstraintLayout root. inflate creates the row and hands it to bind. bind finds
 * the four children by ID in a fixed order and returns a holder whose fields never change. A
 * missing ID stops bind with a NullPointerException carrying that ID's resource name.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ItemDeviceSettingSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so each instance comes from bind with all four views already checked for null.
   */
  private ItemDeviceSettingSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGo, @NonNull ImageView ivSelect, @NonNull TextView tvName,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivGo = ivGo;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSettingSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSettingSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params; the explicit addView keeps the row root as the value
    // passed to bind. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_setting_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSettingSimpleBinding bind(@NonNull View rootView) {
    // Leaves the labelled block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.iv_go;
      ImageView ivGo = rootView.findViewById(id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemDeviceSettingSimpleBinding((ConstraintLayout) rootView, ivGo, ivSelect, tvName,
          tvValue);
    }
    // id holds the ID from the first failed step, e.g. R.id.iv_select if the selection icon is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
