/*
 * Holds data-binding handles for the activity_network_task layout: a tab layout, a title bar and a
 * NoScrollViewPager. The inflate overloads call ViewDataBinding.inflateInternal with the
 * activity_network_task id, and the bind overloads call ViewDataBinding.bind with the same id. The
 * shorter overloads fill in DataBindingUtil.getDefaultComponent(). ActivityNetworkTaskBindingImpl
 * extends this class and supplies the three views through the protected constructor.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.widget.NoScrollViewPager;

public abstract class ActivityNetworkTaskBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final NoScrollViewPager vpContent;

  /**
   * Views arrive already looked up by the subclass; _localFieldCount is forwarded unchanged, and
   * the shown subclass passes 0.
   */
  protected ActivityNetworkTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, TitleBar titleBar, NoScrollViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.vpContent = vpContent;
  }

  @NonNull
  public static ActivityNetworkTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetworkTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A fixed layout id means every binding returned here describes activity_network_task,
    // whatever root and component are given.
    return ViewDataBinding.<ActivityNetworkTaskBinding>inflateInternal(inflater, R.layout.activity_network_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNetworkTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetworkTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false leave the inflated view detached, so the caller attaches it.
    return ViewDataBinding.<ActivityNetworkTaskBinding>inflateInternal(inflater, R.layout.activity_network_task, null, false, component);
  }

  public static ActivityNetworkTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetworkTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from activity_network_task, because that id picks the
    // binding class that is created.
    return (ActivityNetworkTaskBinding)bind(component, view, R.layout.activity_network_task);
  }
}
