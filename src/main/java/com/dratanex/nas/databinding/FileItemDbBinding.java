/*
 * Declares typed view fields for the file_item_db layout on top of the data binding base class,
 * plus static entry points that create a binding from a new or existing view. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.file_item_db, and every bind
 * overload ends in the base bind with that layout ID. Where no component is given,
 * DataBindingUtil.getDefaultComponent() is used. The views themselves arrive through the protected
 * constructor, which FileItemDbBindingImpl calls.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

public abstract class FileItemDbBinding extends ViewDataBinding {
  @NonNull
  public final TextView fileAlis;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView fileTime;

  @NonNull
  public final ImageButton selectTag;

  /**
   * _localFieldCount goes to the base class as the number of observable local fields to track. The
   * view arguments are stored exactly as the caller passes them, so their order must match the
   * parameter list.
   */
  protected FileItemDbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fileAlis, ImageView fileIcon, TextView fileName, TextView fileSize,
      TextView fileTime, ImageButton selectTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileAlis = fileAlis;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.fileTime = fileTime;
    this.selectTag = selectTag;
  }

  @NonNull
  public static FileItemDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the same as the deprecated overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FileItemDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes here, attachToRoot goes straight to the library, which
    // inflates under root and attaches the result when asked.
    return ViewDataBinding.<FileItemDbBinding>inflateInternal(inflater, R.layout.file_item_db, root, attachToRoot, component);
  }

  @NonNull
  public static FileItemDbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FileItemDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and no attachment, so the root starts without container layout
    // params.
    return ViewDataBinding.<FileItemDbBinding>inflateInternal(inflater, R.layout.file_item_db, null, false, component);
  }

  public static FileItemDbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FileItemDbBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class by layout ID, so this cast holds only when the view's
    // tree came from file_item_db.
    return (FileItemDbBinding)bind(component, view, R.layout.file_item_db);
  }
}
