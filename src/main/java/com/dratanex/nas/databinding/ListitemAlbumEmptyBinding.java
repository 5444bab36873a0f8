/*
 * Declares typed, final references to three id'd views of listitem_album_empty and the factories
 * that inflate or bind that layout. The constructor fills the fields once from the arguments it is
 * given; the Impl supplies them from its mapped array. Factories without a component argument use
 * DataBindingUtil's default component and forward to the deprecated overloads, the only ones
 * naming the layout id.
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
 * Typed fields for the row shown when there are no albums, with its two create links.
 */
public abstract class ListitemAlbumEmptyBinding extends ViewDataBinding {
  /**
   * A child container at slot 1, not the row's root, which has no field here.
   */
  @NonNull
  public final ConstraintLayout clCreate;

  @NonNull
  public final TextView tvPersonalCreate;

  @NonNull
  public final TextView tvShareCreate;

  /**
   * The Impl passes mapped slots 1 to 3 positionally; the two TextViews share a type, so swapping
   * them would still compile.
   */
  protected ListitemAlbumEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCreate, TextView tvPersonalCreate, TextView tvShareCreate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCreate = clCreate;
    this.tvPersonalCreate = tvPersonalCreate;
    this.tvShareCreate = tvShareCreate;
  }

  @NonNull
  public static ListitemAlbumEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemAlbumEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_album_empty, root,
        attachToRoot, component);
  }

  @NonNull
  public static ListitemAlbumEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemAlbumEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: null parent and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_album_empty, null, false,
        component);
  }

  /**
   * view must be the root of listitem_album_empty.
   */
  public static ListitemAlbumEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemAlbumEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to ViewDataBinding's static three-argument bind; the cast narrows its result.
    return (ListitemAlbumEmptyBinding)bind(component, view, R.layout.listitem_album_empty);
  }
}
