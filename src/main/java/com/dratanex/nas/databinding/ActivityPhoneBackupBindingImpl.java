/*
 * Applies the activity_phone_backup bindings against a BackupViewModel and tracks what needs
 * refreshing in the bit set mDirtyFlags. setVm, invalidateAll and the four onChange handlers only
 * set bits and ask for a rebind. executeBindings later takes and clears the bits under the lock,
 * re-reads only the affected observable fields, re-registers listeners on them, and pushes
 * checked, enabled, visibility, alpha and click state to the views. Clicks on the four switches
 * arrive through numbered callbacks, which _internalCallbackOnClick routes to a vm method only
 * when a model is set.
 */
package com.dratanex.nas.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dratanex.nas.BR;
import com.dratanex.nas.R;
import com.dratanex.nas.generated.callback.OnClickListener;

public class ActivityPhoneBackupBindingImpl extends ActivityPhoneBackupBinding implements com.dratanex.nas.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to their slot in the 33-entry bindings array, for indexes 11 to 32. Views at
     * indexes 0 to 10 are found by binding tags instead, and the constructor clears those tags
     * after lookup.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_status_content, 11);
        sViewsWithIds.put(R.id.tv_backup_status, 12);
        sViewsWithIds.put(R.id.tv_backup_status_action, 13);
        sViewsWithIds.put(R.id.tv_wifi_backup, 14);
        sViewsWithIds.put(R.id.tv_back_desc, 15);
        sViewsWithIds.put(R.id.rl_add_folder, 16);
        sViewsWithIds.put(R.id.tv_folder_add, 17);
        sViewsWithIds.put(R.id.iv_right_arrow, 18);
        sViewsWithIds.put(R.id.rl_backup_folder, 19);
        sViewsWithIds.put(R.id.tv_has_folder_add, 20);
        sViewsWithIds.put(R.id.iv_right_arrow2, 21);
        sViewsWithIds.put(R.id.tv_wx_backup_switch, 22);
        sViewsWithIds.put(R.id.tv_wx_backup_switch_desc, 23);
        sViewsWithIds.put(R.id.rl_wx_backup_type_choose, 24);
        sViewsWithIds.put(R.id.tv_wx_backup_choose, 25);
        sViewsWithIds.put(R.id.tv_traffic_backup, 26);
        sViewsWithIds.put(R.id.tv_traffic_back_desc, 27);
        sViewsWithIds.put(R.id.tv_backup_low_battery, 28);
        sViewsWithIds.put(R.id.tv_backup_disk_path, 29);
        sViewsWithIds.put(R.id.tv_backup_disk_path_desc, 30);
        sViewsWithIds.put(R.id.tv_backup_disk_path_name, 31);
        sViewsWithIds.put(R.id.iv_backup_disk_path_arrow, 32);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Visible only while vm.wxAutoBackupSwitch is true; executeBindings sets it in its 0x34 block.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Enabled and at full alpha only while vm.autoBackupSwitch is true; otherwise it is disabled
     * at 0.4 alpha.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * Each callback carries the source ID that _internalCallbackOnClick switches on: 1 for
     * sbtnAuto, 2 for sbtnWx, 3 for sbtnTraffic and 4 for sbtnBackupLowBattery.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;

    public ActivityPhoneBackupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the size of the bindings array, one slot for each indexed view from 0 to 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneBackupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 local field slots back observable registrations 0 to 3, used by updateRegistration
        // and onFieldChange. The casts follow the superclass constructor's parameter order, so
        // each index must match its view's slot; for example, bindings[1] is sbtnAuto and
        // bindings[2] is llSubContent.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[24]
            , (com.dratanex.widget.SwitchButton) bindings[1]
            , (com.dratanex.widget.SwitchButton) bindings[9]
            , (com.dratanex.widget.SwitchButton) bindings[7]
            , (com.dratanex.widget.SwitchButton) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            );
        // Removes the binding tags that mapBindings used to find these views.
        this.llSubContent.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.rlBackupDiskPath.setTag(null);
        this.rlBackupLowBattery.setTag(null);
        this.rlWxBackup.setTag(null);
        this.sbtnAuto.setTag(null);
        this.sbtnBackupLowBattery.setTag(null);
        this.sbtnTraffic.setTag(null);
        this.sbtnWx.setTag(null);
        // Tags the root with this binding, so the library can later get the binding back from the
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        // Starts the first bind. The 0x20 bit it sets makes every block in executeBindings run,
        // including the one that installs the click callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough for a full refresh, because every mask tested in
                // executeBindings (0x31, 0x32, 0x34, 0x38 and 0x20) includes it. Assigning instead
                // of OR-ing drops bits already pending, which the full pass covers anyway.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a pass of executeBindings
            // is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other variable ID, so the caller can tell that this layout has no
        // such variable.
        boolean variableSet = true;
        // 5 is the variable id of vm
        if (5 == variableId) {
            setVm((com.dratanex.nas.ui.activity.backup.BackupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.dratanex.nas.ui.activity.backup.BackupViewModel Vm) {
        // Stores the model before marking it dirty. Bit 0x10 is part of masks 0x31 to 0x38, so a
        // new model re-reads all four switches and re-registers their listeners, while the
        // listener block that tests only 0x20 is skipped.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that vm changed, then schedules executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0
        // autoBackupAllowMobileNetworkSetting, 1 disallowBatterySwitch, 2 wxAutoBackupSwitch, 3
        // autoBackupSwitch. The return value tells the library whether to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmAutoBackupAllowMobileNetworkSetting((com.dratanex.base.mvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeVmDisallowBatterySwitch((com.dratanex.base.mvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 2 :
                return onChangeVmWxAutoBackupSwitch((com.dratanex.base.mvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 3 :
                return onChangeVmAutoBackupSwitch((com.dratanex.base.mvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmAutoBackupAllowMobileNetworkSetting(com.dratanex.base.mvvm.callback.databind.BooleanObservableField VmAutoBackupAllowMobileNetworkSetting, int fieldId) {
        // Only BR._all, a whole-value change of the observable, marks it dirty. Each handler sets
        // the bit for its slot: 0x1 here, rising to 0x8 for slot 3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDisallowBatterySwitch(com.dratanex.base.mvvm.callback.databind.BooleanObservableField VmDisallowBatterySwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWxAutoBackupSwitch(com.dratanex.base.mvvm.callback.databind.BooleanObservableField VmWxAutoBackupSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAutoBackupSwitch(com.dratanex.base.mvvm.callback.databind.BooleanObservableField VmAutoBackupSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for when vm or a field is null. Every switch value stays false, so the computed
        // state leaves views unchecked, disabled, GONE and at 0.4 alpha.
        float vmAutoAlphaVmAutoBackupJavaLangFloat0 = 0.0f;
        int vmWxVisibilityInt = 0;
        boolean vmWxAutoBackupSwitchGet = false;
        boolean vmAutoBackupSwitchGet = false;
        boolean vmAutoBackupAllowMobileNetworkSettingGet = false;
        int vmAutoVisibilityInt = 0;
        boolean vmDisallowBatterySwitchGet = false;
        com.dratanex.base.mvvm.callback.databind.BooleanObservableField vmDisallowBatterySwitch = null;
        com.dratanex.base.mvvm.callback.databind.BooleanObservableField vmWxAutoBackupSwitch = null;
        com.dratanex.base.mvvm.callback.databind.BooleanObservableField vmAutoBackupAllowMobileNetworkSetting = null;
        com.dratanex.nas.ui.activity.backup.BackupViewModel vm = mVm;
        com.dratanex.base.mvvm.callback.databind.BooleanObservableField vmAutoBackupSwitch = null;

        // Mask 0x31 is slot 0's own bit plus vm (0x10) and full refresh (0x20). Example: a change
        // to disallowBatterySwitch alone gives flags 0x2, which fails this test, 0x34 and 0x38 but
        // passes 0x32, so only sbtnBackupLowBattery's checked state is rewritten.
        if ((dirtyFlags & 0x31L) != 0) {



                if (vm != null) {
                    // read vm.autoBackupAllowMobileNetworkSetting
                    vmAutoBackupAllowMobileNetworkSetting = vm.autoBackupAllowMobileNetworkSetting;
                }
                // Re-registers slot 0 on the current field, moving the listener off the old field
                // when vm changed; null removes the registration.
                updateRegistration(0, vmAutoBackupAllowMobileNetworkSetting);


                // safeUnbox turns a null Boolean into false, so an unset value reads as off.
                if (vmAutoBackupAllowMobileNetworkSetting != null) {
                    // read vm.autoBackupAllowMobileNetworkSetting.get()
                    vmAutoBackupAllowMobileNetworkSettingGet = ViewDataBinding.safeUnbox(vmAutoBackupAllowMobileNetworkSetting.get());
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {



                if (vm != null) {
                    // read vm.disallowBatterySwitch
                    vmDisallowBatterySwitch = vm.disallowBatterySwitch;
                }
                updateRegistration(1, vmDisallowBatterySwitch);


                if (vmDisallowBatterySwitch != null) {
                    // read vm.disallowBatterySwitch.get()
                    vmDisallowBatterySwitchGet = ViewDataBinding.safeUnbox(vmDisallowBatterySwitch.get());
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {



                if (vm != null) {
                    // read vm.wxAutoBackupSwitch
                    vmWxAutoBackupSwitch = vm.wxAutoBackupSwitch;
                }
                updateRegistration(2, vmWxAutoBackupSwitch);


                if (vmWxAutoBackupSwitch != null) {
                    // read vm.wxAutoBackupSwitch.get()
                    vmWxAutoBackupSwitchGet = ViewDataBinding.safeUnbox(vmWxAutoBackupSwitch.get());
                }
            if((dirtyFlags & 0x34L) != 0) {
                if(vmWxAutoBackupSwitchGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read vm.wxAutoBackupSwitch.get() ? View.VISIBLE : View.GONE
                vmWxVisibilityInt = ((vmWxAutoBackupSwitchGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // autoBackupSwitch drives more than its own switch: it also sets llSubContent visibility
        // and the enabled state and alpha of four rows.
        if ((dirtyFlags & 0x38L) != 0) {



                if (vm != null) {
                    // read vm.autoBackupSwitch
                    vmAutoBackupSwitch = vm.autoBackupSwitch;
                }
                updateRegistration(3, vmAutoBackupSwitch);


                if (vmAutoBackupSwitch != null) {
                    // read vm.autoBackupSwitch.get()
                    vmAutoBackupSwitchGet = ViewDataBinding.safeUnbox(vmAutoBackupSwitch.get());
                }
            if((dirtyFlags & 0x38L) != 0) {
                if(vmAutoBackupSwitchGet) {
                        dirtyFlags |= 0x80L;
                    if((dirtyFlags & 0x38L) != 0) {
                        dirtyFlags |= 0x200L;
                    }
                }
                else {
                        dirtyFlags |= 0x40L;
                    if((dirtyFlags & 0x38L) != 0) {
                        dirtyFlags |= 0x100L;
                    }
                }
            }


                // read vm.autoBackupSwitch.get() ? View.VISIBLE : View.GONE
                vmAutoVisibilityInt = ((vmAutoBackupSwitchGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read vm.autoBackupSwitch.get() ? 1.0f : 0.4f
                vmAutoAlphaVmAutoBackupJavaLangFloat0 = ((vmAutoBackupSwitchGet) ? (1.0f) : (0.4f));
        }

        // With auto backup off, the rows are disabled and dimmed to 0.4 alpha.
        // sbtnBackupLowBattery loses both its enabled and clickable state, so callback 4 cannot
        // fire.
        if ((dirtyFlags & 0x38L) != 0) {

            this.llSubContent.setVisibility(vmAutoVisibilityInt);
            this.mboundView6.setEnabled(vmAutoBackupSwitchGet);
            this.rlBackupDiskPath.setEnabled(vmAutoBackupSwitchGet);
            this.rlBackupLowBattery.setEnabled(vmAutoBackupSwitchGet);
            this.rlWxBackup.setEnabled(vmAutoBackupSwitchGet);
            this.sbtnAuto.setChecked(vmAutoBackupSwitchGet);
            this.sbtnBackupLowBattery.setEnabled(vmAutoBackupSwitchGet);
            // ViewBindingAdapter.setOnClick sets the listener and makes the view clickable only
            // when the third argument is true.
            ViewBindingAdapter.setOnClick(this.sbtnBackupLowBattery, mCallback4, vmAutoBackupSwitchGet);
            // Alpha is applied only on API 11 and above, the level where View.setAlpha exists.
            if(getBuildSdkInt() >= 11) {

                this.mboundView6.setAlpha(vmAutoAlphaVmAutoBackupJavaLangFloat0);
                this.rlBackupDiskPath.setAlpha(vmAutoAlphaVmAutoBackupJavaLangFloat0);
                this.rlBackupLowBattery.setAlpha(vmAutoAlphaVmAutoBackupJavaLangFloat0);
                this.rlWxBackup.setAlpha(vmAutoAlphaVmAutoBackupJavaLangFloat0);
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView5.setVisibility(vmWxVisibilityInt);
            this.sbtnWx.setChecked(vmWxAutoBackupSwitchGet);
        }
        // Click listeners do not depend on vm, so they are set only on a full refresh. Each
        // callback reads mVm at click time, so a later setVm needs no reinstall.
        if ((dirtyFlags & 0x20L) != 0) {

            this.sbtnAuto.setOnClickListener(mCallback1);
            this.sbtnTraffic.setOnClickListener(mCallback3);
            this.sbtnWx.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.sbtnBackupLowBattery.setChecked(vmDisallowBatterySwitchGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.sbtnTraffic.setChecked(vmAutoBackupAllowMobileNetworkSettingGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case reads mVm when the click happens and does nothing while no model is set.
        switch(sourceId) {
            // Source 2 is sbtnWx.
            case 2: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.dratanex.nas.ui.activity.backup.BackupViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.changeWxAutoBackupStatus();
                }
                break;
            }
            // Source 1 is sbtnAuto.
            case 1: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.dratanex.nas.ui.activity.backup.BackupViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.changeAutoBackupStatus();
                }
                break;
            }
            // Source 4 is sbtnBackupLowBattery, which is clickable only while autoBackupSwitch is
            // true.
            case 4: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.dratanex.nas.ui.activity.backup.BackupViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.changeBackupLowBatterySetting();
                }
                break;
            }
            // Source 3 is sbtnTraffic.
            case 3: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.dratanex.nas.ui.activity.backup.BackupViewModel vm = mVm;


                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.changeBackupMobileNetwork();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.autoBackupAllowMobileNetworkSetting
        flag 1 (0x2L): vm.disallowBatterySwitch
        flag 2 (0x4L): vm.wxAutoBackupSwitch
        flag 3 (0x8L): vm.autoBackupSwitch
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
        flag 6 (0x40L): vm.autoBackupSwitch.get() ? 1.0f : 0.4f
        flag 7 (0x80L): vm.autoBackupSwitch.get() ? 1.0f : 0.4f
        flag 8 (0x100L): vm.autoBackupSwitch.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): vm.autoBackupSwitch.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): vm.wxAutoBackupSwitch.get() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): vm.wxAutoBackupSwitch.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
