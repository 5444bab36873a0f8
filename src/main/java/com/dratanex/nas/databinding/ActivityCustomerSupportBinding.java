/*
 * Declares the typed view fields for the customer support screen and the static entry points that
 * create them. Each inflate and bind overload either fills in the default binding component or
 * passes one through. All of them end in the data binding library, which inflates or maps the
 * layout and returns the generated subclass as this type. Callers read contractUs, phoneNum and
 * titleBar directly once one of these calls has returned.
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
import com.hjq.bar.TitleBar;

/**
 * Typed fields for the title bar and the two contact rows of activity_customer_support.
 */
public abstract class ActivityCustomerSupportBinding extends ViewDataBinding {
  @NonNull
  public final TextView contractUs;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Called by the generated subclass with views it has already looked up. _localFieldCount is the
   * number of observable fields that the subclass watches.
   */
  protected ActivityCustomerSupportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contractUs, TextView phoneNum, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contractUs = contractUs;
    this.phoneNum = phoneNum;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and builds the binding registered for this layout id.
    // attachToRoot works as in LayoutInflater.inflate.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_customer_support, root,
        attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes are not turned into parent LayoutParams
    // until the root is added to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_customer_support, null,
        false, component);
  }

  /**
   * view must be the root of activity_customer_support.
   */
  public static ActivityCustomerSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerSupportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the library's bind returns the base ViewDataBinding type.
    return (ActivityCustomerSupportBinding)bind(component, view,
        R.layout.activity_customer_support);
  }
}
