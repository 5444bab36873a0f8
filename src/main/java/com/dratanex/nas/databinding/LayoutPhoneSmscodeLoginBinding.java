/*
 * Binds the layout_phone_smscode_login layout to a button, two ClearEditText fields, a text view
 * and its LinearLayout root. Both inflate overloads build the tree and pass it to bind. bind
 * resolves the four children by id in declaration order and treats the root as the container
 * field. Every field is set once in the private constructor, so a binding always holds a complete
 * set.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.widget.ClearEditText;

public final class LayoutPhoneSmscodeLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLoginLoginTypeSms;

  @NonNull
  public final ClearEditText edtPasswordLoginTypeSms;

  @NonNull
  public final ClearEditText edtUsernameLoginTypeSms;

  @NonNull
  public final LinearLayout llLoginTypePhoneSmscode;

  @NonNull
  public final TextView tvPhonePwdLogin;

  /**
   * The root appears twice, as rootView and as llLoginTypePhoneSmscode; both fields refer to the
   * same LinearLayout.
   */
  private LayoutPhoneSmscodeLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLoginLoginTypeSms,
      @NonNull ClearEditText edtPasswordLoginTypeSms,
      @NonNull ClearEditText edtUsernameLoginTypeSms,
      @NonNull LinearLayout llLoginTypePhoneSmscode, @NonNull TextView tvPhonePwdLogin) {
    this.rootView = rootView;
    this.btnLoginLoginTypeSms = btnLoginLoginTypeSms;
    this.edtPasswordLoginTypeSms = edtPasswordLoginTypeSms;
    this.edtUsernameLoginTypeSms = edtUsernameLoginTypeSms;
    this.llLoginTypePhoneSmscode = llLoginTypePhoneSmscode;
    this.tvPhonePwdLogin = tvPhonePwdLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneSmscodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneSmscodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create suitable layout params; with attachToParent true, it must
    // be non-null for addView below.
    View root = inflater.inflate(R.layout.layout_phone_smscode_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneSmscodeLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run button, password field, username field, then tv_phone_pwd_login; the first
      // null result ends the search.
      id = R.id.btn_login_login_type_sms;
      AppCompatButton btnLoginLoginTypeSms = rootView.findViewById(id);
      if (btnLoginLoginTypeSms == null) {
        break missingId;
      }

      id = R.id.edt_password_login_type_sms;
      ClearEditText edtPasswordLoginTypeSms = rootView.findViewById(id);
      if (edtPasswordLoginTypeSms == null) {
        break missingId;
      }

      id = R.id.edt_username_login_type_sms;
      ClearEditText edtUsernameLoginTypeSms = rootView.findViewById(id);
      if (edtUsernameLoginTypeSms == null) {
        break missingId;
      }

      // This field is the root itself, taken by cast rather than lookup, so it cannot be missing
      // and leaves id unchanged; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llLoginTypePhoneSmscode = (LinearLayout) rootView;

      id = R.id.tv_phone_pwd_login;
      TextView tvPhonePwdLogin = rootView.findViewById(id);
      if (tvPhonePwdLogin == null) {
        break missingId;
      }

      return new LayoutPhoneSmscodeLoginBinding((LinearLayout) rootView, btnLoginLoginTypeSms,
          edtPasswordLoginTypeSms, edtUsernameLoginTypeSms, llLoginTypePhoneSmscode,
          tvPhonePwdLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, for example tv_phone_pwd_login, by its full
    // package:type/entry resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
