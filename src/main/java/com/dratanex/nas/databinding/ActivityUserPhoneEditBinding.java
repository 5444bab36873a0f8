/*
 * Binds the phone edit screen's layout, giving typed access to a confirm button, two
 * TextInputLayout fields and a text view. inflate inflates the layout without attaching it,
 * optionally adds it to the parent, and hands the root to bind. bind resolves each child in turn
 * and throws a NullPointerException naming the first ID it cannot find. Otherwise it returns an
 * instance whose fields are final. The root must be a LinearLayout, since bind casts it.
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

public final class ActivityUserPhoneEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * These fields hold the TextInputLayout wrappers, not the edit fields themselves. The entered
   * text is reached through getEditText(), which returns null if the wrapper holds no EditText
   * child.
   */
  @NonNull
  public final TextInputLayout tilPhoneNum;

  @NonNull
  public final TextInputLayout tilSmsCode;

  @NonNull
  public final AppCompatTextView tvSendSmsCode;

  private ActivityUserPhoneEditBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull TextInputLayout tilPhoneNum,
      @NonNull TextInputLayout tilSmsCode, @NonNull AppCompatTextView tvSendSmsCode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tilPhoneNum = tilPhoneNum;
    this.tilSmsCode = tilSmsCode;
    this.tvSendSmsCode = tvSendSmsCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPhoneEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPhoneEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent. When attaching is
    // requested, parent must not be null.
    View root = inflater.inflate(R.layout.activity_user_phone_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPhoneEditBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Order matters only for reporting: btnConfirm is checked first, so a layout missing both
    // btnConfirm and tv_send_sms_code reports btnConfirm.
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.til_phone_num;
      TextInputLayout tilPhoneNum = rootView.findViewById(id);
      if (tilPhoneNum == null) {
        break missingId;
      }

      id = R.id.til_sms_code;
      TextInputLayout tilSmsCode = rootView.findViewById(id);
      if (tilSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_send_sms_code;
      AppCompatTextView tvSendSmsCode = rootView.findViewById(id);
      if (tvSendSmsCode == null) {
        break missingId;
      }

      return new ActivityUserPhoneEditBinding((LinearLayout) rootView, btnConfirm, tilPhoneNum,
          tilSmsCode, tvSendSmsCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
