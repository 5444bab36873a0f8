/*
 * Collects the views of the fragment_quick_login layout into typed final fields so callers need no
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up five child ids in a fixed order and builds the instance only when all five are found.
 * Otherwise it throws, naming the first id that was absent. The root must be a ConstraintLayout
 * because bind casts it.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class FragmentQuickLoginBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; each public field below is a view found by id within
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final RelativeLayout clPhone;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final ImageButton ivClearInput;

  @NonNull
  public final AppCompatTextView tvPhoneHint;

  private FragmentQuickLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull RelativeLayout clPhone,
      @NonNull AppCompatEditText etPhone, @NonNull ImageButton ivClearInput,
      @NonNull AppCompatTextView tvPhoneHint) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clPhone = clPhone;
    this.etPhone = etPhone;
    this.ivClearInput = ivClearInput;
    this.tvPhoneHint = tvPhoneHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the right type;
    // attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_quick_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cl_phone;
      RelativeLayout clPhone = rootView.findViewById(id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_clear_input;
      ImageButton ivClearInput = rootView.findViewById(id);
      if (ivClearInput == null) {
        break missingId;
      }

      id = R.id.tv_phone_hint;
      AppCompatTextView tvPhoneHint = rootView.findViewById(id);
      if (tvPhoneHint == null) {
        break missingId;
      }

      return new FragmentQuickLoginBinding((ConstraintLayout) rootView, btnLogin, clPhone, etPhone,
          ivClearInput, tvPhoneHint);
    }
    // Reached only through a break, with id left at the lookup that failed; for example, if
    // btn_login is found but cl_phone is not, the message names cl_phone and the later ids go
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
