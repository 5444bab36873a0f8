/*
 * Binds the device-scan screen to a FindDevicesViewModel and switches the view between a scanning
 * state and a failed state. Setting the vm, or a change in its scanFailed BooleanLiveData, sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the object lock, reads scanFailed once, and derives three visibilities and two hint
 * strings from that one boolean. The constructor fills every view field from a single mapBindings
 * pass, and this must finish before its closing invalidateAll queues the first pass.
 */
package com.dratanex.nas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.dratanex.base.mvvm.callback.livedata.BooleanLiveData;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.finddevices.FindDevicesViewModel;

public class ActivityFindDevicesBindingImpl extends ActivityFindDevicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids fill slots 6 to 8 of the bindings array; the remaining slots 0 to 5 hold the
        // views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_title_bar, 6);
        sViewsWithIds.put(R.id.btn_qr_scan, 7);
        sViewsWithIds.put(R.id.btn_rescan, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Container at slot 5, shown only while scanFailed is true.
     */
    @NonNull
    private final LinearLayout mboundView5;

    public ActivityFindDevicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root LinearLayout, 1 to 5 are the views the bindings update, and 6
        // to 8 are the id-mapped views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityFindDevicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which here is only vm.scanFailed, watched
        // as local field 0. Arguments follow the base constructor's parameter order, not slot
        // order. Slot 6 is wrapped as a title bar binding, or becomes null if that view is absent.
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[7]
            , (AppCompatButton) bindings[8]
            , (bindings[6] != null) ? CustomTitleBarBinding.bind((View) bindings[6]) : null
            , (AppCompatImageView) bindings[2]
            , (LottieAnimationView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            );
        // Each tag is cleared once mapBindings has read it; after that the views are reached only
        // through these fields.
        this.ivLottieScanDevicesFailed.setTag(null);
        this.lottie.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvScanHintBig.setTag(null);
        this.tvTvScanHintSmall.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, so the scanning state is applied even before any vm is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything. It overwrites any earlier bits and falls inside
                // the 0x7 mask that executeBindings checks, so a full pass reads scanFailed again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings clears the flags, and
            // again after any setVm call or scanFailed change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of vm
        if (5 == variableId) {
            setVm((FindDevicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable FindDevicesViewModel Vm) {
        // Bit 0x2 marks a new vm. The old vm's scanFailed stays observed until the next
        // executeBindings replaces the registration in slot 0.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 5 is the same id that setVariable routes to setVm.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists: the scanFailed live data registered in executeBindings. Any
        // other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVmScanFailed((BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmScanFailed(BooleanLiveData VmScanFailed, int fieldId) {
        // field id 0 stands for any change of the live data
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 marks a changed scanFailed value; returning true lets the base class
                    // schedule the rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset inside one lock, so a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ivLottieScanDevicesFailedVISIBLEINVISIBLE = 0;
        int lottieAndroidxDatabindingViewDataBindingSafeUnboxVmScanFailedViewGONEVISIBLE = 0;
        int mboundView5AndroidxDatabindingViewDataBindingSafeUnboxVmScanFailedViewVISIBLEGONE = 0;
        FindDevicesViewModel vm = mVm;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmScanFailed = false;
        String vmScanFailedTvScanHintSmallAndroidStringFindDevicesFailedHintTwoTvScanHintSmallAndroidStringFindDevicesProcessingHintTwo = null;
        BooleanLiveData vmScanFailed = null;
        String vmScanFailedTvScanHintBigAndroidStringFindDevicesFailedHintOneTvScanHintBigAndroidStringFindDevicesProcessingHintOne = null;

        // The 0x7 mask covers all three reasons to rebind: 0x1 for a value change, 0x2 for a new
        // vm and 0x4 for invalidateAll. Any of them updates every view below.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                        // read vm.scanFailed
                        vmScanFailed = vm.getScanFailed();
                }
                // Observes the current scanFailed in local slot 0 and drops any observer on an
                // earlier vm's live data. With a null vm this passes null, so nothing is watched.
                updateLiveDataRegistration(0, vmScanFailed);

                    // read safeUnbox(vm.scanFailed.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmScanFailed = ViewDataBinding.safeUnbox(vmScanFailed != null ? vmScanFailed.getValue() : null);
                if((dirtyFlags & 0x7L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmScanFailed) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }

                    // Example: when scanFailed is true, the views get failed_hint_one and
                    // failed_hint_two, the failed image is VISIBLE, lottie is GONE and mboundView5
                    // is VISIBLE. When it is false or null, they get the two processing hints, the
                    // image is INVISIBLE, lottie is VISIBLE and mboundView5 is GONE.
                    if(androidxDatabindingViewDataBindingSafeUnboxVmScanFailed) {
                        vmScanFailedTvScanHintSmallAndroidStringFindDevicesFailedHintTwoTvScanHintSmallAndroidStringFindDevicesProcessingHintTwo = tvTvScanHintSmall.getResources().getString(R.string.find_devices_failed_hint_two);
                    } else {
                        vmScanFailedTvScanHintSmallAndroidStringFindDevicesFailedHintTwoTvScanHintSmallAndroidStringFindDevicesProcessingHintTwo = tvTvScanHintSmall.getResources().getString(R.string.find_devices_processing_hint_two);
                    }
                    if(androidxDatabindingViewDataBindingSafeUnboxVmScanFailed) {
                        vmScanFailedTvScanHintBigAndroidStringFindDevicesFailedHintOneTvScanHintBigAndroidStringFindDevicesProcessingHintOne = tvScanHintBig.getResources().getString(R.string.find_devices_failed_hint_one);
                    } else {
                        vmScanFailedTvScanHintBigAndroidStringFindDevicesFailedHintOneTvScanHintBigAndroidStringFindDevicesProcessingHintOne = tvScanHintBig.getResources().getString(R.string.find_devices_processing_hint_one);
                    }
                    if(androidxDatabindingViewDataBindingSafeUnboxVmScanFailed) {
                        mboundView5AndroidxDatabindingViewDataBindingSafeUnboxVmScanFailedViewVISIBLEGONE = View.VISIBLE;
                    } else {
                        mboundView5AndroidxDatabindingViewDataBindingSafeUnboxVmScanFailedViewVISIBLEGONE = View.GONE;
                    }
                    if(androidxDatabindingViewDataBindingSafeUnboxVmScanFailed) {
                        lottieAndroidxDatabindingViewDataBindingSafeUnboxVmScanFailedViewGONEVISIBLE = View.GONE;
                    } else {
                        lottieAndroidxDatabindingViewDataBindingSafeUnboxVmScanFailedViewGONEVISIBLE = View.VISIBLE;
                    }
                    if(androidxDatabindingViewDataBindingSafeUnboxVmScanFailed) {
                        ivLottieScanDevicesFailedVISIBLEINVISIBLE = View.VISIBLE;
                    } else {
                        // INVISIBLE, unlike GONE, keeps the failed image's space in the layout
                        // while the animation shows.
                        ivLottieScanDevicesFailedVISIBLEINVISIBLE = View.INVISIBLE;
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.ivLottieScanDevicesFailed.setVisibility(ivLottieScanDevicesFailedVISIBLEINVISIBLE);
            this.lottie.setVisibility(lottieAndroidxDatabindingViewDataBindingSafeUnboxVmScanFailedViewGONEVISIBLE);
            this.mboundView5.setVisibility(mboundView5AndroidxDatabindingViewDataBindingSafeUnboxVmScanFailedViewVISIBLEGONE);
            TextViewBindingAdapter.setText(this.tvScanHintBig, vmScanFailedTvScanHintBigAndroidStringFindDevicesFailedHintOneTvScanHintBigAndroidStringFindDevicesProcessingHintOne);
            TextViewBindingAdapter.setText(this.tvTvScanHintSmall, vmScanFailedTvScanHintSmallAndroidStringFindDevicesFailedHintTwoTvScanHintSmallAndroidStringFindDevicesProcessingHintTwo);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows this to 0x4 before any
     * binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
