/*
 * Declares the data-binding base type for the fragment_network_disk_upload layout, exposing its
 * MagicIndicator and ViewPager as fields. Every static factory ends in ViewDataBinding's
 * inflateInternal or bind, called with this layout's resource id. The overloads without a
 * component fill in DataBindingUtil's default component. Instances are subclasses, such as
 * FragmentNetworkDiskUploadBindingImpl, that pass the located views into this constructor.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dratanex.nas.R;
import com.dratanex.widget.magicindicator.MagicIndicator;

public abstract class FragmentNetworkDiskUploadBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator miTab;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Subclasses pass in views they have already located. _bindingComponent and _localFieldCount go
   * unchanged to ViewDataBinding.
   */
  protected FragmentNetworkDiskUploadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MagicIndicator miTab, ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.miTab = miTab;
    this.vpContent = vpContent;
  }

  @NonNull
  public static FragmentNetworkDiskUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNetworkDiskUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged together with this layout's id, and the
    // explicit type argument makes the result come back as this binding type.
    return ViewDataBinding.<FragmentNetworkDiskUploadBinding>inflateInternal(inflater, R.layout.fragment_network_disk_upload, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNetworkDiskUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNetworkDiskUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNetworkDiskUploadBinding>inflateInternal(inflater, R.layout.fragment_network_disk_upload, null, false, component);
  }

  public static FragmentNetworkDiskUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNetworkDiskUploadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding runtime which binding to build for the view, and the cast
    // narrows the general ViewDataBinding result to this type.
    return (FragmentNetworkDiskUploadBinding)bind(component, view, R.layout.fragment_network_disk_upload);
  }
}
