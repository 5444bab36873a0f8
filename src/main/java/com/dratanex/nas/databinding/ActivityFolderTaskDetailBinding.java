/*
 * Declares the three views that the folder task detail data binding exposes, a button row, a list
 * and a horizontal scroller, along with the static ways to get an instance. Inflating uses
 * R.layout.activity_folder_task_detail, and bind attaches to a view already inflated from that
 * layout. Each overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component, and the twin calls into the ViewDataBinding base.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dratanex.nas.R;

@SuppressWarnings("unchecked")
public abstract class ActivityFolderTaskDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * _localFieldCount is the number of observable fields the concrete binding watches; the views
   * are stored as given.
   */
  protected ActivityFolderTaskDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutButton, RecyclerView rvContent,
      HorizontalScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutButton = layoutButton;
    this.rvContent = rvContent;
    this.scrollView = scrollView;
  }

  @NonNull
  public static ActivityFolderTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged, so true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFolderTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFolderTaskDetailBinding>inflateInternal(inflater, R.layout.activity_folder_task_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFolderTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFolderTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the view itself.
    return ViewDataBinding.<ActivityFolderTaskDetailBinding>inflateInternal(inflater, R.layout.activity_folder_task_detail, null, false, component);
  }

  @NonNull
  public static ActivityFolderTaskDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFolderTaskDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the base result to this type.
    return (ActivityFolderTaskDetailBinding)bind(component, view, R.layout.activity_folder_task_detail);
  }
}
