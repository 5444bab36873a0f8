/*
 * Declares the typed views of the upload-progress list item and one bindable variable, a
 * BaiDuFileInfoBean held in mInfo. The views include name and status texts, a type icon, an action
 * icon and a CircularProgressView inside clProgress. setInfo is abstract, so the concrete subclass
 * decides how a new bean reaches the views, while getInfo reads the shared mInfo field. The static
 * inflate and bind methods pass the layout id list_item_disk_uploading to ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.business_app.appmodel.res.BaiDuFileInfoBean;
import com.dratanex.dialog.widget.CircularProgressView;
import com.dratanex.nas.R;

public abstract class ListItemDiskUploadingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final CircularProgressView cpvProgress;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgressIn;

  @NonNull
  public final TextView tvRunningHint;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  /**
   * Protected so the concrete subclass can write it. It is null until assigned, so layout code
   * reading info must allow for null.
   */
  @Bindable
  protected BaiDuFileInfoBean mInfo;

  /**
   * The concrete subclass supplies each view; this constructor only stores them, and
   * _localFieldCount tells ViewDataBinding how many observed fields to track.
   */
  protected ListItemDiskUploadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBase, ConstraintLayout clName, ConstraintLayout clProgress,
      CircularProgressView cpvProgress, ImageView ivAction, ImageView ivType, TextView tvFirst,
      TextView tvName, TextView tvProgressIn, TextView tvRunningHint, TextView tvSecond,
      TextView tvThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBase = clBase;
    this.clName = clName;
    this.clProgress = clProgress;
    this.cpvProgress = cpvProgress;
    this.ivAction = ivAction;
    this.ivType = ivType;
    this.tvFirst = tvFirst;
    this.tvName = tvName;
    this.tvProgressIn = tvProgressIn;
    this.tvRunningHint = tvRunningHint;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

  /**
   * Accepts null. Each concrete binding defines how the new bean is stored and how the views are
   * refreshed from it.
   */
  public abstract void setInfo(@Nullable BaiDuFileInfoBean info);

  @Nullable
  public BaiDuFileInfoBean getInfo() {
    return mInfo;
  }

  @NonNull
  public static ListItemDiskUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The item is added to root only when attachToRoot is true. The binding always refers to the
    // inflated item, not root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDiskUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating and binding in one step means info can be set right after this returns.
    return ViewDataBinding.<ListItemDiskUploadingBinding>inflateInternal(inflater, R.layout.list_item_disk_uploading, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemDiskUploadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached item that a caller must add to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDiskUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemDiskUploadingBinding>inflateInternal(inflater, R.layout.list_item_disk_uploading, null, false, component);
  }

  /**
   * view must come from list_item_disk_uploading, because the layout id passed on picks the
   * binding class.
   */
  public static ListItemDiskUploadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemDiskUploadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library returning this type's subclass for the layout id. Assign
    // info after binding so the views receive the data.
    return (ListItemDiskUploadingBinding)bind(component, view, R.layout.list_item_disk_uploading);
  }
}
