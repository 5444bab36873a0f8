/*
 * Declares typed fields for the selection title bar's three text views and its LinearLayout root,
 * plus static ways to create the binding. The inflate overloads inflate the layout through the
 * data binding library, and the bind overloads wrap an existing root. Each overload without a
 * component argument fills in DataBindingUtil's default. This binding exposes its root publicly as
 * selectingBar instead of keeping it private.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

/**
 * Typed fields for the selection title bar file_title_bar2_db, included by the backup screens. Its
 * root, selecting_bar, shows while files are being selected.
 */
public abstract class FileTitleBar2DbBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelAll;

  @NonNull
  public final TextView hasChosen;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final LinearLayout selectingBar;

  /**
   * The arguments follow the field order, not the order of the views in the layout. The subclass
   * passes the root as selectingBar.
   */
  protected FileTitleBar2DbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelAll, TextView hasChosen, TextView selectAll, LinearLayout selectingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAll = cancelAll;
    this.hasChosen = hasChosen;
    this.selectAll = selectAll;
    this.selectingBar = selectingBar;
  }

  @NonNull
  public static FileTitleBar2DbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FileTitleBar2DbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the subclass the library registered for this layout, typed as this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.file_title_bar2_db, root,
        attachToRoot, component);
  }

  @NonNull
  public static FileTitleBar2DbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FileTitleBar2DbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, layout params on the root are not resolved against any container at
    // inflate time.
    return ViewDataBinding.inflateInternal(inflater, R.layout.file_title_bar2_db, null, false,
        component);
  }

  /**
   * view must be the root of file_title_bar2_db.
   */
  public static FileTitleBar2DbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FileTitleBar2DbBinding bind(@NonNull View view, @Nullable Object component) {
    return (FileTitleBar2DbBinding)bind(component, view, R.layout.file_title_bar2_db);
  }
}
