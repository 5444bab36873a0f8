/*
 * Declares the typed views of the disk-choice list item: disk icon, name, error text, a format
 * button, space size text and a progress bar inside clBase. The static inflate and bind methods
 * forward to ViewDataBinding with the layout id list_item_choose_disk. Overloads that omit a
 * component use DataBindingUtil.getDefaultComponent(), and the library builds the concrete
 * subclass registered for that layout. No bindable variables are declared, so callers set view
 * state directly through these fields.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

public abstract class ListItemChooseDiskBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDiskFormat;

  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final ImageView ivDiskIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDiskError;

  @NonNull
  public final TextView tvDiskName;

  @NonNull
  public final TextView tvSpaceSize;

  /**
   * The concrete subclass passes 0 for _localFieldCount and supplies each view from its bindings
   * array.
   */
  protected ListItemChooseDiskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDiskFormat, ConstraintLayout clBase, ImageView ivDiskIcon, ProgressBar progressBar,
      TextView tvDiskError, TextView tvDiskName, TextView tvSpaceSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDiskFormat = btnDiskFormat;
    this.clBase = clBase;
    this.ivDiskIcon = ivDiskIcon;
    this.progressBar = progressBar;
    this.tvDiskError = tvDiskError;
    this.tvDiskName = tvDiskName;
    this.tvSpaceSize = tvSpaceSize;
  }

  @NonNull
  public static ListItemChooseDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the item is added to root. Either way, the result wraps the
    // item views rather than root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChooseDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and produces the binding for it in one step, so the
    // caller never sees an unbound view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_choose_disk, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChooseDiskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item view stays detached until a caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChooseDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_choose_disk, null, false, component);
  }

  /**
   * view must already be inflated from list_item_choose_disk, because the layout id passed on
   * selects the binding class.
   */
  public static ListItemChooseDiskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemChooseDiskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the library maps this layout id to a subclass of this type.
    return (ListItemChooseDiskBinding)bind(component, view, R.layout.list_item_choose_disk);
  }
}
