/*
 * Declares the typed view fields and the vm variable of the activity_phone_backup data-binding
 * layout, and leaves expression evaluation to a subclass. The static inflate and bind overloads
 * all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_phone_backup. The library returns the concrete subclass mapped to that layout,
 * here ActivityPhoneBackupBindingImpl. Callers then hand a BackupViewModel to setVm, and the
 * subclass stores it in mVm, watches its observable switches and rebinds the switches, visibility
 * and alpha of these views.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.backup.BackupViewModel;
import com.dratanex.widget.SwitchButton;

public abstract class ActivityPhoneBackupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackupDiskPathArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivRightArrow2;

  /**
   * Its visibility follows vm.autoBackupSwitch in the subclass: VISIBLE when true, and GONE when
   * false or when no vm is set.
   */
  @NonNull
  public final LinearLayout llSubContent;

  @NonNull
  public final RelativeLayout rlAddFolder;

  @NonNull
  public final RelativeLayout rlBackupDiskPath;

  @NonNull
  public final RelativeLayout rlBackupFolder;

  @NonNull
  public final RelativeLayout rlBackupLowBattery;

  @NonNull
  public final RelativeLayout rlStatusContent;

  @NonNull
  public final RelativeLayout rlWxBackup;

  @NonNull
  public final RelativeLayout rlWxBackupTypeChoose;

  /**
   * The four switches below are checked from vm fields in the subclass, and clicks on them call vm
   * methods through numbered callbacks.
   */
  @NonNull
  public final SwitchButton sbtnAuto;

  @NonNull
  public final SwitchButton sbtnBackupLowBattery;

  @NonNull
  public final SwitchButton sbtnTraffic;

  @NonNull
  public final SwitchButton sbtnWx;

  @NonNull
  public final TextView tvBackDesc;

  @NonNull
  public final TextView tvBackupDiskPath;

  @NonNull
  public final TextView tvBackupDiskPathDesc;

  @NonNull
  public final TextView tvBackupDiskPathName;

  @NonNull
  public final TextView tvBackupLowBattery;

  @NonNull
  public final TextView tvBackupStatus;

  @NonNull
  public final TextView tvBackupStatusAction;

  @NonNull
  public final TextView tvFolderAdd;

  @NonNull
  public final TextView tvHasFolderAdd;

  @NonNull
  public final TextView tvTrafficBackDesc;

  @NonNull
  public final TextView tvTrafficBackup;

  @NonNull
  public final TextView tvWifiBackup;

  @NonNull
  public final TextView tvWxBackupChoose;

  @NonNull
  public final TextView tvWxBackupSwitch;

  @NonNull
  public final TextView tvWxBackupSwitchDesc;

  /**
   * Written only through setVm in the subclass; getVm returns it and gives null before a model is
   * bound.
   */
  @Bindable
  protected BackupViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass may register.
   * ActivityPhoneBackupBindingImpl passes 4, one for each BooleanObservableField it watches.
   */
  protected ActivityPhoneBackupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackupDiskPathArrow, ImageView ivRightArrow, ImageView ivRightArrow2,
      LinearLayout llSubContent, RelativeLayout rlAddFolder, RelativeLayout rlBackupDiskPath,
      RelativeLayout rlBackupFolder, RelativeLayout rlBackupLowBattery,
      RelativeLayout rlStatusContent, RelativeLayout rlWxBackup,
      RelativeLayout rlWxBackupTypeChoose, SwitchButton sbtnAuto, SwitchButton sbtnBackupLowBattery,
      SwitchButton sbtnTraffic, SwitchButton sbtnWx, TextView tvBackDesc, TextView tvBackupDiskPath,
      TextView tvBackupDiskPathDesc, TextView tvBackupDiskPathName, TextView tvBackupLowBattery,
      TextView tvBackupStatus, TextView tvBackupStatusAction, TextView tvFolderAdd,
      TextView tvHasFolderAdd, TextView tvTrafficBackDesc, TextView tvTrafficBackup,
      TextView tvWifiBackup, TextView tvWxBackupChoose, TextView tvWxBackupSwitch,
      TextView tvWxBackupSwitchDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackupDiskPathArrow = ivBackupDiskPathArrow;
    this.ivRightArrow = ivRightArrow;
    this.ivRightArrow2 = ivRightArrow2;
    this.llSubContent = llSubContent;
    this.rlAddFolder = rlAddFolder;
    this.rlBackupDiskPath = rlBackupDiskPath;
    this.rlBackupFolder = rlBackupFolder;
    this.rlBackupLowBattery = rlBackupLowBattery;
    this.rlStatusContent = rlStatusContent;
    this.rlWxBackup = rlWxBackup;
    this.rlWxBackupTypeChoose = rlWxBackupTypeChoose;
    this.sbtnAuto = sbtnAuto;
    this.sbtnBackupLowBattery = sbtnBackupLowBattery;
    this.sbtnTraffic = sbtnTraffic;
    this.sbtnWx = sbtnWx;
    this.tvBackDesc = tvBackDesc;
    this.tvBackupDiskPath = tvBackupDiskPath;
    this.tvBackupDiskPathDesc = tvBackupDiskPathDesc;
    this.tvBackupDiskPathName = tvBackupDiskPathName;
    this.tvBackupLowBattery = tvBackupLowBattery;
    this.tvBackupStatus = tvBackupStatus;
    this.tvBackupStatusAction = tvBackupStatusAction;
    this.tvFolderAdd = tvFolderAdd;
    this.tvHasFolderAdd = tvHasFolderAdd;
    this.tvTrafficBackDesc = tvTrafficBackDesc;
    this.tvTrafficBackup = tvTrafficBackup;
    this.tvWifiBackup = tvWifiBackup;
    this.tvWxBackupChoose = tvWxBackupChoose;
    this.tvWxBackupSwitch = tvWxBackupSwitch;
    this.tvWxBackupSwitchDesc = tvWxBackupSwitchDesc;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind. Null is accepted
   * and leaves every bound switch unchecked.
   */
  public abstract void setVm(@Nullable BackupViewModel vm);

  @Nullable
  public BackupViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityPhoneBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the process-wide default DataBindingComponent
    // from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout, attaches it to root when asked, and returns the binding
    // class mapped to this layout ID.
    return ViewDataBinding.<ActivityPhoneBackupBinding>inflateInternal(inflater, R.layout.activity_phone_backup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root carries no parent layout params.
    return ViewDataBinding.<ActivityPhoneBackupBinding>inflateInternal(inflater, R.layout.activity_phone_backup, null, false, component);
  }

  public static ActivityPhoneBackupBinding bind(@NonNull View view) {
    // Binds a view tree of this layout that is already inflated, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneBackupBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the static three-argument ViewDataBinding.bind, not this method. That call resolves
    // the binding class for the layout ID, and the result is cast to this type.
    return (ActivityPhoneBackupBinding)bind(component, view, R.layout.activity_phone_backup);
  }
}
