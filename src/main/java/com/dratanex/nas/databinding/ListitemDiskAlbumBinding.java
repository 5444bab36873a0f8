/*
 * Factory methods for the listitem_disk_album binding, which adds no fields because the layout has
 * no id'd views. inflate builds the view and binding together, and bind attaches to a view
 * inflated before. Overloads lacking a component argument supply DataBindingUtil's default
 * component and forward to deprecated overloads, the only ones naming the layout id.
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
 * Binding of listitem_disk_album, which has no views with ids.
 */
public abstract class ListitemDiskAlbumBinding extends ViewDataBinding {
  /**
   * Forwards the count of observed fields to ViewDataBinding.
   */
  protected ListitemDiskAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListitemDiskAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemDiskAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_disk_album, root,
        attachToRoot, component);
  }

  @NonNull
  public static ListitemDiskAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemDiskAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached: the view gets no parent and its root layout attributes are not resolved.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_disk_album, null, false,
        component);
  }

  /**
   * view must be the root of listitem_disk_album.
   */
  public static ListitemDiskAlbumBinding bind(@NonNull View view) {
    // The default component is null unless the app has set one through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemDiskAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to ViewDataBinding's static three-argument bind; the cast narrows its result.
    return (ListitemDiskAlbumBinding)bind(component, view, R.layout.listitem_disk_album);
  }
}
