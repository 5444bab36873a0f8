/*
 * Declares typed fields for the views of activity_select_backup_path on top of the data-binding
 * base class. A concrete subclass fills them in. The static inflate and bind methods all pass this
 * layout's id to ViewDataBinding helpers. The overloads without a component argument use
 * DataBindingUtil's default component. realTitle and selectTitle are bindings of included layouts;
 * the other fields are widgets.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;

/**
 * Abstract, so that the ViewDataBinding helpers can return the concrete subclass typed as this
 * class.
 */
public abstract class ActivitySelectBackupPathBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final FileTitleDbBar1Binding realTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecyclerview;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final AppCompatButton selectIt;

  @NonNull
  public final FileTitleBar2DbBinding selectTitle;

  @NonNull
  public final TitleBar titleBar;

  /**
   * _localFieldCount is passed to the base class. The subclass gives 2, one slot for each included
   * binding it observes. The argument order here must match the order in which the subclass passes
   * its mapped views.
   */
  protected ActivitySelectBackupPathBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutButton, FileTitleDbBar1Binding realTitle, SmartRefreshLayout refreshLayout,
      RecyclerView rvRecyclerview, HorizontalScrollView scrollView, AppCompatButton selectIt,
      FileTitleBar2DbBinding selectTitle, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutButton = layoutButton;
    this.realTitle = realTitle;
    this.refreshLayout = refreshLayout;
    this.rvRecyclerview = rvRecyclerview;
    this.scrollView = scrollView;
    this.selectIt = selectIt;
    this.selectTitle = selectTitle;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivitySelectBackupPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers don't need one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectBackupPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only types the result. The layout id tells the helper which layout to
    // inflate and bind.
    return ViewDataBinding.<ActivitySelectBackupPathBinding>inflateInternal(inflater, R.layout.activity_select_backup_path, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectBackupPathBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached to any parent, same as inflating with a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectBackupPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectBackupPathBinding>inflateInternal(inflater, R.layout.activity_select_backup_path, null, false, component);
  }

  public static ActivitySelectBackupPathBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectBackupPathBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_select_backup_path.
    return (ActivitySelectBackupPathBinding)bind(component, view, R.layout.activity_select_backup_path);
  }
}
