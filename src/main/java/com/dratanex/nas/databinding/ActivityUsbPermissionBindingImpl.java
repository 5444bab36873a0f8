/*
 * Concrete binding for the USB permission layout. Its constructor has mapBindings collect the
 * layout's views into a 19-slot array using the ID-to-index table built once in the static block,
 * casts each slot to the type the parent constructor expects, tags the root and schedules a first
 * rebind. No variable or observed field feeds any view, so the rebind cycle only moves one dirty
 * flag. invalidateAll sets that flag, hasPendingBindings reports it and executeBindings clears it,
 * all under this object's monitor.
 */
package com.dratanex.nas.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

public class ActivityUsbPermissionBindingImpl extends ActivityUsbPermissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices run from 1 to 18 with no gaps; index 0 is not keyed here and is read as
        // mboundView0, which is why mapBindings is asked for 19 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.clUserLogo, 2);
        sViewsWithIds.put(R.id.ivLogo, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvAttachTime, 5);
        sViewsWithIds.put(R.id.tvStatus, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.sivLoginTime, 8);
        sViewsWithIds.put(R.id.changeAdmin, 9);
        sViewsWithIds.put(R.id.line2, 10);
        sViewsWithIds.put(R.id.clSpace, 11);
        sViewsWithIds.put(R.id.tvSpace, 12);
        sViewsWithIds.put(R.id.tvSpaceWarning, 13);
        sViewsWithIds.put(R.id.line3, 14);
        sViewsWithIds.put(R.id.banUser, 15);
        sViewsWithIds.put(R.id.changePermission, 16);
        sViewsWithIds.put(R.id.warningChangePermission, 17);
        sViewsWithIds.put(R.id.deleteUser, 18);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityUsbPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one more than the highest index in sViewsWithIds, so deleteUser at index 18 still
        // fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityUsbPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by each field's index in sViewsWithIds, not in sequence: banUser comes
        // first in the parameter list but from bindings[15], and changeAdmin second from
        // bindings[9]; adding a view means a new table entry, a larger slot count and an argument
        // placed in the parent's parameter order.
        super(bindingComponent, root, 0
            , (com.dratanex.nas.widget.SmbItemView) bindings[15]
            , (com.dratanex.nas.widget.SmbItemView) bindings[9]
            , (com.dratanex.nas.widget.SmbItemView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[14]
            , (com.dratanex.nas.widget.SmbItemView) bindings[8]
            , (com.hjq.bar.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the view's own tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first bind cycle, so hasPendingBindings returns true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets rather than ORs the flag, since any nonzero value means pending and one bit
                // is the only state this binding has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Read under the same lock that invalidateAll and executeBindings write under, so
                // a call from another thread sees the latest flag value.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no field change ever
        // marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings reports false until invalidateAll sets the flag
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
