/*
 * Holds typed references to the views of the upload or download task row, including the name
 * container and running hint, and a bindable RoomOkTaskAndProgress. Its inflate and bind entry
 * points produce a binding for that layout. The view fields are fixed at construction. Callers
 * change the row through setTask, whose implementation stores the task and schedules a refresh.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lzy.okserver.roomdb.RoomOkTaskAndProgress;
import com.dratanex.dialog.widget.CircularProgressView;
import com.dratanex.nas.R;

public abstract class ItemLayoutTransportHolderTaskBindingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final CircularProgressView cpvProgress;

  @NonNull
  public final ImageView ivTaskAction;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressIn;

  @NonNull
  public final TextView tvRunningHint;

  @NonNull
  public final TextView tvStatus;

  /**
   * The task with its progress currently bound to the row, returned by getTask; it may be null and
   * is set through setTask.
   */
  @Bindable
  protected RoomOkTaskAndProgress mTask;

  /**
   * Receives each view already resolved from the inflated layout and stores it. _localFieldCount
   * tells the base class how many observable fields it tracks.
   */
  protected ItemLayoutTransportHolderTaskBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clName, CircularProgressView cpvProgress,
      ImageView ivTaskAction, ImageView ivType, RelativeLayout rlProgress, TextView tvFinishTime,
      TextView tvName, TextView tvProgress, TextView tvProgressIn, TextView tvRunningHint,
      TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clName = clName;
    this.cpvProgress = cpvProgress;
    this.ivTaskAction = ivTaskAction;
    this.ivType = ivType;
    this.rlProgress = rlProgress;
    this.tvFinishTime = tvFinishTime;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvProgressIn = tvProgressIn;
    this.tvRunningHint = tvRunningHint;
    this.tvStatus = tvStatus;
  }

  /**
   * Implementations store the task and schedule a rebind; passing null makes the row bind null
   * values.
   */
  public abstract void setTask(@Nullable RoomOkTaskAndProgress task);

  @Nullable
  public RoomOkTaskAndProgress getTask() {
    return mTask;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the inflated row is added to
   * root, as with LayoutInflater.
   */
  @NonNull
  public static ItemLayoutTransportHolderTaskBindingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the task row layout and returns its binding, typed as this class.
   */
  @NonNull
  @Deprecated
  public static ItemLayoutTransportHolderTaskBindingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLayoutTransportHolderTaskBindingBinding>inflateInternal(inflater, R.layout.item_layout_transport_holder_task_binding, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, for callers that add the root view themselves.
   */
  @NonNull
  public static ItemLayoutTransportHolderTaskBindingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the no-parent overload but with an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static ItemLayoutTransportHolderTaskBindingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLayoutTransportHolderTaskBindingBinding>inflateInternal(inflater, R.layout.item_layout_transport_holder_task_binding, null, false, component);
  }

  /**
   * Wraps a view already inflated from the task row layout, using the default component.
   */
  public static ItemLayoutTransportHolderTaskBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutTransportHolderTaskBindingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from the task row layout.
    return (ItemLayoutTransportHolderTaskBindingBinding)bind(component, view, R.layout.item_layout_transport_holder_task_binding);
  }
}
