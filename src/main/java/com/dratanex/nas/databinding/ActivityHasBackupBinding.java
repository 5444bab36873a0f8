/*
 * Declares the data-binding form of the activity_has_backup layout: an abstract ViewDataBinding
 * whose final fields hold seven views and two nested bindings for the title areas. The static
 * inflate and bind methods do not build an instance themselves. They pass the layout ID to
 * ViewDataBinding's inflateInternal or bind, which create the concrete subclass, and return the
 * result cast to this type. Overloads without a component argument use DataBindingUtil's default
 * component.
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

public abstract class ActivityHasBackupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final FileTitleDbBar1Binding realTitle;

  @NonNull
  public final AppCompatButton rebackupIt;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatButton removeIt;

  @NonNull
  public final RecyclerView rvRecyclerview;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final FileTitleBar2DbBinding selectTitle;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Subclasses pass the views they resolved plus _localFieldCount, the number of observed local
   * fields handed to the base class. The arguments are stored as given, with no checks.
   */
  protected ActivityHasBackupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutButton, FileTitleDbBar1Binding realTitle, AppCompatButton rebackupIt,
      SmartRefreshLayout refreshLayout, AppCompatButton removeIt, RecyclerView rvRecyclerview,
      HorizontalScrollView scrollView, FileTitleBar2DbBinding selectTitle, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutButton = layoutButton;
    this.realTitle = realTitle;
    this.rebackupIt = rebackupIt;
    this.refreshLayout = refreshLayout;
    this.removeIt = removeIt;
    this.rvRecyclerview = rvRecyclerview;
    this.scrollView = scrollView;
    this.selectTitle = selectTitle;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityHasBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHasBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged together with this layout's ID.
    return ViewDataBinding.<ActivityHasBackupBinding>inflateInternal(inflater, R.layout.activity_has_backup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHasBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHasBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and with attachment off, so the root is left detached.
    return ViewDataBinding.<ActivityHasBackupBinding>inflateInternal(inflater, R.layout.activity_has_backup, null, false, component);
  }

  public static ActivityHasBackupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHasBackupBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the base bind method which binding to create for view, and the cast
    // assumes that binding extends this class.
    return (ActivityHasBackupBinding)bind(component, view, R.layout.activity_has_backup);
  }
}
