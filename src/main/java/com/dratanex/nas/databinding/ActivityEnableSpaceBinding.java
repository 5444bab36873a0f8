/*
 * Maps the activity_enable_space layout onto ten typed fields under a LinearLayout root: a
 * checkbox, two EyeEditText fields, three ImageViews, a warning LinearLayout, a Button, a TitleBar
 * and a warning TextView. inflate inflates the layout and passes its root to bind. bind looks up
 * every view by ID in field order and builds the holder only after all ten are found. If any
 * lookup fails, nothing is constructed and a NullPointerException names the first missing ID.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.EyeEditText;

public final class ActivityEnableSpaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final EyeEditText editText;

  @NonNull
  public final EyeEditText editTextAgain;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final ImageView ivLine2;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPasswordWarning;

  private ActivityEnableSpaceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull EyeEditText editText,
      @NonNull EyeEditText editTextAgain, @NonNull ImageView ivLine1, @NonNull ImageView ivLine2,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llWarning, @NonNull Button loginButton,
      @NonNull TitleBar titleBar, @NonNull TextView tvPasswordWarning) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.editText = editText;
    this.editTextAgain = editTextAgain;
    this.ivLine1 = ivLine1;
    this.ivLine2 = ivLine2;
    this.ivLogo = ivLogo;
    this.llWarning = llWarning;
    this.loginButton = loginButton;
    this.titleBar = titleBar;
    this.tvPasswordWarning = tvPasswordWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnableSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnableSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater never adds the view. When attachToParent is true
    // the view is added by hand, which needs a non-null parent; in both cases parent supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_enable_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnableSpaceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. For example, with checkbox and both
    // edit texts present but iv_line1 absent, id is R.id.iv_line1 when the break lands below.
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = (AppCompatCheckBox) rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.editText;
      // The found view is cast to EyeEditText, so the ID must belong to that class. Otherwise this
      // throws ClassCastException before later views are checked.
      EyeEditText editText = (EyeEditText) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextAgain;
      EyeEditText editTextAgain = (EyeEditText) rootView.findViewById(id);
      if (editTextAgain == null) {
        break missingId;
      }

      // The ImageView IDs use underscores (iv_line1, iv_line2, iv_logo) while the fields are
      // camelCase. The mapping lives only in these lookups, so a renamed layout ID must be changed
      // here too.
      id = R.id.iv_line1;
      ImageView ivLine1 = (ImageView) rootView.findViewById(id);
      if (ivLine1 == null) {
        break missingId;
      }

      id = R.id.iv_line2;
      ImageView ivLine2 = (ImageView) rootView.findViewById(id);
      if (ivLine2 == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_warning;
      LinearLayout llWarning = (LinearLayout) rootView.findViewById(id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = (Button) rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_passwordWarning;
      TextView tvPasswordWarning = (TextView) rootView.findViewById(id);
      if (tvPasswordWarning == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, matching the return type of getRoot.
      return new ActivityEnableSpaceBinding((LinearLayout) rootView, checkbox, editText,
          editTextAgain, ivLine1, ivLine2, ivLogo, llWarning, loginButton, titleBar,
          tvPasswordWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
