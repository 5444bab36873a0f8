/*
 * Implements the time-switch screen binding by mapping the layout's views into an 18-slot array
 * and tracking pending work as bits in mDirtyFlags. On each pass it pushes the view model's two
 * Boolean LiveData values, bootSwitch and shutDownSwitch, into the screen. setVm and LiveData
 * changes arriving through onFieldChange only set bits and request a rebind. executeBindings later
 * reads and clears the bits and updates just the group whose inputs changed. For each switch, true
 * checks its SwitchButton and makes its time and repeat rows clickable at full opacity, while
 * false or null unchecks it and dims those rows to 0.4 alpha, unclickable.
 */
package com.dratanex.nas.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

public class ActivityDeviceTimeSwitchSettingBindingImpl extends ActivityDeviceTimeSwitchSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are bound through include handling by index; the title bar is found by id and
        // bound separately in the constructor.
        sIncludes = null;
        // Maps view ids to array slots 7 through 17. Slots 0 to 6 hold the root and the six views
        // whose tags the constructor clears, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.custom_title_bar, 7);
        sViewsWithIds.put(R.id.rl_boot_switch, 8);
        sViewsWithIds.put(R.id.tv_boot_time, 9);
        sViewsWithIds.put(R.id.iv_boot_time_arrow, 10);
        sViewsWithIds.put(R.id.tv_boot_repeat_time, 11);
        sViewsWithIds.put(R.id.iv_boot_repeat_arrow, 12);
        sViewsWithIds.put(R.id.rl_shutdown_switch, 13);
        sViewsWithIds.put(R.id.tv_shutdown_time, 14);
        sViewsWithIds.put(R.id.iv_shutdown_arrow, 15);
        sViewsWithIds.put(R.id.tv_shutdown_repeat_time, 16);
        sViewsWithIds.put(R.id.iv_shutdown_repeat_arrow, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeviceTimeSwitchSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree and fills an array of 18 views indexed as above; the private
        // constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceTimeSwitchSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1 for shutDownSwitch and
        // bootSwitch. If slot 7 is null, customTitleBar is passed as null.
        super(bindingComponent, root, 2
            , bindings[7] != null ? com.dratanex.nas.databinding.CustomTitleBarBinding.bind((View) bindings[7]) : null
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.dratanex.widget.SwitchButton) bindings[1]
            , (com.dratanex.widget.SwitchButton) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and the six expression-bound views carried tags for mapBindings to find them;
        // those tags are cleared once the views are in hand.
        this.mboundView0.setTag(null);
        this.rlBootRepeat.setTag(null);
        this.rlBootTime.setTag(null);
        this.rlShutdownRepeat.setTag(null);
        this.rlShutdownTime.setTag(null);
        this.sbtnBoot.setTag(null);
        this.sbtnShutdown.setTag(null);
        // Attaches this binding to the root view so that later lookups of a binding for the same
        // root find this instance.
        setRootTag(root);
        // Schedules the first pass so the views reflect the view model, or its absence, without
        // waiting for a change event.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs flag 0x8, replacing the all-ones starting value. 0x8
                // lies in both masks that executeBindings tests, 0xe and 0xd, so both groups are
                // recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the id setVm announces through notifyPropertyChanged. Any other id returns
        // false, telling the caller this binding has no such variable.
        if (5 == variableId) {
            setVm((com.dratanex.nas.ui.activity.time_switch.DeviceTimeSwitchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.dratanex.nas.ui.activity.time_switch.DeviceTimeSwitchViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0x4 falls in both masks, so a new view model refreshes both switch groups. The
            // LiveData observers are moved onto the new model's values during that pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 match the registration ids used in executeBindings. Any other slot returns
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShutDownSwitch((com.dratanex.base.mvvm.callback.livedata.BooleanLiveData) object, fieldId);
            case 1 :
                return onChangeVmBootSwitch((com.dratanex.base.mvvm.callback.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShutDownSwitch(com.dratanex.base.mvvm.callback.livedata.BooleanLiveData VmShutDownSwitch, int fieldId) {
        // Only fieldId 0 counts as a change of the LiveData value. Returning true makes the base
        // class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBootSwitch(com.dratanex.base.mvvm.callback.livedata.BooleanLiveData VmBootSwitch, int fieldId) {
        // Same rule as the shutdown handler, but it sets bit 0x2 so that only the boot group is
        // recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that lands while the views
        // update sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratanex.base.mvvm.callback.livedata.BooleanLiveData vmShutDownSwitch = null;
        com.dratanex.base.mvvm.callback.livedata.BooleanLiveData vmBootSwitch = null;
        java.lang.Boolean vmShutDownSwitchGetValue = null;
        boolean androidDatabindingInflateExceptionSafeUnboxVmShutDownSwitchGetValue1 = false;
        com.dratanex.nas.ui.activity.time_switch.DeviceTimeSwitchViewModel vm = mVm;
        boolean androidDatabindingInflateExceptionSafeUnboxVmBootSwitchGetValue = false;
        java.lang.Boolean vmBootSwitchGetValue1 = null;
        boolean vmTrueVmShutDownSwitchRlShutdownTimeAndroidAlphaFloat12Float04 = false;
        boolean vmTrueVmBootSwitchFloat1Float04 = false;
        float vmBootSwitchTrueVmBootSwitchFloat1Float04FloatFloat041 = 0;
        float vmTrueVmBootSwitchFloat1Float041 = 0;
        float vmShutDownSwitchAndroidAlphaVmShutDownSwitchAndroidAlphaFloat12Float04Float = 0;
        float vmShutDownSwitchAndroidAlphaVmShutDownSwitchFloat12Float04Float = 0;

        // Mask 0xe covers bootSwitch changes (0x2), a new vm (0x4) and invalidateAll (0x8). For
        // example, if only bootSwitch changed, dirtyFlags is 0x2: 0x2 & 0xe is nonzero but 0x2 &
        // 0xd is zero, so only the boot views update.
        if ((dirtyFlags & 0xeL) != 0) {
                if (vm != null) {
                    // read vm.bootSwitch
                    vmBootSwitch = vm.getBootSwitch();
                }
                // Observes whichever LiveData is current in slot 1, so later value changes reach
                // onFieldChange case 1.
                updateLiveDataRegistration(1, vmBootSwitch);


                // With no vm or no LiveData the Boolean stays null, and safeUnbox turns null into
                // false, so the boot rows show as off.
                if (vmBootSwitch != null) {
                    // read vm.bootSwitch.getValue()
                    vmBootSwitchGetValue1 = vmBootSwitch.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.bootSwitch.getValue())
                androidDatabindingInflateExceptionSafeUnboxVmBootSwitchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmBootSwitchGetValue1);
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidDatabindingInflateExceptionSafeUnboxVmBootSwitchGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            // Alpha is applied only on API 11 and up. Below that, only clickability and the switch
            // state change.
            if (getBuildSdkInt() >= 11 ) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.bootSwitch.getValue()) ? 1.0f : 0.4f
                    vmBootSwitchTrueVmBootSwitchFloat1Float04FloatFloat041 = (androidDatabindingInflateExceptionSafeUnboxVmBootSwitchGetValue) ? 1.0f : 0.4f;
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.bootSwitch.getValue()) ? true : false
                vmTrueVmBootSwitchFloat1Float04 = (androidDatabindingInflateExceptionSafeUnboxVmBootSwitchGetValue) ? true : false;
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.bootSwitch.getValue()) ? 1.0f : 0.4f
                vmTrueVmBootSwitchFloat1Float041 = (androidDatabindingInflateExceptionSafeUnboxVmBootSwitchGetValue) ? 1.0f : 0.4f;
        }
        // Mask 0xd covers shutDownSwitch changes (0x1), a new vm (0x4) and invalidateAll (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
                if (vm != null) {
                    // read vm.shutDownSwitch
                    vmShutDownSwitch = vm.getShutDownSwitch();
                }
                // Observes the current shutDownSwitch LiveData in slot 0, which onFieldChange
                // routes to onChangeVmShutDownSwitch.
                updateLiveDataRegistration(0, vmShutDownSwitch);


                if (vmShutDownSwitch != null) {
                    // read vm.shutDownSwitch.getValue()
                    vmShutDownSwitchGetValue = vmShutDownSwitch.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.shutDownSwitch.getValue())
                androidDatabindingInflateExceptionSafeUnboxVmShutDownSwitchGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(vmShutDownSwitchGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidDatabindingInflateExceptionSafeUnboxVmShutDownSwitchGetValue1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            if (getBuildSdkInt() >= 11 ) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.shutDownSwitch.getValue()) ? 1.0f : 0.4f
                    vmShutDownSwitchAndroidAlphaVmShutDownSwitchAndroidAlphaFloat12Float04Float = (androidDatabindingInflateExceptionSafeUnboxVmShutDownSwitchGetValue1) ? 1.0f : 0.4f;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.shutDownSwitch.getValue()) ? 1.0f : 0.4f
                    vmShutDownSwitchAndroidAlphaVmShutDownSwitchFloat12Float04Float = (androidDatabindingInflateExceptionSafeUnboxVmShutDownSwitchGetValue1) ? 1.0f : 0.4f;
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.shutDownSwitch.getValue()) ? true : false
                vmTrueVmShutDownSwitchRlShutdownTimeAndroidAlphaFloat12Float04 = (androidDatabindingInflateExceptionSafeUnboxVmShutDownSwitchGetValue1) ? true : false;
        }
        // Uses the same mask as the compute step, so views are written only when their values were
        // recomputed. Otherwise the local defaults of false and 0 alpha would be pushed onto them.
        if ((dirtyFlags & 0xeL) != 0) {

                this.rlBootRepeat.setClickable(vmTrueVmBootSwitchFloat1Float04);
            if (getBuildSdkInt() >= 11 ) {
                    this.rlBootRepeat.setAlpha(vmBootSwitchTrueVmBootSwitchFloat1Float04FloatFloat041);
                    this.rlBootTime.setAlpha(vmTrueVmBootSwitchFloat1Float041);
            }
                this.rlBootTime.setClickable(vmTrueVmBootSwitchFloat1Float04);
                this.sbtnBoot.setChecked(vmTrueVmBootSwitchFloat1Float04);
        }
        // Writes the shutdown rows and switch only when mask 0xd matched above. A bootSwitch-only
        // change leaves them untouched.
        if ((dirtyFlags & 0xdL) != 0) {

            if (getBuildSdkInt() >= 11 ) {
                    this.rlShutdownRepeat.setAlpha(vmShutDownSwitchAndroidAlphaVmShutDownSwitchAndroidAlphaFloat12Float04Float);
                    this.rlShutdownTime.setAlpha(vmShutDownSwitchAndroidAlphaVmShutDownSwitchFloat12Float04Float);
            }
                this.rlShutdownRepeat.setClickable(vmTrueVmShutDownSwitchRlShutdownTimeAndroidAlphaFloat12Float04);
                this.rlShutdownTime.setClickable(vmTrueVmShutDownSwitchRlShutdownTimeAndroidAlphaFloat12Float04);
                this.sbtnShutdown.setChecked(vmTrueVmShutDownSwitchRlShutdownTimeAndroidAlphaFloat12Float04);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.shutDownSwitch
        flag 1 (0x2L): vm.bootSwitch
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): vm.shutDownSwitch.getValue() is false
        flag 5 (0x20L): vm.shutDownSwitch.getValue() is true
        flag 6 (0x40L): vm.bootSwitch.getValue() is false
        flag 7 (0x80L): vm.bootSwitch.getValue() is true
    flag mapping end*/
}
