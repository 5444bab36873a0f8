/*
 * Declares the views and the bindable task variable for a data-binding form of the transport task
 * item layout. ItemLayoutTransportHolderTaskNewBindingBindingImpl supplies setTask and the code
 * that writes the task into the views. This class only exposes the view fields and the static
 * factories. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id; when no component is given, they use
 * DataBindingUtil's default component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lzy.okserver.roomdb.RoomOkTaskAndProgress;
import com.dratanex.nas.R;

public abstract class ItemLayoutTransportHolderTaskNewBindingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final ProgressBar cpvProgress;

  @NonNull
  public final ImageView ivTaskAction;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRunningHint;

  @NonNull
  public final TextView tvStatus;

  @Bindable
  protected RoomOkTaskAndProgress mTask;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the Impl subclass
   * passes 0.
   */
  protected ItemLayoutTransportHolderTaskNewBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clName, ProgressBar cpvProgress, ImageView ivTaskAction,
      ImageView ivType, TextView tvFinishTime, TextView tvName, TextView tvProgress,
      TextView tvRunningHint, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clName = clName;
    this.cpvProgress = cpvProgress;
    this.ivTaskAction = ivTaskAction;
    this.ivType = ivType;
    this.tvFinishTime = tvFinishTime;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvRunningHint = tvRunningHint;
    this.tvStatus = tvStatus;
  }

  /**
   * The implementation stores the task, marks it dirty and schedules a rebind, so the views change
   * on the next binding pass rather than at once.
   */
  public abstract void setTask(@Nullable RoomOkTaskAndProgress task);

  @Nullable
  public RoomOkTaskAndProgress getTask() {
    return mTask;
  }

  @NonNull
  public static ItemLayoutTransportHolderTaskNewBindingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so the caller does not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutTransportHolderTaskNewBindingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout, creates the binding for it, and attaches the root to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ItemLayoutTransportHolderTaskNewBindingBinding>inflateInternal(inflater, R.layout.item_layout_transport_holder_task_new_binding, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutTransportHolderTaskNewBindingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutTransportHolderTaskNewBindingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null root and false, so the result is detached and must be added to a view group by
    // the caller.
    return ViewDataBinding.<ItemLayoutTransportHolderTaskNewBindingBinding>inflateInternal(inflater, R.layout.item_layout_transport_holder_task_new_binding, null, false, component);
  }

  public static ItemLayoutTransportHolderTaskNewBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutTransportHolderTaskNewBindingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from item_layout_transport_holder_task_new_binding;
    // otherwise the lookup by layout id does not yield this type and the cast fails.
    return (ItemLayoutTransportHolderTaskNewBindingBinding)bind(component, view, R.layout.item_layout_transport_holder_task_new_binding);
  }
}
