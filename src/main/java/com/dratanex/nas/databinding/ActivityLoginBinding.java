/*
 * Holds typed references to the activity_login layout's views: three RelativeLayout rows, each
 * with its image, the tab LinearLayout and four text views. The same inflate and bind factories as
 * the other data-binding classes here take the layout id R.layout.activity_login. Overloads
 * without a component fill in DataBindingUtil's default component and route through
 * ViewDataBinding.inflateInternal or bind. The fields are final and set once by the protected
 * constructor, which a concrete subclass calls with views it has mapped.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivLoginLocal;

  @NonNull
  public final AppCompatImageView ivLoginQq;

  @NonNull
  public final AppCompatImageView ivLoginWeixin;

  @NonNull
  public final RelativeLayout rlLocal;

  @NonNull
  public final RelativeLayout rlQq;

  @NonNull
  public final RelativeLayout rlWeixin;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvOtherLoginTitle;

  @NonNull
  public final AppCompatTextView tvPwdTitle;

  @NonNull
  public final AppCompatTextView tvQuickTitle;

  /**
   * The view parameters are positional, and ActivityLoginBindingImpl fills them from its bindings
   * array: ivLoginLocal from slot 10 down to tvQuickTitle from slot 2. Reordering them without
   * changing the subclass would swap views or fail on a cast.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivLoginLocal, AppCompatImageView ivLoginQq, AppCompatImageView ivLoginWeixin,
      RelativeLayout rlLocal, RelativeLayout rlQq, RelativeLayout rlWeixin, LinearLayout tabLayout,
      AppCompatTextView tvAgreement, AppCompatTextView tvOtherLoginTitle,
      AppCompatTextView tvPwdTitle, AppCompatTextView tvQuickTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoginLocal = ivLoginLocal;
    this.ivLoginQq = ivLoginQq;
    this.ivLoginWeixin = ivLoginWeixin;
    this.rlLocal = rlLocal;
    this.rlQq = rlQq;
    this.rlWeixin = rlWeixin;
    this.tabLayout = tabLayout;
    this.tvAgreement = tvAgreement;
    this.tvOtherLoginTitle = tvOtherLoginTitle;
    this.tvPwdTitle = tvPwdTitle;
    this.tvQuickTitle = tvQuickTitle;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the result is added to root; with a null root the layout is returned
    // without layout params from a parent.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned view has no parent.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Attaches to an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_login, the layout id passed
    // to the lookup.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
