/*
 * Declares the typed view fields of one phone album grid cell and the factories that create them.
 * Every inflate and bind overload hands R.layout.listitem_select_local_album to the data binding
 * library, which returns a generated subclass. That subclass fills these final fields once, in the
 * constructor. The overloads without a component use DataBindingUtil's default one.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dratanex.nas.R;

/**
 * Typed fields for one cell of the phone album grid; ivBackup plays while the item is being backed
 * up.
 */
public abstract class ListitemSelectLocalAlbumBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final LottieAnimationView ivBackup;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivVideo;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ListitemSelectLocalAlbumBindingImpl passes 0.
   */
  protected ListitemSelectLocalAlbumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clItem, LottieAnimationView ivBackup,
      ImageView ivItem, ImageView ivSelect, ImageView ivVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.ivBackup = ivBackup;
    this.ivItem = ivItem;
    this.ivSelect = ivSelect;
    this.ivVideo = ivVideo;
  }

  /**
   * With root set and attachToRoot false, the layout's own layout params are resolved against
   * root, but the view is not added to it, which is left to the caller.
   */
  @NonNull
  public static ListitemSelectLocalAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemSelectLocalAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_select_local_album, root,
        attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout params written on the layout's root element are not
   * applied.
   */
  @NonNull
  public static ListitemSelectLocalAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemSelectLocalAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_select_local_album, null,
        false, component);
  }

  /**
   * view must be the root of listitem_select_local_album.
   */
  public static ListitemSelectLocalAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemSelectLocalAlbumBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListitemSelectLocalAlbumBinding)bind(component, view,
        R.layout.listitem_select_local_album);
  }
}
