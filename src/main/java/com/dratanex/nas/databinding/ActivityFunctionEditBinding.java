/*
 * Declares the seven views that the function edit data binding exposes: a TitleBar, two warning
 * texts, two section labels and two RecyclerViews. It also gives the static ways to get an
 * instance, by inflating R.layout.activity_function_edit or by binding a view already inflated
 * from it. Each overload without a component argument forwards to its deprecated twin, passing
 * DataBindingUtil's default component, and the twin calls into the ViewDataBinding base for the
 * work.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

@SuppressWarnings("unchecked")
public abstract class ActivityFunctionEditBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView otherRecyclerView;

  @NonNull
  public final TextView otherService;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView showOnMainPage;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView warning;

  @NonNull
  public final TextView warning2;

  /**
   * _localFieldCount tells the base class how many observable fields the concrete binding watches.
   * The views are stored in the order of the parameters, which is alphabetical by field name.
   */
  protected ActivityFunctionEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView otherRecyclerView, TextView otherService, RecyclerView recyclerView,
      TextView showOnMainPage, TitleBar titleBar, TextView warning, TextView warning2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otherRecyclerView = otherRecyclerView;
    this.otherService = otherService;
    this.recyclerView = recyclerView;
    this.showOnMainPage = showOnMainPage;
    this.titleBar = titleBar;
    this.warning = warning;
    this.warning2 = warning2;
  }

  @NonNull
  public static ActivityFunctionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged, so true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFunctionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFunctionEditBinding>inflateInternal(inflater, R.layout.activity_function_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFunctionEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFunctionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, for callers that place the view themselves.
    return ViewDataBinding.<ActivityFunctionEditBinding>inflateInternal(inflater, R.layout.activity_function_edit, null, false, component);
  }

  @NonNull
  public static ActivityFunctionEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFunctionEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_function_edit and casts the base result to this
    // type.
    return (ActivityFunctionEditBinding)bind(component, view, R.layout.activity_function_edit);
  }
}
