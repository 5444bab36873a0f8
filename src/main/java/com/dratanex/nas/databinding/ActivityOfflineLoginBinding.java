/*
 * Gives typed access to the fifteen child views of the activity_offline_login layout, whose root
 * is a ScrollView. The inflate overloads build the tree from that layout and funnel into bind.
 * bind looks up each child, casts it to the declared type and builds one instance whose fields are
 * set once. No listeners, text or state are set here; the binding only hands out the views. A
 * missing view aborts binding with an exception naming its resource.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.nas.widget.EyeEditText;

public final class ActivityOfflineLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final CardView cdDevice;

  /**
   * Typed as the project's EyeEditText, so the layout must declare that class or a subclass at
   * edt_password, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EyeEditText edtPassword;

  @NonNull
  public final EditText edtUsername;

  @NonNull
  public final AppCompatImageView ivDevice;

  @NonNull
  public final LinearLayout llModelOne;

  @NonNull
  public final LinearLayout llModelTwo;

  @NonNull
  public final RelativeLayout rlDevice;

  @NonNull
  public final AppCompatTextView tvDeviceIp;

  @NonNull
  public final AppCompatTextView tvDeviceMac;

  @NonNull
  public final AppCompatTextView tvDeviceModel;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvDeviceSn;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvOfflineTitle;

  /**
   * Private so that only bind can build an instance, and only after checking each of the fifteen
   * views for null.
   */
  private ActivityOfflineLoginBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnLogin, @NonNull CardView cdDevice,
      @NonNull EyeEditText edtPassword, @NonNull EditText edtUsername,
      @NonNull AppCompatImageView ivDevice, @NonNull LinearLayout llModelOne,
      @NonNull LinearLayout llModelTwo, @NonNull RelativeLayout rlDevice,
      @NonNull AppCompatTextView tvDeviceIp, @NonNull AppCompatTextView tvDeviceMac,
      @NonNull AppCompatTextView tvDeviceModel, @NonNull AppCompatTextView tvDeviceName,
      @NonNull AppCompatTextView tvDeviceSn, @NonNull AppCompatTextView tvHint,
      @NonNull AppCompatTextView tvOfflineTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cdDevice = cdDevice;
    this.edtPassword = edtPassword;
    this.edtUsername = edtUsername;
    this.ivDevice = ivDevice;
    this.llModelOne = llModelOne;
    this.llModelTwo = llModelTwo;
    this.rlDevice = rlDevice;
    this.tvDeviceIp = tvDeviceIp;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceSn = tvDeviceSn;
    this.tvHint = tvHint;
    this.tvOfflineTitle = tvOfflineTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the root's
    // layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches (false), yet the parent still supplies layout params.
    // Attaching happens in the next step, which throws NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.activity_offline_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only one missing view is
    // reported per attempt. With both cd_device and tv_hint absent, the message names cd_device,
    // and tv_hint surfaces only after that is fixed.
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cd_device;
      CardView cdDevice = rootView.findViewById(id);
      if (cdDevice == null) {
        break missingId;
      }

      id = R.id.edt_password;
      EyeEditText edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edt_username;
      EditText edtUsername = rootView.findViewById(id);
      if (edtUsername == null) {
        break missingId;
      }

      id = R.id.iv_device;
      AppCompatImageView ivDevice = rootView.findViewById(id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ll_model_one;
      LinearLayout llModelOne = rootView.findViewById(id);
      if (llModelOne == null) {
        break missingId;
      }

      id = R.id.ll_model_two;
      LinearLayout llModelTwo = rootView.findViewById(id);
      if (llModelTwo == null) {
        break missingId;
      }

      id = R.id.rl_device;
      RelativeLayout rlDevice = rootView.findViewById(id);
      if (rlDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_ip;
      AppCompatTextView tvDeviceIp = rootView.findViewById(id);
      if (tvDeviceIp == null) {
        break missingId;
      }

      id = R.id.tv_device_mac;
      AppCompatTextView tvDeviceMac = rootView.findViewById(id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      AppCompatTextView tvDeviceModel = rootView.findViewById(id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_sn;
      AppCompatTextView tvDeviceSn = rootView.findViewById(id);
      if (tvDeviceSn == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_offline_title;
      AppCompatTextView tvOfflineTitle = rootView.findViewById(id);
      if (tvOfflineTitle == null) {
        break missingId;
      }

      // Only reached with all fifteen views found; the ScrollView cast throws ClassCastException
      // if bind is handed a view of another root type.
      return new ActivityOfflineLoginBinding((ScrollView) rootView, btnLogin, cdDevice, edtPassword,
          edtUsername, ivDevice, llModelOne, llModelTwo, rlDevice, tvDeviceIp, tvDeviceMac,
          tvDeviceModel, tvDeviceName, tvDeviceSn, tvHint, tvOfflineTitle);
    }
    // Converts the numeric ID back to its full resource name for the message; an ID unknown to
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
