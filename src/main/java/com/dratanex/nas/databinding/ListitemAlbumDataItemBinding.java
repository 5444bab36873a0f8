/*
 * Factory methods for the listitem_album_data_item binding: inflate creates the view and binding
 * in one step, with or without a parent, and bind wraps a view already inflated from that layout.
 * The overloads without a component argument fetch DataBindingUtil's default component and
 * delegate to their deprecated twins, which alone pass the layout id to ViewDataBinding. No view
 * fields are declared, so the layout is reached through getRoot.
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
 * Binding of listitem_album_data_item, which has no views with ids.
 */
public abstract class ListitemAlbumDataItemBinding extends ViewDataBinding {
  protected ListitemAlbumDataItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListitemAlbumDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemAlbumDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_album_data_item, root,
        attachToRoot, component);
  }

  @NonNull
  public static ListitemAlbumDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemAlbumDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflater cannot resolve the root's layout attributes, so the caller
    // supplies layout params when adding the view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_album_data_item, null,
        false, component);
  }

  /**
   * view must be the root of listitem_album_data_item.
   */
  public static ListitemAlbumDataItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemAlbumDataItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument call resolves to ViewDataBinding's static bind, not to an overload here;
    // its result is cast to this type.
    return (ListitemAlbumDataItemBinding)bind(component, view, R.layout.listitem_album_data_item);
  }
}
