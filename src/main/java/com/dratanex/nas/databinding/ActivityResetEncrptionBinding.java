/*
 * Binds the reset encryption layout, a LinearLayout root, to typed fields: a checkbox, a password
 * entry field, a logo image, a warning container, a button and a TitleBar. inflate creates the
 * tree and hands it to bind, which checks the six ids in a fixed order and throws a
 * NullPointerException that names the first missing one.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivityResetEncrptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TitleBar titleBar;

  private ActivityResetEncrptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull EditText editText, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llWarning, @NonNull Button loginButton, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.editText = editText;
    this.ivLogo = ivLogo;
    this.llWarning = llWarning;
    this.loginButton = loginButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetEncrptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetEncrptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_reset_encrption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetEncrptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checkbox id constant comes from the com.lzy.okgo R class, so the checkbox in this
      // layout must carry that id; if it is absent, the later views are never searched.
      id = com.lzy.okgo.R.id.checkbox;
      AppCompatCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      // The field name differs from the id: editText is looked up under et_password, so renaming
      // that id in the layout means changing this constant, not the field.
      id = R.id.et_password;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_warning;
      LinearLayout llWarning = rootView.findViewById(id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.id.loginButton;
      // findViewById casts to the variable's type, so a widget of another type under this id
      // throws ClassCastException instead of breaking out.
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityResetEncrptionBinding((LinearLayout) rootView, checkbox, editText, ivLogo,
          llWarning, loginButton, titleBar);
    }
    // getResourceName gives the full resource name for the message, or throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
