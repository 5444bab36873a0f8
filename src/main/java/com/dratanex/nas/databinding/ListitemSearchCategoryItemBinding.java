/*
 * Holds the two text views of listitem_search_category_item and the static ways to get them,
 * either by inflating the layout or by binding a view already inflated from it. Each overload
 * without a component argument fetches DataBindingUtil's default component and forwards to its
 * deprecated twin. That twin passes this layout's resource id into ViewDataBinding, and the
 * runtime builds the binding and fills the fields through the constructor.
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
 * Typed fields for the header of a group of search results, with its more link.
 */
public abstract class ListitemSearchCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  protected ListitemSearchCategoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvLeft, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @NonNull
  public static ListitemSearchCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemSearchCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic, so its result takes this class as its type without a cast.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_search_category_item, root,
        attachToRoot, component);
  }

  @NonNull
  public static ListitemSearchCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemSearchCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout's root layout_ attributes are not turned into layout
    // parameters here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_search_category_item, null,
        false, component);
  }

  /**
   * view must be the root of listitem_search_category_item.
   */
  public static ListitemSearchCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemSearchCategoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime's bind returns a plain ViewDataBinding, which is why the cast is needed.
    return (ListitemSearchCategoryItemBinding)bind(component, view,
        R.layout.listitem_search_category_item);
  }
}
