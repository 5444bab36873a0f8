/*
 * Declares the data-binding type for an offline-download row: nine final public fields for the
 * progress circle, images, progress container and status TextViews, filled in by a subclass
 * constructor. Every static entry point ends in ViewDataBinding, either inflateInternal for a new
 * view tree or bind for an existing one, and both are keyed by the same layout resource. The
 * overloads without a component argument pass DataBindingUtil's default component, while the
 * deprecated ones take it explicitly.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.dialog.widget.CircularProgressView;
import com.dratanex.nas.R;

public abstract class ItemLayoutOfflineDownloadingBindingBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressView cpvProgress;

  @NonNull
  public final ImageView ivTaskAction;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressIn;

  @NonNull
  public final TextView tvStatus;

  /**
   * Subclasses pass the child views already resolved. _localFieldCount is the number of observable
   * fields the subclass tracks, and it is handed unchanged to ViewDataBinding.
   */
  protected ItemLayoutOfflineDownloadingBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircularProgressView cpvProgress, ImageView ivTaskAction,
      ImageView ivType, RelativeLayout rlProgress, TextView tvFileName, TextView tvFinishTime,
      TextView tvProgress, TextView tvProgressIn, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpvProgress = cpvProgress;
    this.ivTaskAction = ivTaskAction;
    this.ivType = ivType;
    this.rlProgress = rlProgress;
    this.tvFileName = tvFileName;
    this.tvFinishTime = tvFinishTime;
    this.tvProgress = tvProgress;
    this.tvProgressIn = tvProgressIn;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ItemLayoutOfflineDownloadingBindingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutOfflineDownloadingBindingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attach flag and returns the
    // binding for that layout, typed through the explicit type argument.
    return ViewDataBinding.<ItemLayoutOfflineDownloadingBindingBinding>inflateInternal(inflater, R.layout.item_layout_offline_downloading_binding, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutOfflineDownloadingBindingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutOfflineDownloadingBindingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the three-argument inflate with a null parent and attach false, so the returned root
    // carries no parent layout params.
    return ViewDataBinding.<ItemLayoutOfflineDownloadingBindingBinding>inflateInternal(inflater, R.layout.item_layout_offline_downloading_binding, null, false, component);
  }

  @NonNull
  public static ItemLayoutOfflineDownloadingBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutOfflineDownloadingBindingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout's ID, so the view is bound as this
    // layout. The returned binding is then cast to this type.
    return (ItemLayoutOfflineDownloadingBindingBinding)bind(component, view, R.layout.item_layout_offline_downloading_binding);
  }
}
