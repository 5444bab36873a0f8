/*
 * Declares the typed fields and factory methods for the USB help screen's data-binding class,
 * which holds a RecyclerView and a TitleBar; being abstract, it relies on a concrete subclass to
 * supply the bound views. Each inflate and bind overload either fills in the default component
 * from DataBindingUtil or takes one explicitly. Inflation, view mapping and instance creation are
 * left to ViewDataBinding's inflateInternal and bind, called with this layout's ID.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public abstract class ActivityUsbHelpBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * _localFieldCount is passed through to ViewDataBinding as the number of observable local fields
   * the base class should track.
   */
  protected ActivityUsbHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityUsbHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsbHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Delegates to inflateInternal with this layout's resource ID and attachToParent as given, so
    // here the attach step happens inside the library rather than through an explicit addView.
    return ViewDataBinding.<ActivityUsbHelpBinding>inflateInternal(inflater, R.layout.activity_usb_help, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityUsbHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUsbHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUsbHelpBinding>inflateInternal(inflater, R.layout.activity_usb_help, null, false, component);
  }

  public static ActivityUsbHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUsbHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view through the library using this layout's ID; the result comes
    // back as a ViewDataBinding and is narrowed by the cast.
    return (ActivityUsbHelpBinding)bind(component, view, R.layout.activity_usb_help);
  }
}
