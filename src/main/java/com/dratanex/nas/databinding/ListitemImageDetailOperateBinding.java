/*
 * Abstract binding for listitem_image_detail_operate that exposes the root ConstraintLayout
 * clItem, an ImageView and a TextView as public final fields. Callers get it from one of the
 * inflate overloads, which inflate the layout via ViewDataBinding.inflateInternal, or from bind on
 * a view already inflated from that layout. The concrete subclass chosen by the library fills the
 * fields through the protected constructor.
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
 * Typed fields for one action of the photo viewer's bottom bar.
 */
public abstract class ListitemImageDetailOperateBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass shown
   * for this layout passes 0.
   */
  protected ListitemImageDetailOperateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clItem, ImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @NonNull
  public static ListitemImageDetailOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemImageDetailOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null component that is not a DataBindingComponent is rejected by the library.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_image_detail_operate, root,
        attachToRoot, component);
  }

  @NonNull
  public static ListitemImageDetailOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), since both end in inflateInternal with a null
    // parent, false and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemImageDetailOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_image_detail_operate, null,
        false, component);
  }

  /**
   * view must be the root of listitem_image_detail_operate.
   */
  public static ListitemImageDetailOperateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemImageDetailOperateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library resolves the binding class from the layout id passed here, which is why the cast
    // to this type holds.
    return (ListitemImageDetailOperateBinding)bind(component, view,
        R.layout.listitem_image_detail_operate);
  }
}
