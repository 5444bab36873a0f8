/*
 * Declares typed fields for the views of activity_set_password on top of the data-binding base
 * class. A concrete subclass fills them from the views it maps. The static inflate and bind
 * methods pass this layout's id to ViewDataBinding helpers. The overloads without a component use
 * DataBindingUtil's default component. customTitleBar is a binding of an included layout; the rest
 * are widgets.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;
import com.dratanex.nas.widget.EyeEditText;

public abstract class ActivitySetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout clHintOne;

  @NonNull
  public final ConstraintLayout clHintTwo;

  /**
   * A binding object rather than a View; the title bar's own children are reached through it.
   */
  @NonNull
  public final CustomTitleBarBinding customTitleBar;

  @NonNull
  public final EyeEditText edtPassword;

  @NonNull
  public final ImageButton ivClearInputPw;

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
  public final TextView tvLine;

  @NonNull
  public final AppCompatTextView tvPhoneHint;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The subclass passes its mapped views in exactly this parameter order, so adding or reordering
   * fields means changing both constructors together.
   */
  protected ActivitySetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnConfirm, ConstraintLayout clHintOne, ConstraintLayout clHintTwo,
      CustomTitleBarBinding customTitleBar, EyeEditText edtPassword, ImageButton ivClearInputPw,
      ImageView ivHintOne, ImageView ivHintTwo, LinearLayout llPassword, TextView tvHintOne,
      TextView tvHintTwo, TextView tvLine, AppCompatTextView tvPhoneHint,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.clHintOne = clHintOne;
    this.clHintTwo = clHintTwo;
    this.customTitleBar = customTitleBar;
    this.edtPassword = edtPassword;
    this.ivClearInputPw = ivClearInputPw;
    this.ivHintOne = ivHintOne;
    this.ivHintTwo = ivHintTwo;
    this.llPassword = llPassword;
    this.tvHintOne = tvHintOne;
    this.tvHintTwo = tvHintTwo;
    this.tvLine = tvLine;
    this.tvPhoneHint = tvPhoneHint;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers don't need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only types the result; the layout id tells the helper which layout to
    // inflate.
    return ViewDataBinding.<ActivitySetPasswordBinding>inflateInternal(inflater, R.layout.activity_set_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySetPasswordBinding>inflateInternal(inflater, R.layout.activity_set_password, null, false, component);
  }

  public static ActivitySetPasswordBinding bind(@NonNull View view) {
    // Uses the default component. The view should come from activity_set_password.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_set_password.
    return (ActivitySetPasswordBinding)bind(component, view, R.layout.activity_set_password);
  }
}
