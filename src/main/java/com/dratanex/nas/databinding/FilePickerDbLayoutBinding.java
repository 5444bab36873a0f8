/*
 * Declares the data binding base for the file_picker_db_layout layout, exposing the selectLayout
 * container and the uploadAll button. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.file_picker_db_layout, and each bind overload ends
 * in the base bind with that ID. The default DataBindingComponent is used where none is given.
 * FilePickerDbLayoutBindingImpl supplies the two views through the protected constructor.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

public abstract class FilePickerDbLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout selectLayout;

  @NonNull
  public final Button uploadAll;

  /**
   * The views are stored exactly as passed, so a caller must give the container first and the
   * button second.
   */
  protected FilePickerDbLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout selectLayout, Button uploadAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectLayout = selectLayout;
    this.uploadAll = uploadAll;
  }

  @NonNull
  public static FilePickerDbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This fills in the default component and defers to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FilePickerDbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the library, which performs the inflate and any
    // attachment itself.
    return ViewDataBinding.<FilePickerDbLayoutBinding>inflateInternal(inflater, R.layout.file_picker_db_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FilePickerDbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FilePickerDbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and no attachment.
    return ViewDataBinding.<FilePickerDbLayoutBinding>inflateInternal(inflater, R.layout.file_picker_db_layout, null, false, component);
  }

  public static FilePickerDbLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FilePickerDbLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class by layout ID, so the cast holds only for a view inflated
    // from file_picker_db_layout.
    return (FilePickerDbLayoutBinding)bind(component, view, R.layout.file_picker_db_layout);
  }
}
