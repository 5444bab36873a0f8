/*
 * Keeps the three text views of the invite-code share screen in step with a DeviceShareViewModel.
 * A bitmask of dirty flags records what changed: setVm marks the model, invalidateAll marks
 * everything, and each of the model's three LiveData fields marks its own bit through
 * onFieldChange. executeBindings takes and clears the mask and re-reads only the LiveData whose
 * own bit, the model bit or the full-refresh bit is set. It then re-registers observation on that
 * LiveData and writes the formatted text. The constructor maps the inflated tree into numbered
 * slots and ends with invalidateAll, so the first pass fills all three texts.
 */
package com.dratanex.nas.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

public class ActivityDeviceInvitecodeShareBindingImpl extends ActivityDeviceInvitecodeShareBinding {

    /**
     * Null, so mapBindings resolves no included layouts itself. The title bar view found in slot 4
     * is wrapped in its binding by the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slot indexes 4 to 15 of the bindings array. Slots 0 to 3 hold the root
        // and the three bound text views, which are not looked up through this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_title_bar, 4);
        sViewsWithIds.put(R.id.rl_qrcode, 5);
        sViewsWithIds.put(R.id.iv_qrcode, 6);
        sViewsWithIds.put(R.id.tv_hint_scan, 7);
        sViewsWithIds.put(R.id.tv_code_title, 8);
        sViewsWithIds.put(R.id.tv_bottom_tips, 9);
        sViewsWithIds.put(R.id.rl_save, 10);
        sViewsWithIds.put(R.id.iv_invite_code_save, 11);
        sViewsWithIds.put(R.id.rl_copy, 12);
        sViewsWithIds.put(R.id.iv_invite_code_copy, 13);
        sViewsWithIds.put(R.id.rl_refresh, 14);
        sViewsWithIds.put(R.id.iv_invite_code_refresh, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // dirty flags, see the flag mapping at the end of the class
    private long mDirtyFlags = -1L;

    public ActivityDeviceInvitecodeShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 16 slots, matching the highest index 15 used in the
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceInvitecodeShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, which matches ids 0 to 2 in onFieldChange
        // and updateLiveDataRegistration. The title bar binding is built only when slot 4 holds a
        // view; otherwise null is passed.
        super(bindingComponent, root, 3
            , (bindings[4] != null) ? com.dratanex.nas.databinding.CustomTitleBarBinding.bind((View) bindings[4]) : null
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tags on the root and the three bound text views are cleared now that the views are
        // held in fields. setRootTag then marks the root with this binding.
        this.rootLayout.setTag(null);
        this.tvInviteCode.setTag(null);
        this.tvInviter.setTag(null);
        this.tvResultTips.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 mask with the full-refresh bit, so the first executeBindings
        // fills every text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 lies in every mask tested in executeBindings (0x19, 0x1a and 0x1c), so
                // assigning it alone forces all three branches.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1 the field holds before invalidateAll
            // first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted, the same id that setVm passes to notifyPropertyChanged.
        // Any other id changes nothing and returns false, so the caller knows the variable was not
        // set.
        if (5 == variableId) {
            setVm((com.dratanex.nas.ui.activity.device_invitecode_share.DeviceShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.dratanex.nas.ui.activity.device_invitecode_share.DeviceShareViewModel Vm) {
        // The field is written outside the lock, and only the flag update is synchronized. Bit 0x8
        // is in all three masks, so a new model, or null, refreshes all three texts.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the invite code, 1
        // the sharer name and 2 the device info. Each handler only sets its bit, and the rebind
        // happens later in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMInviteCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmShareUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmMDeviceInfoBean((androidx.lifecycle.MutableLiveData<com.dratanex.business_app.db.DeviceInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMInviteCode(androidx.lifecycle.MutableLiveData<java.lang.String> VmMInviteCode, int fieldId) {
        // LiveData changes arrive with fieldId 0. Any other id is ignored and returns false, and
        // the same rule holds in the two handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShareUserName(androidx.lifecycle.MutableLiveData<java.lang.String> VmShareUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMDeviceInfoBean(androidx.lifecycle.MutableLiveData<com.dratanex.business_app.db.DeviceInfoBean> VmMDeviceInfoBean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmShareUserNameString = null;
        java.lang.String vmMInviteCodeString = null;
        java.lang.String inviterText = null;
        java.lang.String deviceNameText = null;
        java.lang.String vmMDeviceInfoBeanGetName = null;
        com.dratanex.business_app.db.DeviceInfoBean vmMDeviceInfoBeanGetValue = null;
        androidx.lifecycle.MutableLiveData<com.dratanex.business_app.db.DeviceInfoBean> vmMDeviceInfoBean = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMInviteCode = null;
        com.dratanex.nas.ui.activity.device_invitecode_share.DeviceShareViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmShareUserName = null;

        // 0x1f is the union of the three branch masks, so all work is skipped when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: an invite-code change sets 0x1. Since 0x1 & 0x19 is non-zero while 0x1 &
            // 0x1a and 0x1 & 0x1c are zero, only tvInviteCode is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.mInviteCode
                        vmMInviteCode = vm.getMInviteCode();
                    }
                    // Points slot 0 at the model's current LiveData, or at null when there is no
                    // model. Later changes to that object then come back through onFieldChange as
                    // local field 0.
                    updateLiveDataRegistration(0, vmMInviteCode);


                    if (vmMInviteCode != null) {
                        // read vm.mInviteCode.getValue()
                        vmMInviteCodeString = vmMInviteCode.getValue();
                    }
            }
            // The sharer name fills a format string. When the model, its LiveData or its value is
            // null, the string is still formatted, with a null argument.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.shareUserName
                        vmShareUserName = vm.getShareUserName();
                    }
                    updateLiveDataRegistration(1, vmShareUserName);


                    if (vmShareUserName != null) {
                        // read vm.shareUserName.getValue()
                        vmShareUserNameString = vmShareUserName.getValue();
                    }


                    // read @string/share_invite_code_inviter
                    inviterText = tvInviter.getResources().getString(R.string.share_invite_code_inviter, vmShareUserNameString);
            }
            // The device name comes from the DeviceInfoBean currently in the LiveData. A null
            // model, LiveData or bean leaves the name null before it is formatted into the tips
            // text.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.mDeviceInfoBean
                        vmMDeviceInfoBean = vm.getMDeviceInfoBean();
                    }
                    updateLiveDataRegistration(2, vmMDeviceInfoBean);


                    if (vmMDeviceInfoBean != null) {
                        // read vm.mDeviceInfoBean.getValue()
                        vmMDeviceInfoBeanGetValue = vmMDeviceInfoBean.getValue();
                    }


                    if (vmMDeviceInfoBeanGetValue != null) {
                        // read vm.mDeviceInfoBean.getValue().getName()
                        vmMDeviceInfoBeanGetName = vmMDeviceInfoBeanGetValue.getName();
                    }
                    // read @string/share_invite_code_device_name
                    deviceNameText = tvResultTips.getResources().getString(R.string.share_invite_code_device_name, vmMDeviceInfoBeanGetName);
            }
        }
        // Each view is written under the same mask that computed its value, so a text changes only
        // when its inputs were re-read in this pass.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInviteCode, vmMInviteCodeString);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInviter, inviterText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResultTips, deviceNameText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.mInviteCode
        flag 1 (0x2L): vm.shareUserName
        flag 2 (0x4L): vm.mDeviceInfoBean
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
