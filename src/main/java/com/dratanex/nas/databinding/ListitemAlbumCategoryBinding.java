/*
 * Gives typed access to an album group header from listitem_album_category, with its
 * ConstraintLayout clItem, the Group groupMore and the TextView tvLeft. Each inflate and bind
 * overload ends in ViewDataBinding with R.layout.listitem_album_category. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The protected constructor stores the three
 * views once.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

/**
 * Typed fields for an album group header; groupMore holds the views of its more link.
 */
public abstract class ListitemAlbumCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItem;

  /**
   * A Group draws nothing itself; setting its visibility applies to every view it references, so
   * the whole more link can be shown or hidden in one call.
   */
  @NonNull
  public final Group groupMore;

  @NonNull
  public final TextView tvLeft;

  /**
   * The three views arrive in the order clItem, groupMore, tvLeft and are stored without checks.
   */
  protected ListitemAlbumCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clItem, Group groupMore, TextView tvLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.groupMore = groupMore;
    this.tvLeft = tvLeft;
  }

  @NonNull
  public static ListitemAlbumCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemAlbumCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; the header is added to root only when attachToRoot is true, otherwise root
    // only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_album_category, root,
        attachToRoot, component);
  }

  @NonNull
  public static ListitemAlbumCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemAlbumCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller adds the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_album_category, null,
        false, component);
  }

  /**
   * view must be the root of listitem_album_category.
   */
  public static ListitemAlbumCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemAlbumCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from listitem_album_category.
    return (ListitemAlbumCategoryBinding)bind(component, view, R.layout.listitem_album_category);
  }
}
