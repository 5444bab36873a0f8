/*
 * Concrete binding for activity_select_backup_path. Two static tables tell mapBindings where each
 * view goes in a 9-slot array: slot 0 is the root, slot 1 the title bar, slots 2 and 3 the
 * included layouts inside it, and slots 4 to 8 views found by id. The constructor casts the slots
 * into the inherited fields, registers the two included bindings, and then marks everything dirty.
 * Bits in mDirtyFlags record changes reported by the included bindings. executeBindings clears
 * those bits and forwards the pending work to both included bindings.
 */
package com.dratanex.nas.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.BR;
import com.dratanex.nas.R;

public class ActivitySelectBackupPathBindingImpl extends ActivitySelectBackupPathBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    static {
        // 9 is the slot count and must equal the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The included layouts sit inside the view in slot 1. file_title_db_bar1 goes to slot 2
        // (realTitle) and file_title_bar2_db to slot 3 (selectTitle).
        sIncludes.setIncludes(1
            , new String[] {"file_title_db_bar1", "file_title_bar2_db"}
            , new int[] {2, 3}
            , new int[] {R.layout.file_title_db_bar1,
                R.layout.file_title_bar2_db});
        // Maps view ids to slot numbers for views that are reached by id rather than through an
        // include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.layout_button, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.rv_recyclerview, 7);
        sViewsWithIds.put(R.id.selectIt, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySelectBackupPathBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySelectBackupPathBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: index 0 is realTitle and index 1 is
        // selectTitle, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[5]
            , (com.dratanex.nas.databinding.FileTitleDbBar1Binding) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (com.dratanex.nas.databinding.FileTitleBar2DbBinding) bindings[3]
            , (com.hjq.bar.TitleBar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included bindings as children so that rebinding and lifecycle changes
        // reach them through this binding.
        setContainedBinding(this.realTitle);
        setContainedBinding(this.selectTitle);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs even though nothing has changed yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2, which belongs to no field, so that mDirtyFlags is non-zero. The
                // included bindings are invalidated by their own calls below.
                mDirtyFlags = 0x4L;
        }
        realTitle.invalidateAll();
        selectTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags first, then each included binding. Any pending work
            // counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (realTitle.hasPendingBindings()) {
            return true;
        }
        if (selectTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        realTitle.setLifecycleOwner(lifecycleOwner);
        selectTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so this stores nothing and reports success for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other local field id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRealTitle((com.dratanex.nas.databinding.FileTitleDbBar1Binding) object, fieldId);
            case 1 :
                return onChangeSelectTitle((com.dratanex.nas.databinding.FileTitleBar2DbBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRealTitle(com.dratanex.nas.databinding.FileTitleDbBar1Binding RealTitle, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0. Other field ids return false and leave
        // the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectTitle(com.dratanex.nas.databinding.FileTitleBar2DbBinding SelectTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included bindings run, so a change that arrives during
            // execution marks the binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(realTitle);
        executeBindingsOn(selectTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): realTitle
        flag 1 (0x2L): selectTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
