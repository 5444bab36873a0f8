/*
 * Declares the data-binding type for the activity_offline_task layout, exposing its indicator,
 * title bar and pager as fields. Every inflate and bind overload ends in the ViewDataBinding
 * helpers with R.layout.activity_offline_task. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the instance returned is a
 * subclass, such as ActivityOfflineTaskBindingImpl, cast to this type.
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

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.widget.magicindicator.MagicIndicator;

public abstract class ActivityOfflineTaskBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Receives views already resolved by the subclass; the super call registers the component, the
   * root and the count of observed local fields.
   */
  protected ActivityOfflineTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicator, TitleBar titleBar, ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.titleBar = titleBar;
    this.vpContent = vpContent;
  }

  @NonNull
  public static ActivityOfflineTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfflineTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the plain view-binding classes, attaching is left to inflateInternal, which receives
    // attachToRoot directly.
    return ViewDataBinding.<ActivityOfflineTaskBinding>inflateInternal(inflater, R.layout.activity_offline_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfflineTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfflineTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false: the result is detached and the root element's layout_
    // attributes are not applied.
    return ViewDataBinding.<ActivityOfflineTaskBinding>inflateInternal(inflater, R.layout.activity_offline_task, null, false, component);
  }

  @NonNull
  public static ActivityOfflineTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfflineTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout ID and casts the general result
    // to this type.
    return (ActivityOfflineTaskBinding)bind(component, view, R.layout.activity_offline_task);
  }
}
