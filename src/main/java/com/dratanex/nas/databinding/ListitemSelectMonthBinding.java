/*
 * Abstract data-binding holder for the listitem_select_month layout. It exposes the item
 * container, cover image, video image and two text views as final fields, and offers static
 * inflate and bind entry points. Both inflate paths end in ViewDataBinding.inflateInternal with
 * the listitem_select_month layout id. bind instead casts what the superclass bind returns for an
 * existing view. The concrete views come from a subclass that fills these fields through the
 * protected constructor.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.dratanex.nas.R;

public abstract class ListitemSelectMonthBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  /**
   * Takes views that a subclass has already looked up, and passes _localFieldCount unchanged to
   * the ViewDataBinding constructor.
   */
  protected ListitemSelectMonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItem, RoundedImageView ivCover, ImageView ivVideo, TextView tvCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.ivCover = ivCover;
    this.ivVideo = ivVideo;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @NonNull
  public static ListitemSelectMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, so a caller that needs a specific
    // component has to use the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ListitemSelectMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still supplies layout parameters to the inflated view, as
    // with LayoutInflater.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_select_month, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemSelectMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ListitemSelectMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view has no parent and gets no layout
    // parameters from one; the caller must add it to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_select_month, null, false, component);
  }

  public static ListitemSelectMonthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ListitemSelectMonthBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, and the cast holds only when the
    // view was inflated from listitem_select_month.
    return (ListitemSelectMonthBinding)bind(component, view, R.layout.listitem_select_month);
  }
}
