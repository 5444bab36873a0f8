/*
 * Exposes typed references to nine views of the activity_help_center_search layout, among them an
 * EditText, a RecyclerView, two ConstraintLayouts and three TextViews. Every static factory
 * resolves to inflateInternal or to the library bind call with this layout's resource id. When the
 * caller gives no binding component, the default one is supplied. The subclass the library creates
 * fills the final fields through the protected constructor.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dratanex.nas.R;

public abstract class ActivityHelpCenterSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout noResultLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * Fields are assigned only here, so they stay fixed for the life of the binding; the subclass
   * must pass the views in this parameter order, which differs from the slot order of its lookup
   * table.
   */
  protected ActivityHelpCenterSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, EditText editText, ImageView imageView,
      ConstraintLayout noResultLayout, RecyclerView recyclerView, LinearLayout searchLayout,
      TextView textView1, TextView textView2, ConstraintLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.editText = editText;
    this.imageView = imageView;
    this.noResultLayout = noResultLayout;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityHelpCenterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpCenterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, and the returned binding still
    // wraps the inflated layout rather than root itself.
    return ViewDataBinding.<ActivityHelpCenterSearchBinding>inflateInternal(inflater, R.layout.activity_help_center_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHelpCenterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpCenterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpCenterSearchBinding>inflateInternal(inflater, R.layout.activity_help_center_search, null, false, component);
  }

  public static ActivityHelpCenterSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpCenterSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding an existing view skips inflation; the view must come from
    // activity_help_center_search for the cast to this type to succeed.
    return (ActivityHelpCenterSearchBinding)bind(component, view, R.layout.activity_help_center_search);
  }
}
