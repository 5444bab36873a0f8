/*
 * Declares the data-binding view holder for R.layout.newhome_disk_item_dlna, with five child views
 * passed in by a subclass constructor. The static inflate and bind overloads all lead to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. They use the
 * default component from DataBindingUtil unless one is given, and cast the result to this type.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

public abstract class NewhomeDiskItemDlnaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView diskIcon;

  @NonNull
  public final TextView diskName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView spaceSize;

  /**
   * _localFieldCount is forwarded to ViewDataBinding unchanged; the five views are stored as
   * given.
   */
  protected NewhomeDiskItemDlnaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView diskIcon, TextView diskName, ProgressBar progressBar, ImageView selectIcon,
      TextView spaceSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.diskIcon = diskIcon;
    this.diskName = diskName;
    this.progressBar = progressBar;
    this.selectIcon = selectIcon;
    this.spaceSize = spaceSize;
  }

  @NonNull
  public static NewhomeDiskItemDlnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads supply DataBindingUtil.getDefaultComponent(), so callers need
    // not pass a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewhomeDiskItemDlnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewhomeDiskItemDlnaBinding>inflateInternal(inflater, R.layout.newhome_disk_item_dlna, root, attachToRoot, component);
  }

  @NonNull
  public static NewhomeDiskItemDlnaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewhomeDiskItemDlnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view is not attached.
    return ViewDataBinding.<NewhomeDiskItemDlnaBinding>inflateInternal(inflater, R.layout.newhome_disk_item_dlna, null, false, component);
  }

  @NonNull
  public static NewhomeDiskItemDlnaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewhomeDiskItemDlnaBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the static bind of ViewDataBinding with the layout id and casts the returned binding
    // to this type.
    return (NewhomeDiskItemDlnaBinding)bind(component, view, R.layout.newhome_disk_item_dlna);
  }
}
