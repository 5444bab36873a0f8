/*
 * Binds the invite-code layout: a NestedScrollView root holding a connect button, an invite-code
 * edit field and a title text. inflate parses R.layout.fragment_device_invite_code and may add the
 * root to a parent before handing it to bind. bind looks up the three children in a fixed order
 * and stops at the first one missing, throwing a NullPointerException with that resource's name.
 * When all three are found, it passes them with the cast root to the private constructor.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class FragmentDeviceInviteCodeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnConnect;

  @NonNull
  public final AppCompatEditText edtInviteCode;

  @NonNull
  public final TextView tvTitleConnectDevice;

  private FragmentDeviceInviteCodeBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnConnect, @NonNull AppCompatEditText edtInviteCode,
      @NonNull TextView tvTitleConnectDevice) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.edtInviteCode = edtInviteCode;
    this.tvTitleConnectDevice = tvTitleConnectDevice;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root, which bind then casts
    // and searches.
    View root = inflater.inflate(R.layout.fragment_device_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceInviteCodeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run button, edit field, then title, so if several are absent only the first in
      // this order is reported.
      id = R.id.btn_connect;
      AppCompatButton btnConnect = rootView.findViewById(id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.edt_invite_code;
      AppCompatEditText edtInviteCode = rootView.findViewById(id);
      if (edtInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_title_connect_device;
      TextView tvTitleConnectDevice = rootView.findViewById(id);
      if (tvTitleConnectDevice == null) {
        break missingId;
      }

      // Fails with ClassCastException rather than the missing-view error if the root is not a
      // NestedScrollView.
      return new FragmentDeviceInviteCodeBinding((NestedScrollView) rootView, btnConnect,
          edtInviteCode, tvTitleConnectDevice);
    }
    // The resource name, not the raw integer, goes into the message, so the failure names the
    // layout entry directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
