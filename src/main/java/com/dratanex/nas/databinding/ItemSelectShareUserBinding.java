/*
 * Exposes the logo, select and name views of the share user selection item as a data binding. The
 * layout declares no variables, so this class only offers the view fields and the factories. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_select_share_user; DataBindingUtil's default component is used when no component
 * is passed. ItemSelectShareUserBindingImpl does the view mapping.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

public abstract class ItemSelectShareUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  /**
   * _localFieldCount is the number of observable fields tracked; the Impl passes 0.
   */
  protected ItemSelectShareUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, ImageView ivSelect, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemSelectShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so the caller need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ItemSelectShareUserBinding>inflateInternal(inflater, R.layout.item_select_share_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectShareUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the result is detached and has no parent-derived layout params.
    return ViewDataBinding.<ItemSelectShareUserBinding>inflateInternal(inflater, R.layout.item_select_share_user, null, false, component);
  }

  public static ItemSelectShareUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectShareUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_select_share_user, or the binding looked up for it will not be
    // this type.
    return (ItemSelectShareUserBinding)bind(component, view, R.layout.item_select_share_user);
  }
}
