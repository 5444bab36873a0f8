/*
 * Declares the typed fields of the date header row in the phone album grid and the ways to create
 * them. The inflate overloads hand R.layout.listitem_select_local_album_category to
 * ViewDataBinding.inflateInternal, and bind hands an existing view to the library. In both cases
 * the library returns a generated subclass, which sets clItem, tvSelect and tvTime through the
 * protected constructor.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

/**
 * Typed fields for the date header of the phone album grid, with its select link.
 */
public abstract class ListitemSelectLocalAlbumCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTime;

  /**
   * The three view fields are final and set only here, so a binding always points at the views it
   * was built with; _localFieldCount is passed straight to ViewDataBinding.
   */
  protected ListitemSelectLocalAlbumCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clItem, TextView tvSelect, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.tvSelect = tvSelect;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ListitemSelectLocalAlbumCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component as a plain Object. The other overloads pass
   * DataBindingUtil.getDefaultComponent(), which is null unless the app has set one.
   */
  @NonNull
  @Deprecated
  public static ListitemSelectLocalAlbumCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater,
        R.layout.listitem_select_local_album_category, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemSelectLocalAlbumCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemSelectLocalAlbumCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater,
        R.layout.listitem_select_local_album_category, null, false, component);
  }

  /**
   * view must be the root of listitem_select_local_album_category.
   */
  public static ListitemSelectLocalAlbumCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemSelectLocalAlbumCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here must be the one the view was inflated from; the result is cast to
    // this class.
    return (ListitemSelectLocalAlbumCategoryBinding)bind(component, view,
        R.layout.listitem_select_local_album_category);
  }
}
