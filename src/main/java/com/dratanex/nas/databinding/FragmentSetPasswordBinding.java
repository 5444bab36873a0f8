/*
 * Collects eleven child views of the fragment_set_password layout into final fields, among them a
 * password field of the app's EyeEditText type. Either inflate overload leads into bind. bind must
 * find every id under the given root before it calls the private constructor, so any instance
 * holds non-null references in all fields. The first id not found ends the scan and becomes part
 * of a NullPointerException message, and the root is cast to ConstraintLayout.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.nas.widget.EyeEditText;

public final class FragmentSetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  /**
   * Same ConstraintLayout type as the root but a separate view, found under its own id
   * cl_hint_one; clHintTwo likewise uses cl_hint_two.
   */
  @NonNull
  public final ConstraintLayout clHintOne;

  @NonNull
  public final ConstraintLayout clHintTwo;

  /**
   * Typed as the app's EyeEditText, so the view under edt_password has to be that class or a
   * subclass of it.
   */
  @NonNull
  public final EyeEditText edtPassword;

  @NonNull
  public final ImageView ivHintOne;

  @NonNull
  public final ImageView ivHintTwo;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final TextView tvHintOne;

  @NonNull
  public final TextView tvHintTwo;

  @NonNull
  public final AppCompatTextView tvPhoneHint;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private FragmentSetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull ConstraintLayout clHintOne,
      @NonNull ConstraintLayout clHintTwo, @NonNull EyeEditText edtPassword,
      @NonNull ImageView ivHintOne, @NonNull ImageView ivHintTwo, @NonNull LinearLayout llPassword,
      @NonNull TextView tvHintOne, @NonNull TextView tvHintTwo,
      @NonNull AppCompatTextView tvPhoneHint, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clHintOne = clHintOne;
    this.clHintTwo = clHintTwo;
    this.edtPassword = edtPassword;
    this.ivHintOne = ivHintOne;
    this.ivHintTwo = ivHintTwo;
    this.llPassword = llPassword;
    this.tvHintOne = tvHintOne;
    this.tvHintTwo = tvHintTwo;
    this.tvPhoneHint = tvPhoneHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent to take layout params from, and
    // nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately attaches the view just as inflating with true
    // would, but keeps the inflated root as the return value, not the parent that attaching would
    // return.
    View root = inflater.inflate(R.layout.fragment_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cl_hint_one;
      ConstraintLayout clHintOne = rootView.findViewById(id);
      if (clHintOne == null) {
        break missingId;
      }

      id = R.id.cl_hint_two;
      ConstraintLayout clHintTwo = rootView.findViewById(id);
      if (clHintTwo == null) {
        break missingId;
      }

      id = R.id.edt_password;
      // findViewById casts to the variable's type, so a view with this id that is not an
      // EyeEditText throws ClassCastException here and never reaches the null check.
      EyeEditText edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.iv_hint_one;
      ImageView ivHintOne = rootView.findViewById(id);
      if (ivHintOne == null) {
        break missingId;
      }

      id = R.id.iv_hint_two;
      ImageView ivHintTwo = rootView.findViewById(id);
      if (ivHintTwo == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = rootView.findViewById(id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.tv_hint_one;
      TextView tvHintOne = rootView.findViewById(id);
      if (tvHintOne == null) {
        break missingId;
      }

      id = R.id.tv_hint_two;
      TextView tvHintTwo = rootView.findViewById(id);
      if (tvHintTwo == null) {
        break missingId;
      }

      id = R.id.tv_phone_hint;
      AppCompatTextView tvPhoneHint = rootView.findViewById(id);
      if (tvPhoneHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentSetPasswordBinding((ConstraintLayout) rootView, btnLogin, clHintOne,
          clHintTwo, edtPassword, ivHintOne, ivHintTwo, llPassword, tvHintOne, tvHintTwo,
          tvPhoneHint, tvTitle);
    }
    // Only a break out of the labeled block gets here, and id still holds the last id tried; for
    // example it is tv_hint_one if the seven earlier lookups succeeded and that one returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
