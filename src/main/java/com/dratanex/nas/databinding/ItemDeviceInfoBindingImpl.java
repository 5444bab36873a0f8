/*
 * Copies a DeviceInfoItemBean onto the item_device_info views: key to tvName, value to tvMsg, and
 * showArrow to ivGo's visibility. setVm stores the bean, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the dirty bits under the lock, then writes the views.
 * onFieldChange returns false and no local fields are registered, so changing the bean's fields
 * after setVm does not refresh the views. A refresh happens only when setVm or invalidateAll runs
 * again.
 */
package com.dratanex.nas.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemDeviceInfoBindingImpl extends ItemDeviceInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means vm changed and 0x2 means a full refresh; executeBindings also sets 0x4 or 0x8
     * in its local copy for the showArrow branch. It starts at -1, with all bits set, until the
     * constructor's invalidateAll overwrites it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemDeviceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 4 views by index. The null sIncludes
        // and sViewsWithIds mean there are no included layouts and no views tracked only by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices from mapBindings: 0 is the root, 1 tvName, 2 ivGo, 3 tvMsg. The local field
        // count is 0 because nothing observable is tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the bound views; setRootTag then stores this binding on the root.
        this.ivGo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMsg.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in, dropping other pending bits. 0x2 falls
                // inside the 0x3 mask, so the next pass still rewrites every view.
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
        // ID 5 is the one this class maps to vm and the same ID setVm passes to
        // notifyPropertyChanged. Any other ID returns false to signal that the variable does not
        // belong to this binding.
        if (5 == variableId) {
            setVm((com.dratanex.nas.ui.activity.device_setting.DeviceInfoItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.dratanex.nas.ui.activity.device_setting.DeviceInfoItemBean Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners before scheduling the rebind, so the views still show the
        // old values when the listeners run.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means a setVm that arrives mid-bind
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratanex.nas.ui.activity.device_setting.DeviceInfoItemBean vm = mVm;
        java.lang.String vmGetValue = null;
        boolean vmShowArrow = false;
        int vmShowArrowViewVISIBLEViewGONE = 0;
        java.lang.String vmKey = null;

        // 0x3 covers both "vm changed" and "full refresh". With a null vm the defaults stay, so
        // both texts become null and the arrow becomes GONE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.value
                    vmGetValue = vm.getValue();
                    // read vm.showArrow
                    vmShowArrow = vm.getShowArrow();
                    // read vm.key
                    vmKey = vm.getKey();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(vmShowArrow) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read vm.showArrow ? View.VISIBLE : View.GONE
                vmShowArrowViewVISIBLEViewGONE = ((vmShowArrow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, a bean with key "Model", value "X1" and showArrow true gives tvName
            // "Model", tvMsg "X1" and ivGo VISIBLE.
            this.ivGo.setVisibility(vmShowArrowViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsg, vmGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, vmKey);
        }
    }
}
