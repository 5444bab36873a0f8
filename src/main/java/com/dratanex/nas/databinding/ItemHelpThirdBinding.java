/*
 * Inflates or binds the item_help_third layout and returns it typed as this binding. All overloads
 * end in ViewDataBinding with R.layout.item_help_third. The shorter overloads pass
 * DataBindingUtil.getDefaultComponent() as the component. No view fields exist here, so getRoot()
 * is the only way to reach the layout's views.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

/**
 * Binding of item_help_third, which has no views with ids.
 */
public abstract class ItemHelpThirdBinding extends ViewDataBinding {
  /**
   * The count is forwarded as given; ItemHelpThirdBindingImpl passes 0 since nothing is observed.
   */
  protected ItemHelpThirdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemHelpThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHelpThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; the view is added to root only when attachToRoot is true, otherwise root
    // only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_help_third, root, attachToRoot,
        component);
  }

  @NonNull
  public static ItemHelpThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHelpThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and left detached, so the caller must add the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_help_third, null, false,
        component);
  }

  /**
   * view must be the root of item_help_third.
   */
  public static ItemHelpThirdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHelpThirdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_help_third.
    return (ItemHelpThirdBinding)bind(component, view, R.layout.item_help_third);
  }
}
