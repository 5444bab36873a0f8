/*
 * Declares the data-binding view holder for the activity_find_devices layout: two buttons, an
 * included title bar, a failure image, a Lottie animation and two hint texts, plus a bindable
 * FindDevicesViewModel slot. The class is abstract; setVm must be supplied by a subclass, while
 * the inflate and bind overloads all go through ViewDataBinding, which creates the concrete
 * instance for this layout id. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.finddevices.FindDevicesViewModel;

public abstract class ActivityFindDevicesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnQrScan;

  @NonNull
  public final AppCompatButton btnRescan;

  /**
   * The included title bar is exposed as its own binding, so its views are reached through this
   * field.
   */
  @NonNull
  public final CustomTitleBarBinding customTitleBar;

  @NonNull
  public final AppCompatImageView ivLottieScanDevicesFailed;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final AppCompatTextView tvScanHintBig;

  @NonNull
  public final AppCompatTextView tvTvScanHintSmall;

  @Bindable
  protected FindDevicesViewModel mVm;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which uses it to size its tracking of
   * observable values the layout reads.
   */
  protected ActivityFindDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnQrScan, AppCompatButton btnRescan, CustomTitleBarBinding customTitleBar,
      AppCompatImageView ivLottieScanDevicesFailed, LottieAnimationView lottie,
      AppCompatTextView tvScanHintBig, AppCompatTextView tvTvScanHintSmall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQrScan = btnQrScan;
    this.btnRescan = btnRescan;
    this.customTitleBar = customTitleBar;
    this.ivLottieScanDevicesFailed = ivLottieScanDevicesFailed;
    this.lottie = lottie;
    this.tvScanHintBig = tvScanHintBig;
    this.tvTvScanHintSmall = tvTvScanHintSmall;
  }

  /**
   * Abstract, so storing the model in mVm and refreshing the views is left to the subclass.
   */
  public abstract void setVm(@Nullable FindDevicesViewModel vm);

  @Nullable
  public FindDevicesViewModel getVm() {
    // Returns null until a view model has been stored in mVm.
    return mVm;
  }

  @NonNull
  public static ActivityFindDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates R.layout.activity_find_devices, attaches it to root
    // only when attachToRoot is true, and returns the binding it creates for that layout.
    return ViewDataBinding.<ActivityFindDevicesBinding>inflateInternal(inflater, R.layout.activity_find_devices, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFindDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityFindDevicesBinding>inflateInternal(inflater, R.layout.activity_find_devices, null, false, component);
  }

  public static ActivityFindDevicesBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so ViewDataBinding can pick the binding for activity_find_devices; the
    // cast relies on the view having been inflated from that layout.
    return (ActivityFindDevicesBinding)bind(component, view, R.layout.activity_find_devices);
  }
}
