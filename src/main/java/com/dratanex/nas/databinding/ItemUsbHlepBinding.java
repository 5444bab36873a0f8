/*
 * Holds typed references to the answer and question TextViews and the line view of item_usb_hlep,
 * and creates them through inflate or bind. Each static overload resolves to ViewDataBinding with
 * R.layout.item_usb_hlep. Overloads without a component pass the default component from
 * DataBindingUtil. The protected constructor only stores the views its subclass found, so the
 * three fields are set once.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

/**
 * Typed fields for one question and answer row of the help lists.
 */
public abstract class ItemUsbHlepBinding extends ViewDataBinding {
  @NonNull
  public final TextView answer;

  @NonNull
  public final View line;

  @NonNull
  public final TextView question;

  /**
   * The views arrive in the order answer, line, question, which matches slots 1, 2 and 3 of the
   * subclass's binding array.
   */
  protected ItemUsbHlepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answer, View line, TextView question) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answer = answer;
    this.line = line;
    this.question = question;
  }

  @NonNull
  public static ItemUsbHlepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUsbHlepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the new row is added to root or only takes
    // its layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_usb_hlep, root, attachToRoot,
        component);
  }

  @NonNull
  public static ItemUsbHlepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUsbHlepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_usb_hlep, null, false,
        component);
  }

  /**
   * view must be the root of item_usb_hlep.
   */
  public static ItemUsbHlepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUsbHlepBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_usb_hlep.
    return (ItemUsbHlepBinding)bind(component, view, R.layout.item_usb_hlep);
  }
}
