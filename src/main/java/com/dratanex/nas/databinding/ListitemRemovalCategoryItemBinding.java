/*
 * Abstract binding for listitem_removal_category_item with a single public field, the TextView
 * tvName; the root is not exposed here. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and bind attaches to an already inflated view. The overloads
 * without a component argument forward DataBindingUtil.getDefaultComponent() to the deprecated
 * ones that take an Object.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

/**
 * Typed field for the header of a group of duplicate files.
 */
public abstract class ListitemRemovalCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * Receives tvName from the subclass, which takes it from slot 1 of its mapped array.
   */
  protected ListitemRemovalCategoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  /**
   * root may be null; then attachToRoot has nothing to attach to, and the view is returned without
   * a parent.
   */
  @NonNull
  public static ListitemRemovalCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemRemovalCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null component that is not a DataBindingComponent is rejected by the library.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_removal_category_item,
        root, attachToRoot, component);
  }

  @NonNull
  public static ListitemRemovalCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemRemovalCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached, with no LayoutParams from a
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_removal_category_item,
        null, false, component);
  }

  /**
   * view must be the root of listitem_removal_category_item.
   */
  public static ListitemRemovalCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemRemovalCategoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListitemRemovalCategoryItemBinding)bind(component, view,
        R.layout.listitem_removal_category_item);
  }
}
