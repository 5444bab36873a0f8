/*
 * Defines a data-binding type for the disk-uploading layout: four named views plus a bindable
 * showEmpty flag, with the concrete subclass deciding how the flag reaches the views. The static
 * inflate and bind methods either pass an explicit DataBindingComponent or use DataBindingUtil's
 * default one. Each method delegates to ViewDataBinding helpers, which pick the concrete class for
 * R.layout.fragment_disk_uploading, so callers only see this abstract type.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dratanex.nas.R;

public abstract class FragmentDiskUploadingBinding extends ViewDataBinding {
  @NonNull
  public final Group groupHint;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Backing field for the bindable property; getShowEmpty reads it, and only the subclass's
   * setShowEmpty writes it.
   */
  @Bindable
  protected boolean mShowEmpty;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks.
   */
  protected FragmentDiskUploadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupHint, RecyclerView rvContent, TextView tvAction, TextView tvTotalCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupHint = groupHint;
    this.rvContent = rvContent;
    this.tvAction = tvAction;
    this.tvTotalCount = tvTotalCount;
  }

  /**
   * Left abstract so the concrete binding can mark the flag dirty and schedule a rebind, not just
   * store it.
   */
  public abstract void setShowEmpty(boolean showEmpty);

  public boolean getShowEmpty() {
    return mShowEmpty;
  }

  @NonNull
  public static FragmentDiskUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses whatever component was registered as the default, which may be null when none was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiskUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching binding for it, attaching to the
    // parent when asked.
    return ViewDataBinding.<FragmentDiskUploadingBinding>inflateInternal(inflater, R.layout.fragment_disk_uploading, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentDiskUploadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiskUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the binding's root comes back detached.
    return ViewDataBinding.<FragmentDiskUploadingBinding>inflateInternal(inflater, R.layout.fragment_disk_uploading, null, false, component);
  }

  @NonNull
  public static FragmentDiskUploadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiskUploadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the layout ID and casts the result to this type.
    return (FragmentDiskUploadingBinding)bind(component, view, R.layout.fragment_disk_uploading);
  }
}
