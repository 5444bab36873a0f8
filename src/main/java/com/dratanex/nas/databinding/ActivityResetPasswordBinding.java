/*
 * Binds the reset password layout, a LinearLayout root, to typed fields: four text input layouts
 * for the phone number, SMS code, password and retyped password, a confirm button, and a text view
 * for sending the SMS code. inflate builds the tree and passes it to bind, which checks the six
 * ids in order. A missing view breaks out of the labeled block, and its saved id becomes the
 * exception message. The fields are final and set once in the private constructor, so every
 * instance comes from bind.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.dratanex.nas.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPhoneNum;

  @NonNull
  public final TextInputLayout tilRetypePassword;

  @NonNull
  public final TextInputLayout tilSmsCode;

  @NonNull
  public final AppCompatTextView tvSendSmsCode;

  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull TextInputLayout tilPassword,
      @NonNull TextInputLayout tilPhoneNum, @NonNull TextInputLayout tilRetypePassword,
      @NonNull TextInputLayout tilSmsCode, @NonNull AppCompatTextView tvSendSmsCode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tilPassword = tilPassword;
    this.tilPhoneNum = tilPhoneNum;
    this.tilRetypePassword = tilRetypePassword;
    this.tilSmsCode = tilSmsCode;
    this.tvSendSmsCode = tvSendSmsCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below attaches instead
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow this order: btn_confirm, til_password, til_phone_num, til_retype_password,
      // til_sms_code, tv_send_sms_code. With several views absent, only the first in this order is
      // named, since the break skips everything after it.
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.til_password;
      // findViewById casts to TextInputLayout at this assignment, so a different widget declared
      // under til_password throws ClassCastException rather than being reported as missing.
      TextInputLayout tilPassword = rootView.findViewById(id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.til_phone_num;
      TextInputLayout tilPhoneNum = rootView.findViewById(id);
      if (tilPhoneNum == null) {
        break missingId;
      }

      id = R.id.til_retype_password;
      TextInputLayout tilRetypePassword = rootView.findViewById(id);
      if (tilRetypePassword == null) {
        break missingId;
      }

      id = R.id.til_sms_code;
      TextInputLayout tilSmsCode = rootView.findViewById(id);
      if (tilSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_send_sms_code;
      // The last lookup; passing it guarantees that every field handed to the constructor is
      // non-null.
      AppCompatTextView tvSendSmsCode = rootView.findViewById(id);
      if (tvSendSmsCode == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, btnConfirm, tilPassword,
          tilPhoneNum, tilRetypePassword, tilSmsCode, tvSendSmsCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the full resource name of the missing view; an
    // unknown id fails earlier in getResourceName with Resources.NotFoundException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
