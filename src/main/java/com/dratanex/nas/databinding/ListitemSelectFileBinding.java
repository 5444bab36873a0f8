/*
 * Exposes the seven views of listitem_select_file, the clFile root with three images and three
 * texts, as final public fields set once by the constructor. A row is obtained by inflating the
 * layout or by binding a view already inflated from it. Overloads without a component argument
 * read DataBindingUtil's default component and forward to deprecated twins, which give this layout
 * id to ViewDataBinding so its runtime builds the binding.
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
 * Typed fields for one file row of the NAS album chooser.
 */
public abstract class ListitemSelectFileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFile;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  /**
   * Views come in the mapping's slot order; the three ImageViews share a type, as do the three
   * TextViews, so a swapped pair would still compile.
   */
  protected ListitemSelectFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFile, ImageView ivCollect, ImageView ivIcon, ImageView ivSelect,
      TextView tvName, TextView tvSize, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFile = clFile;
    this.ivCollect = ivCollect;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ListitemSelectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false makes root only a source of layout parameters, leaving the caller to add
    // the row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemSelectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_select_file, root,
        attachToRoot, component);
  }

  @NonNull
  public static ListitemSelectFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemSelectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent drops the row's root layout_ attributes, as no layout parameters can be built
    // from them.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_select_file, null, false,
        component);
  }

  /**
   * view must be the root of listitem_select_file.
   */
  public static ListitemSelectFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemSelectFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the plain ViewDataBinding from the runtime's bind to this type.
    return (ListitemSelectFileBinding)bind(component, view, R.layout.listitem_select_file);
  }
}
