/*
 * Binds the fragment_verification_code layout, a ConstraintLayout root holding three
 * AppCompatTextViews and a VerCodeEditText. inflate builds the tree and passes it to bind. bind
 * finds tv_phone_hint, tv_sms_hint, tv_title and vet_sms in that order. The first absent ID stops
 * the lookups and is reported in a NullPointerException, so a returned binding always has all four
 * fields.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.widget.verification.VerCodeEditText;

public final class FragmentVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvPhoneHint;

  @NonNull
  public final AppCompatTextView tvSmsHint;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final VerCodeEditText vetSms;

  private FragmentVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvPhoneHint, @NonNull AppCompatTextView tvSmsHint,
      @NonNull AppCompatTextView tvTitle, @NonNull VerCodeEditText vetSms) {
    this.rootView = rootView;
    this.tvPhoneHint = tvPhoneHint;
    this.tvSmsHint = tvSmsHint;
    this.tvTitle = tvTitle;
    this.vetSms = vetSms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, bind receives the layout's own ConstraintLayout root. Attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_phone_hint;
      // A view with this ID that is not an AppCompatTextView throws ClassCastException here rather
      // than the missing-view error.
      AppCompatTextView tvPhoneHint = (AppCompatTextView) rootView.findViewById(id);
      if (tvPhoneHint == null) {
        break missingId;
      }

      id = R.id.tv_sms_hint;
      AppCompatTextView tvSmsHint = (AppCompatTextView) rootView.findViewById(id);
      if (tvSmsHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vet_sms;
      // vet_sms must be a VerCodeEditText; a view of any other class with this ID fails the cast.
      VerCodeEditText vetSms = (VerCodeEditText) rootView.findViewById(id);
      if (vetSms == null) {
        break missingId;
      }

      return new FragmentVerificationCodeBinding((ConstraintLayout) rootView, tvPhoneHint,
          tvSmsHint, tvTitle, vetSms);
    }
    // id still holds the last assigned ID, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
