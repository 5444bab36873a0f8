/*
 * Exposes the six views of listitem_search_common_item, a ConstraintLayout root with two images
 * and three texts, as final public fields. Callers inflate the layout, optionally into a parent,
 * or bind a view already inflated from it. Each overload lacking a component argument looks up
 * DataBindingUtil's default component and delegates to its deprecated twin, which hands this
 * layout id to ViewDataBinding. The constructor only forwards the component, root and local field
 * count, then stores the views.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

/**
 * Typed fields for one file or album search result.
 */
public abstract class ListitemSearchCommonItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  /**
   * Views arrive in slot order from the view mapping; the three TextViews share a type, so a
   * swapped argument would still compile.
   */
  protected ListitemSearchCommonItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clItem, ImageView ivIcon, ImageView ivSelect,
      TextView tvName, TextView tvSize, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ListitemSearchCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root at once; false leaves adding it to the caller, with
    // root then only giving layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemSearchCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_search_common_item, root,
        attachToRoot, component);
  }

  @NonNull
  public static ListitemSearchCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemSearchCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent, so the root's layout_ attributes have no container to
    // become layout parameters for.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_search_common_item, null,
        false, component);
  }

  /**
   * view must be the root of listitem_search_common_item.
   */
  public static ListitemSearchCommonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemSearchCommonItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // A cast is needed since the runtime's bind returns a plain ViewDataBinding.
    return (ListitemSearchCommonItemBinding)bind(component, view,
        R.layout.listitem_search_common_item);
  }
}
