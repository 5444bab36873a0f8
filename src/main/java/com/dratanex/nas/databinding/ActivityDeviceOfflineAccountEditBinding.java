/*
 * Binds the activity_device_offline_account_edit layout, exposing the confirm button, two
 * LinearLayout sections and six TextInputLayout fields. inflate passes the new root to bind. bind
 * resolves nine views by id in a fixed order and treats the root itself as rvContent. Any absent
 * id ends the binding with a NullPointerException naming that id. Callers therefore get either a
 * fully populated instance or an exception, and the public fields are never null.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.dratanex.nas.R;

public final class ActivityDeviceOfflineAccountEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final LinearLayout llOfflineAccount;

  @NonNull
  public final LinearLayout llOfflinePassword;

  /**
   * Same object as rootView: bind uses the root view for this field and does not search for it by
   * id.
   */
  @NonNull
  public final LinearLayout rvContent;

  @NonNull
  public final TextInputLayout tilAccountCreate;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPasswordNew;

  @NonNull
  public final TextInputLayout tilPasswordNewCreate;

  @NonNull
  public final TextInputLayout tilRetypePassword;

  @NonNull
  public final TextInputLayout tilRetypePasswordCreate;

  private ActivityDeviceOfflineAccountEditBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull LinearLayout llOfflineAccount,
      @NonNull LinearLayout llOfflinePassword, @NonNull LinearLayout rvContent,
      @NonNull TextInputLayout tilAccountCreate, @NonNull TextInputLayout tilPassword,
      @NonNull TextInputLayout tilPasswordNew, @NonNull TextInputLayout tilPasswordNewCreate,
      @NonNull TextInputLayout tilRetypePassword, @NonNull TextInputLayout tilRetypePasswordCreate) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.llOfflineAccount = llOfflineAccount;
    this.llOfflinePassword = llOfflinePassword;
    this.rvContent = rvContent;
    this.tilAccountCreate = tilAccountCreate;
    this.tilPassword = tilPassword;
    this.tilPasswordNew = tilPasswordNew;
    this.tilPasswordNewCreate = tilPasswordNewCreate;
    this.tilRetypePassword = tilRetypePassword;
    this.tilRetypePasswordCreate = tilRetypePasswordCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceOfflineAccountEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceOfflineAccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, then added to parent only when attachToParent is true. A
    // null parent with true would fail in addView.
    View root = inflater.inflate(R.layout.activity_device_offline_account_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceOfflineAccountEditBinding bind(@NonNull View rootView) {
    int id;
    // The order of the steps only decides which id gets reported. The first missing one in this
    // sequence wins, because the break skips all later lookups.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = (AppCompatButton) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ll_offline_account;
      LinearLayout llOfflineAccount = (LinearLayout) rootView.findViewById(id);
      if (llOfflineAccount == null) {
        break missingId;
      }

      id = R.id.ll_offline_password;
      LinearLayout llOfflinePassword = (LinearLayout) rootView.findViewById(id);
      if (llOfflinePassword == null) {
        break missingId;
      }

      // The root is used directly, with no lookup or null check. The cast fails with
      // ClassCastException if the layout's top view is not a LinearLayout.
      LinearLayout rvContent = (LinearLayout) rootView;

      id = R.id.til_account_create;
      TextInputLayout tilAccountCreate = (TextInputLayout) rootView.findViewById(id);
      if (tilAccountCreate == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = (TextInputLayout) rootView.findViewById(id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.til_password_new;
      TextInputLayout tilPasswordNew = (TextInputLayout) rootView.findViewById(id);
      if (tilPasswordNew == null) {
        break missingId;
      }

      id = R.id.til_password_new_create;
      TextInputLayout tilPasswordNewCreate = (TextInputLayout) rootView.findViewById(id);
      if (tilPasswordNewCreate == null) {
        break missingId;
      }

      id = R.id.til_retype_password;
      TextInputLayout tilRetypePassword = (TextInputLayout) rootView.findViewById(id);
      if (tilRetypePassword == null) {
        break missingId;
      }

      id = R.id.til_retype_password_create;
      TextInputLayout tilRetypePasswordCreate = (TextInputLayout) rootView.findViewById(id);
      if (tilRetypePasswordCreate == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root is cast once more for the typed private rootView
      // field.
      return new ActivityDeviceOfflineAccountEditBinding((LinearLayout) rootView, btnConfirm,
          llOfflineAccount, llOfflinePassword, rvContent, tilAccountCreate, tilPassword,
          tilPasswordNew, tilPasswordNewCreate, tilRetypePassword, tilRetypePasswordCreate);
    }
    // The error is raised as a NullPointerException whose message includes the resource name of
    // the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
