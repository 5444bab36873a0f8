/*
 * Binds the Wi-Fi screen layout, giving typed access to two recycler views, a nested scroll view,
 * a refresh icon, a divider view and a switch button under a ConstraintLayout root. inflate always
 * builds the tree detached and then calls bind, so a single bind method decides whether the layout
 * is usable. bind resolves the six children in a fixed order and fails fast on the first one
 * absent, reporting its resource name.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.widget.BluetoothSwitchButton;

public final class ActivityWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView apRcv;

  @NonNull
  public final RecyclerView connectRcv;

  @NonNull
  public final NestedScrollView dataView;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * Held as a plain View, so callers get no subclass-specific methods without a cast.
   */
  @NonNull
  public final View lineHeadEnd;

  @NonNull
  public final BluetoothSwitchButton sbtn;

  private ActivityWifiBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView apRcv,
      @NonNull RecyclerView connectRcv, @NonNull NestedScrollView dataView,
      @NonNull ImageView ivRefresh, @NonNull View lineHeadEnd,
      @NonNull BluetoothSwitchButton sbtn) {
    this.rootView = rootView;
    this.apRcv = apRcv;
    this.connectRcv = connectRcv;
    this.dataView = dataView;
    this.ivRefresh = ivRefresh;
    this.lineHeadEnd = lineHeadEnd;
    this.sbtn = sbtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout's root rather than the parent, which
    // bind needs because it casts that root to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every failure; only a full pass of all six lookups
    // reaches the constructor call.
    missingId: {
      id = R.id.ap_rcv;
      RecyclerView apRcv = rootView.findViewById(id);
      if (apRcv == null) {
        break missingId;
      }

      id = R.id.connect_rcv;
      RecyclerView connectRcv = rootView.findViewById(id);
      if (connectRcv == null) {
        break missingId;
      }

      id = R.id.data_view;
      NestedScrollView dataView = rootView.findViewById(id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.line_head_end;
      View lineHeadEnd = rootView.findViewById(id);
      if (lineHeadEnd == null) {
        break missingId;
      }

      id = R.id.sbtn;
      BluetoothSwitchButton sbtn = rootView.findViewById(id);
      if (sbtn == null) {
        break missingId;
      }

      return new ActivityWifiBinding((ConstraintLayout) rootView, apRcv, connectRcv, dataView,
          ivRefresh, lineHeadEnd, sbtn);
    }
    // getResourceName turns the numeric ID into a readable package:type/name string, such as one
    // ending in id/iv_refresh, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
