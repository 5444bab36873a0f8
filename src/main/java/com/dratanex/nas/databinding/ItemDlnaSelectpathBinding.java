/*
 * Declares the typed views of one list row, two ImageViews and a TextView, with static ways to
 * create the binding. The inflate overloads go through the data binding library's inflateInternal
 * and the bind overloads through its bind. Those without a component fill in DataBindingUtil's
 * default. The generated subclass finds the three views and hands them to the constructor.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

/**
 * Typed fields for one row of the DLNA shared folder list.
 */
public abstract class ItemDlnaSelectpathBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView selectTag;

  /**
   * Receives the views the subclass found in slots 1 to 3 of its mapped array.
   */
  protected ItemDlnaSelectpathBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fileIcon, TextView fileName, ImageView selectTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.selectTag = selectTag;
  }

  @NonNull
  public static ItemDlnaSelectpathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the row's parent with attachToRoot false gives the root layout params from that
    // parent without adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDlnaSelectpathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_dlna_selectpath, root,
        attachToRoot, component);
  }

  @NonNull
  public static ItemDlnaSelectpathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDlnaSelectpathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not turned into parent layout params at
    // inflate time.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_dlna_selectpath, null, false,
        component);
  }

  /**
   * view must be the root of item_dlna_selectpath.
   */
  public static ItemDlnaSelectpathBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDlnaSelectpathBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's ViewDataBinding result to this type.
    return (ItemDlnaSelectpathBinding)bind(component, view, R.layout.item_dlna_selectpath);
  }
}
