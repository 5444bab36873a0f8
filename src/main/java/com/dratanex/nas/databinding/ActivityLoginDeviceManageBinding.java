/*
 * Binds the activity_login_device_manage layout: under a LinearLayout root it collects two
 * included layouts, a title bar and a login-device item, plus image, layout, list and text views.
 * inflate inflates without attaching, adds the view to the parent when asked, then runs bind. bind
 * looks each id up in a fixed order and stops at the first one missing, throwing a
 * NullPointerException with that resource name. Included layouts are wrapped in their own binding
 * classes, so their children are reached through those nested bindings.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.widget.FullHeightRecyclerView;

public final class ActivityLoginDeviceManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTitleBarBinding customTitleBar;

  @NonNull
  public final ItemLoginDeviceBinding icLocal;

  @NonNull
  public final ImageView ivBootTimeArrow;

  @NonNull
  public final LinearLayout llLocal;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final RelativeLayout rlMasterDevice;

  @NonNull
  public final FullHeightRecyclerView rvContent;

  @NonNull
  public final TextView tvMaster;

  @NonNull
  public final TextView tvMasterDevice;

  private ActivityLoginDeviceManageBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTitleBarBinding customTitleBar, @NonNull ItemLoginDeviceBinding icLocal,
      @NonNull ImageView ivBootTimeArrow, @NonNull LinearLayout llLocal,
      @NonNull LinearLayout llOther, @NonNull RelativeLayout rlMasterDevice,
      @NonNull FullHeightRecyclerView rvContent, @NonNull TextView tvMaster,
      @NonNull TextView tvMasterDevice) {
    this.rootView = rootView;
    this.customTitleBar = customTitleBar;
    this.icLocal = icLocal;
    this.ivBootTimeArrow = ivBootTimeArrow;
    this.llLocal = llLocal;
    this.llOther = llOther;
    this.rlMasterDevice = rlMasterDevice;
    this.rvContent = rvContent;
    this.tvMaster = tvMaster;
    this.tvMasterDevice = tvMasterDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attachment waits for the addView below; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_device_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginDeviceManageBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps past the return to the shared error path, and id still names the
    // view that was missing.
    missingId: {
      id = R.id.custom_title_bar;
      View customTitleBar = rootView.findViewById(id);
      if (customTitleBar == null) {
        break missingId;
      }
      // The title bar include is bound on its own, so customTitleBar gives access to its views.
      CustomTitleBarBinding binding_customTitleBar = CustomTitleBarBinding.bind(customTitleBar);

      id = R.id.ic_local;
      View icLocal = rootView.findViewById(id);
      if (icLocal == null) {
        break missingId;
      }
      // The ic_local include is bound as an ItemLoginDeviceBinding, the same binding type a list
      // row would use, so its child views are reached through icLocal.
      ItemLoginDeviceBinding binding_icLocal = ItemLoginDeviceBinding.bind(icLocal);

      id = R.id.iv_boot_time_arrow;
      ImageView ivBootTimeArrow = rootView.findViewById(id);
      if (ivBootTimeArrow == null) {
        break missingId;
      }

      id = R.id.ll_local;
      LinearLayout llLocal = rootView.findViewById(id);
      if (llLocal == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = rootView.findViewById(id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.rl_master_device;
      RelativeLayout rlMasterDevice = rootView.findViewById(id);
      if (rlMasterDevice == null) {
        break missingId;
      }

      id = R.id.rv_content;
      // findViewById's generic return is cast on assignment, so a view at rv_content that is not a
      // FullHeightRecyclerView throws ClassCastException here rather than reaching the
      // missing-view path.
      FullHeightRecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_master;
      TextView tvMaster = rootView.findViewById(id);
      if (tvMaster == null) {
        break missingId;
      }

      id = R.id.tv_master_device;
      TextView tvMasterDevice = rootView.findViewById(id);
      if (tvMasterDevice == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; the arguments follow the constructor's order of
      // fields.
      return new ActivityLoginDeviceManageBinding((LinearLayout) rootView, binding_customTitleBar,
          binding_icLocal, ivBootTimeArrow, llLocal, llOther, rlMasterDevice, rvContent, tvMaster,
          tvMasterDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, in package:type/entry form; later lookups never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
