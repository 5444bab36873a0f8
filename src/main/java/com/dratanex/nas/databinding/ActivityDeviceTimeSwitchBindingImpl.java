/*
 * Provides the concrete binding for activity_device_time_switch. The public constructor has
 * mapBindings fill a five-slot array, where slot 0 is the root LinearLayout and slots 1 to 4 are
 * the ids registered in sViewsWithIds. The private constructor wraps those slots in their child
 * bindings. mDirtyFlags tracks pending work: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without writing to any view. The vm variable is therefore stored here
 * but not applied to the views.
 */
package com.dratanex.nas.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

public class ActivityDeviceTimeSwitchBindingImpl extends ActivityDeviceTimeSwitchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array: slot 1 is read as the title bar, and
        // slots 2 to 4 as the three item layouts.
        sViewsWithIds.put(R.id.custom_title_bar, 1);
        sViewsWithIds.put(R.id.clReboot, 2);
        sViewsWithIds.put(R.id.clShutDown, 3);
        sViewsWithIds.put(R.id.clTimeSwitch, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeviceTimeSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size, one slot for the root plus one for each of the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceTimeSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false. Each child binding is created only when mapBindings found its view;
        // otherwise null is passed for that field.
        super(bindingComponent, root, 0
            , bindings[2] != null ? BaseNewItemLayoutBinding.bind((View) bindings[2]) : null
            , bindings[3] != null ? BaseNewItemLayoutBinding.bind((View) bindings[3]) : null
            , bindings[4] != null ? BaseNewItemLayoutBinding.bind((View) bindings[4]) : null
            , bindings[1] != null ? CustomTitleBarBinding.bind((View) bindings[1]) : null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag tags the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L sets a single bit. setVm neither sets a flag nor requests a rebind, so this
                // method is the only one shown that marks the binding dirty.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the variable id that routes to setVm. Any other id leaves the binding untouched and
        // returns false, so the caller knows the variable was not set.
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
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing every flag makes hasPendingBindings return false until invalidateAll runs
            // again; no view is updated in between.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
