/*
 * Declares typed fields for the normal title bar's back and title text views, its image button and
 * its LinearLayout root, plus static ways to create the binding. The inflate overloads go through
 * the data binding library's inflateInternal and the bind overloads through its bind. Each
 * overload without a component argument fills in DataBindingUtil's default. The root is public as
 * titleBar1, so callers can act on the whole bar through it.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

/**
 * Typed fields for the normal title bar file_title_db_bar1, included by the backup screens. Its
 * root, title_bar1, is hidden while files are being selected.
 */
public abstract class FileTitleDbBar1Binding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final ImageButton forMoreButton;

  @NonNull
  public final LinearLayout titleBar1;

  @NonNull
  public final TextView titleName;

  /**
   * The parameter order follows the field names, so the root comes third, between forMoreButton
   * and titleName.
   */
  protected FileTitleDbBar1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView back, ImageButton forMoreButton, LinearLayout titleBar1, TextView titleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.forMoreButton = forMoreButton;
    this.titleBar1 = titleBar1;
    this.titleName = titleName;
  }

  @NonNull
  public static FileTitleDbBar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FileTitleDbBar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root, so root must not be null in
    // that case.
    return ViewDataBinding.inflateInternal(inflater, R.layout.file_title_db_bar1, root,
        attachToRoot, component);
  }

  @NonNull
  public static FileTitleDbBar1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FileTitleDbBar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.file_title_db_bar1, null, false,
        component);
  }

  /**
   * view must be the root of file_title_db_bar1.
   */
  public static FileTitleDbBar1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FileTitleDbBar1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to this type.
    return (FileTitleDbBar1Binding)bind(component, view, R.layout.file_title_db_bar1);
  }
}
