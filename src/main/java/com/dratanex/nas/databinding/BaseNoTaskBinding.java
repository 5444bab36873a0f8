/*
 * Declares the data-binding class for the base_no_task layout: an image, a hint text view and a
 * bindable showEmpty flag. The concrete subclass supplies setShowEmpty and the binding logic, and
 * this type holds the view references and the stored flag value. The static inflate and bind
 * overloads route through ViewDataBinding with R.layout.base_no_task. Those without a component
 * argument fill in DataBindingUtil's default component.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

public abstract class BaseNoTaskBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHintIcon;

  @NonNull
  public final TextView tvHint;

  @Bindable
  protected boolean mShowEmpty;

  /**
   * Called by the generated subclass with views it has already resolved. _localFieldCount tells
   * the base class how many observable fields it tracks.
   */
  protected BaseNoTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView ivHintIcon, @NonNull TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHintIcon = ivHintIcon;
    this.tvHint = tvHint;
  }

  /**
   * Left abstract so the implementation can both store the value and mark the binding dirty for a
   * rebind.
   */
  public abstract void setShowEmpty(boolean showEmpty);

  /**
   * Returns the last value passed to setShowEmpty, or false before any call.
   */
  public boolean getShowEmpty() {
    return mShowEmpty;
  }

  @NonNull
  public static BaseNoTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of the method is deprecated. ViewDataBinding components should be obtained
   * through DataBindingUtil.
   */
  @Deprecated
  @NonNull
  public static BaseNoTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.base_no_task into root, attaching when requested, and
    // returns the data binding created for that layout.
    return ViewDataBinding.<BaseNoTaskBinding>inflateInternal(inflater, R.layout.base_no_task, root, attachToRoot, component);
  }

  @NonNull
  public static BaseNoTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of the method is deprecated. ViewDataBinding components should be obtained
   * through DataBindingUtil.
   */
  @Deprecated
  @NonNull
  public static BaseNoTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no root and no attach, so the returned view has no parent until a caller
    // adds it.
    return ViewDataBinding.<BaseNoTaskBinding>inflateInternal(inflater, R.layout.base_no_task, null, false, component);
  }

  @NonNull
  public static BaseNoTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of the method is deprecated. ViewDataBinding components should be obtained
   * through DataBindingUtil.
   */
  @Deprecated
  @NonNull
  public static BaseNoTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for R.layout.base_no_task on an existing view. The
    // result is cast to this type.
    return (BaseNoTaskBinding)bind(component, view, R.layout.base_no_task);
  }
}
