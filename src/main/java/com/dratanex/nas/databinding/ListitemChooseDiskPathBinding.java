/*
 * Exposes the eight id'd views of listitem_choose_disk_path as final typed fields and provides the
 * inflate and bind factories for that layout. The constructor sets each field once from its
 * matching parameter, and the Impl supplies those from its mapped array, so callers can read them
 * as soon as inflate or bind returns. Factories without a component argument fill in
 * DataBindingUtil's default and forward to the deprecated overloads that carry the layout id.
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

/**
 * Typed fields for one disk row of the duplicate file scan, list_item_choose_disk with a select
 * mark. The root layout has no public field.
 */
public abstract class ListitemChooseDiskPathBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDiskFormat;

  /**
   * A child container at slot 2, separate from the root view.
   */
  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final ImageView ivDiskIcon;

  /**
   * Same type as ivDiskIcon, so only argument order tells the two apart.
   */
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDiskError;

  @NonNull
  public final TextView tvDiskName;

  @NonNull
  public final TextView tvSpaceSize;

  /**
   * The Impl passes slots 1 to 8 positionally; the two ImageViews and the three TextViews share
   * types, so a reordering among them compiles and silently puts views in the wrong fields.
   */
  protected ListitemChooseDiskPathBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDiskFormat, ConstraintLayout clBase, ImageView ivDiskIcon,
      ImageView ivSelect, ProgressBar progressBar, TextView tvDiskError, TextView tvDiskName,
      TextView tvSpaceSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDiskFormat = btnDiskFormat;
    this.clBase = clBase;
    this.ivDiskIcon = ivDiskIcon;
    this.ivSelect = ivSelect;
    this.progressBar = progressBar;
    this.tvDiskError = tvDiskError;
    this.tvDiskName = tvDiskName;
    this.tvSpaceSize = tvSpaceSize;
  }

  @NonNull
  public static ListitemChooseDiskPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemChooseDiskPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_choose_disk_path, root,
        attachToRoot, component);
  }

  @NonNull
  public static ListitemChooseDiskPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemChooseDiskPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the view comes back detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_choose_disk_path, null,
        false, component);
  }

  /**
   * view must be the root of listitem_choose_disk_path.
   */
  public static ListitemChooseDiskPathBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemChooseDiskPathBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast of the base class result from ViewDataBinding's static bind.
    return (ListitemChooseDiskPathBinding)bind(component, view, R.layout.listitem_choose_disk_path);
  }
}
