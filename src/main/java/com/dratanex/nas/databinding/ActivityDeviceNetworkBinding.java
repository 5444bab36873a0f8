/*
 * Gives typed access to the views of a form layout whose root is a SmartRefreshLayout. The form
 * has five label and EditText pairs for IP, mask, gateway and two DNS entries, six ImageView
 * lines, two text views named dynamic and static, and a confirm button. Both inflate overloads end
 * in bind, which looks each view up by id in a fixed order and fails with the resource name of the
 * first missing one. The refresh layout is the root itself, so rootView and refreshLayout hold the
 * same object, and no field is reassigned after construction.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;

public final class ActivityDeviceNetworkBinding implements ViewBinding {
  /**
   * Same object as refreshLayout, because bind passes the cast root for both.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Each key TextView is paired with an EditText of the same prefix. The value fields accept input
   * despite the Tv suffix in their names.
   */
  @NonNull
  public final TextView dns1KeyTv;

  @NonNull
  public final EditText dns1ValueTv;

  @NonNull
  public final TextView dns2KeyTv;

  @NonNull
  public final EditText dns2ValueTv;

  @NonNull
  public final TextView gatewayKeyTv;

  @NonNull
  public final EditText gatewayValueTv;

  @NonNull
  public final TextView ipKeyTv;

  @NonNull
  public final EditText ipValueTv;

  /**
   * line1 to line6 are ImageViews, and bind requires all six to be present.
   */
  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final ImageView line3;

  @NonNull
  public final ImageView line4;

  @NonNull
  public final ImageView line5;

  @NonNull
  public final ImageView line6;

  @NonNull
  public final TextView maskKeyTv;

  @NonNull
  public final EditText maskValueTv;

  /**
   * The root view itself, not a child. Changing the layout's root type breaks the cast in bind.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatButton sureBtn;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvStatic;

  /**
   * Private, so every instance comes from bind with all 21 views resolved.
   */
  private ActivityDeviceNetworkBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull TextView dns1KeyTv, @NonNull EditText dns1ValueTv, @NonNull TextView dns2KeyTv,
      @NonNull EditText dns2ValueTv, @NonNull TextView gatewayKeyTv,
      @NonNull EditText gatewayValueTv, @NonNull TextView ipKeyTv, @NonNull EditText ipValueTv,
      @NonNull ImageView line1, @NonNull ImageView line2, @NonNull ImageView line3,
      @NonNull ImageView line4, @NonNull ImageView line5, @NonNull ImageView line6,
      @NonNull TextView maskKeyTv, @NonNull EditText maskValueTv,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatButton sureBtn,
      @NonNull TextView tvDynamic, @NonNull TextView tvStatic) {
    this.rootView = rootView;
    this.dns1KeyTv = dns1KeyTv;
    this.dns1ValueTv = dns1ValueTv;
    this.dns2KeyTv = dns2KeyTv;
    this.dns2ValueTv = dns2ValueTv;
    this.gatewayKeyTv = gatewayKeyTv;
    this.gatewayValueTv = gatewayValueTv;
    this.ipKeyTv = ipKeyTv;
    this.ipValueTv = ipValueTv;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.maskKeyTv = maskKeyTv;
    this.maskValueTv = maskValueTv;
    this.refreshLayout = refreshLayout;
    this.sureBtn = sureBtn;
    this.tvDynamic = tvDynamic;
    this.tvStatic = tvStatic;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, so the addView below is the only attach. A true
    // attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_device_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNetworkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null jumps out with id naming that view. Views
    // after it are not searched.
    missingId: {
      id = R.id.dns1_key_tv;
      TextView dns1KeyTv = rootView.findViewById(id);
      if (dns1KeyTv == null) {
        break missingId;
      }

      id = R.id.dns1_value_tv;
      EditText dns1ValueTv = rootView.findViewById(id);
      if (dns1ValueTv == null) {
        break missingId;
      }

      id = R.id.dns2_key_tv;
      TextView dns2KeyTv = rootView.findViewById(id);
      if (dns2KeyTv == null) {
        break missingId;
      }

      id = R.id.dns2_value_tv;
      EditText dns2ValueTv = rootView.findViewById(id);
      if (dns2ValueTv == null) {
        break missingId;
      }

      id = R.id.gateway_key_tv;
      TextView gatewayKeyTv = rootView.findViewById(id);
      if (gatewayKeyTv == null) {
        break missingId;
      }

      id = R.id.gateway_value_tv;
      EditText gatewayValueTv = rootView.findViewById(id);
      if (gatewayValueTv == null) {
        break missingId;
      }

      id = R.id.ip_key_tv;
      TextView ipKeyTv = rootView.findViewById(id);
      if (ipKeyTv == null) {
        break missingId;
      }

      id = R.id.ip_value_tv;
      EditText ipValueTv = rootView.findViewById(id);
      if (ipValueTv == null) {
        break missingId;
      }

      id = R.id.line_1;
      ImageView line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      ImageView line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      ImageView line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line_4;
      ImageView line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line_5;
      ImageView line5 = rootView.findViewById(id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line_6;
      ImageView line6 = rootView.findViewById(id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.mask_key_tv;
      TextView maskKeyTv = rootView.findViewById(id);
      if (maskKeyTv == null) {
        break missingId;
      }

      id = R.id.mask_value_tv;
      EditText maskValueTv = rootView.findViewById(id);
      if (maskValueTv == null) {
        break missingId;
      }

      // The refresh layout needs no lookup and cannot be missing. A root of any other type fails
      // this cast with a ClassCastException, after the mask fields have been found but before
      // sure_btn is looked up.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.sure_btn;
      AppCompatButton sureBtn = rootView.findViewById(id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.tv_dynamic;
      TextView tvDynamic = rootView.findViewById(id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tv_static;
      TextView tvStatic = rootView.findViewById(id);
      if (tvStatic == null) {
        break missingId;
      }

      // The root is cast again for rootView, so the two fields share one reference.
      return new ActivityDeviceNetworkBinding((SmartRefreshLayout) rootView, dns1KeyTv,
          dns1ValueTv, dns2KeyTv, dns2ValueTv, gatewayKeyTv, gatewayValueTv, ipKeyTv, ipValueTv,
          line1, line2, line3, line4, line5, line6, maskKeyTv, maskValueTv, refreshLayout, sureBtn,
          tvDynamic, tvStatic);
    }
    // Reports only the first missing view by its resource name. If the id has no name,
    // getResourceName throws its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
