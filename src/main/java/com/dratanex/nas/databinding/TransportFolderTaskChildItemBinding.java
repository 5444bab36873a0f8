/*
 * Declares the data-binding class for R.layout.transport_folder_task_child_item. It exposes ten
 * view fields and a bindable tree node variable whose setter is left abstract. Every inflate and
 * bind overload ends in ViewDataBinding's inflateInternal or bind with this layout's id. The
 * data-binding library then supplies the concrete subclass, which fills the fields and copies data
 * from the node into the views.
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

import com.lzy.okserver.roomdb.RoomProgressTreeNode;
import com.dratanex.dialog.widget.CircularProgressView;
import com.dratanex.nas.R;

public abstract class TransportFolderTaskChildItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final CircularProgressView cpvProgress;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFolderProgress;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressIn;

  @NonNull
  public final TextView tvRunningHint;

  @NonNull
  public final TextView tvStatus;

  @Bindable
  protected RoomProgressTreeNode mTreeNode;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * are views already located in the inflated tree, and each is stored as-is in a final field.
   */
  protected TransportFolderTaskChildItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clName, CircularProgressView cpvProgress,
      ImageView ivType, RelativeLayout rlProgress, TextView tvFileName, TextView tvFolderProgress,
      TextView tvProgress, TextView tvProgressIn, TextView tvRunningHint, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clName = clName;
    this.cpvProgress = cpvProgress;
    this.ivType = ivType;
    this.rlProgress = rlProgress;
    this.tvFileName = tvFileName;
    this.tvFolderProgress = tvFolderProgress;
    this.tvProgress = tvProgress;
    this.tvProgressIn = tvProgressIn;
    this.tvRunningHint = tvRunningHint;
    this.tvStatus = tvStatus;
  }

  /**
   * The implementation stores the node, marks it dirty and requests a rebind, so the views change
   * on a later binding pass, not during this call.
   */
  public abstract void setTreeNode(@Nullable RoomProgressTreeNode treeNode);

  @Nullable
  public RoomProgressTreeNode getTreeNode() {
    // Returns the stored node, which is null until a node is set.
    return mTreeNode;
  }

  @NonNull
  public static TransportFolderTaskChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil's application-wide default component, so
    // callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransportFolderTaskChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransportFolderTaskChildItemBinding>inflateInternal(inflater, R.layout.transport_folder_task_child_item, root, attachToRoot, component);
  }

  @NonNull
  public static TransportFolderTaskChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransportFolderTaskChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TransportFolderTaskChildItemBinding>inflateInternal(inflater, R.layout.transport_folder_task_child_item, null, false, component);
  }

  public static TransportFolderTaskChildItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransportFolderTaskChildItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind chooses the binding class registered for this layout id. The cast
    // assumes the view was inflated from this layout.
    return (TransportFolderTaskChildItemBinding)bind(component, view, R.layout.transport_folder_task_child_item);
  }
}
