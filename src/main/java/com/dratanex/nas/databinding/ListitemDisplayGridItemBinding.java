/*
 * Abstract binding for listitem_display_grid_item that exposes the root ConstraintLayout and seven
 * child views as public final fields. The static inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. In both cases
 * the library picks the concrete subclass, which fills the fields through the protected
 * constructor. Overloads without a component argument pass DataBindingUtil.getDefaultComponent(),
 * so any default set there is applied.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

/**
 * Typed fields for one cell of the file grids. The root, clFile, is laid out by a
 * GridLayoutManager.
 */
public abstract class ListitemDisplayGridItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFile;

  @NonNull
  public final ImageButton ibSelect;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconThumb;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * The subclass calls this with views pulled from its mapped binding array. The argument order
   * has to match the order in which it casts its slots: four ImageViews and two TextViews share a
   * type, so a swap would compile but put a view in the wrong field.
   */
  protected ListitemDisplayGridItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clFile, ImageButton ibSelect, ImageView ivCollect,
      ImageView ivIcon, ImageView ivIconThumb, ImageView ivVideo, TextView tvName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFile = clFile;
    this.ibSelect = ibSelect;
    this.ivCollect = ivCollect;
    this.ivIcon = ivIcon;
    this.ivIconThumb = ivIconThumb;
    this.ivVideo = ivVideo;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * With attachToRoot true, the new view is added to root; with false, root, if given, only lends
   * layout params.
   */
  @NonNull
  public static ListitemDisplayGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null component that is not a DataBindingComponent is rejected by the library; null is
   * accepted.
   */
  @NonNull
  @Deprecated
  public static ListitemDisplayGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_display_grid_item, root,
        attachToRoot, component);
  }

  /**
   * Passes no parent, so the root's layout_width and layout_height yield no LayoutParams until the
   * view is added somewhere.
   */
  @NonNull
  public static ListitemDisplayGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemDisplayGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_display_grid_item, null,
        false, component);
  }

  /**
   * view must be the root of listitem_display_grid_item.
   */
  public static ListitemDisplayGridItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemDisplayGridItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library picks the binding class from the layout id passed here, which is what lets this
    // cast hold.
    return (ListitemDisplayGridItemBinding)bind(component, view,
        R.layout.listitem_display_grid_item);
  }
}
