/*
 * Binds the activity_login_device_setting layout: under a LinearLayout root it finds two buttons,
 * an included custom title bar, an image, two layouts, a list and a text view. inflate inflates
 * without attaching, adds the view to the parent when asked, and calls bind. bind checks each id
 * in a fixed order and the first one absent aborts with a NullPointerException naming its
 * resource. The title bar include is wrapped by CustomTitleBarBinding.bind on the view found at
 * its include id.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ActivityLoginDeviceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnChangeMaster;

  @NonNull
  public final AppCompatButton btnSet;

  @NonNull
  public final CustomTitleBarBinding customTitleBar;

  @NonNull
  public final ImageView ivClientType;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final RelativeLayout llMasterOne;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvCurrentDevice;

  private ActivityLoginDeviceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnChangeMaster, @NonNull AppCompatButton btnSet,
      @NonNull CustomTitleBarBinding customTitleBar, @NonNull ImageView ivClientType,
      @NonNull LinearLayout llChoose, @NonNull RelativeLayout llMasterOne,
      @NonNull RecyclerView rvContent, @NonNull TextView tvCurrentDevice) {
    this.rootView = rootView;
    this.btnChangeMaster = btnChangeMaster;
    this.btnSet = btnSet;
    this.customTitleBar = customTitleBar;
    this.ivClientType = ivClientType;
    this.llChoose = llChoose;
    this.llMasterOne = llMasterOne;
    this.rvContent = rvContent;
    this.tvCurrentDevice = tvCurrentDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps its layout params without attaching; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_device_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginDeviceSettingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the shared error path below, where id still holds the failing
    // view's id.
    missingId: {
      id = R.id.btn_change_master;
      // btn_change_master is checked first, so it is the one reported when several ids are
      // missing.
      AppCompatButton btnChangeMaster = rootView.findViewById(id);
      if (btnChangeMaster == null) {
        break missingId;
      }

      id = R.id.btn_set;
      AppCompatButton btnSet = rootView.findViewById(id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.custom_title_bar;
      View customTitleBar = rootView.findViewById(id);
      if (customTitleBar == null) {
        break missingId;
      }
      // Binding the include separately exposes its children only through customTitleBar.
      CustomTitleBarBinding binding_customTitleBar = CustomTitleBarBinding.bind(customTitleBar);

      id = R.id.iv_client_type;
      ImageView ivClientType = rootView.findViewById(id);
      if (ivClientType == null) {
        break missingId;
      }

      id = R.id.ll_choose;
      LinearLayout llChoose = rootView.findViewById(id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.ll_master_one;
      // Looked up as a RelativeLayout; a different view type at ll_master_one throws
      // ClassCastException at this assignment instead of the missing-view error.
      RelativeLayout llMasterOne = rootView.findViewById(id);
      if (llMasterOne == null) {
        break missingId;
      }

      id = R.id.rv_content;
      // rv_content is the same id as in the manage layout, but it is resolved only within this
      // root and typed here as a plain RecyclerView.
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_current_device;
      TextView tvCurrentDevice = rootView.findViewById(id);
      if (tvCurrentDevice == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; the arguments must follow the constructor's parameter
      // order.
      return new ActivityLoginDeviceSettingBinding((LinearLayout) rootView, btnChangeMaster, btnSet,
          binding_customTitleBar, ivClientType, llChoose, llMasterOne, rvContent, tvCurrentDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing id by its full resource name in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
