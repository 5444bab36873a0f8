/*
 * Declares the data-binding view set for the invite-code share screen: one final field per view
 * with an id, a nested binding for the included title bar, and a bindable DeviceShareViewModel
 * slot. Writing the model and refreshing text happen in ActivityDeviceInvitecodeShareBindingImpl,
 * reached through the abstract setVm. Every static inflate and bind overload routes into
 * ViewDataBinding with this layout's id. The non-deprecated ones fill in DataBindingUtil's default
 * component, and the deprecated ones take it as an argument.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.device_invitecode_share.DeviceShareViewModel;

public abstract class ActivityDeviceInvitecodeShareBinding extends ViewDataBinding {
  /**
   * Nested binding for the included title bar, not a plain view, so callers reach its views
   * through this object.
   */
  @NonNull
  public final CustomTitleBarBinding customTitleBar;

  @NonNull
  public final ImageView ivInviteCodeCopy;

  @NonNull
  public final ImageView ivInviteCodeRefresh;

  @NonNull
  public final ImageView ivInviteCodeSave;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final RelativeLayout rlCopy;

  @NonNull
  public final RelativeLayout rlQrcode;

  @NonNull
  public final RelativeLayout rlRefresh;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvHintScan;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvInviter;

  @NonNull
  public final TextView tvResultTips;

  /**
   * Holds the current view model for getVm. The implementation's setVm assigns it and schedules a
   * rebind, and it stays null until a model is set.
   */
  @Bindable
  protected DeviceShareViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable slots to track. The implementation
   * passes 3, one for each LiveData it watches. Views arrive already resolved from the inflated
   * tree and are stored once.
   */
  protected ActivityDeviceInvitecodeShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTitleBarBinding customTitleBar, ImageView ivInviteCodeCopy,
      ImageView ivInviteCodeRefresh, ImageView ivInviteCodeSave, ImageView ivQrcode,
      RelativeLayout rlCopy, RelativeLayout rlQrcode, RelativeLayout rlRefresh,
      RelativeLayout rlSave, TextView tvBottomTips, TextView tvCodeTitle, TextView tvHintScan,
      TextView tvInviteCode, TextView tvInviter, TextView tvResultTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customTitleBar = customTitleBar;
    this.ivInviteCodeCopy = ivInviteCodeCopy;
    this.ivInviteCodeRefresh = ivInviteCodeRefresh;
    this.ivInviteCodeSave = ivInviteCodeSave;
    this.ivQrcode = ivQrcode;
    this.rlCopy = rlCopy;
    this.rlQrcode = rlQrcode;
    this.rlRefresh = rlRefresh;
    this.rlSave = rlSave;
    this.tvBottomTips = tvBottomTips;
    this.tvCodeTitle = tvCodeTitle;
    this.tvHintScan = tvHintScan;
    this.tvInviteCode = tvInviteCode;
    this.tvInviter = tvInviter;
    this.tvResultTips = tvResultTips;
  }

  @Nullable
  public DeviceShareViewModel getVm() {
    return mVm;
  }

  /**
   * Implementations must store the model and trigger a rebind so that the bound texts follow it.
   */
  public abstract void setVm(@Nullable DeviceShareViewModel vm);

  @NonNull
  public static ActivityDeviceInvitecodeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which DataBindingUtil holds and which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceInvitecodeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding for it. Unlike the view-binding
    // classes here, attachToRoot is passed straight through rather than handled by a separate
    // addView.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_invitecode_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceInvitecodeShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceInvitecodeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the overload above, with the parent fixed to null and attaching turned off.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_device_invitecode_share, null, false, component);
  }

  @NonNull
  public static ActivityDeviceInvitecodeShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceInvitecodeShareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id over an existing view and returns it
    // as a ViewDataBinding, hence the cast.
    return (ActivityDeviceInvitecodeShareBinding)bind(component, view, R.layout.activity_device_invitecode_share);
  }
}
