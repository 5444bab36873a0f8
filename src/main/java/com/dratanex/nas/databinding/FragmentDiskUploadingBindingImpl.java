/*
 * Implements the disk-uploading binding. Construction maps the view tree into a six-slot array:
 * slot 0 is the root ConstraintLayout, slot 1 the binding of an included base_no_task layout, and
 * slots 2 to 5 the four views with IDs. A bit mask of dirty flags records pending work.
 * setShowEmpty and invalidateAll set bits and request a rebind, and executeBindings clears the
 * mask under the lock, pushes showEmpty into the included binding, then runs that binding's own
 * pending work.
 */
package com.dratanex.nas.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDiskUploadingBindingImpl extends FragmentDiskUploadingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to match the six-slot array; the include sits under the view at index 0 and its
        // binding is stored at index 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"base_no_task"},
            new int[] {1},
            new int[] {com.dratanex.nas.R.layout.base_no_task});
        // Maps view IDs to array slots, which must agree with the indexes cast in the private
        // constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dratanex.nas.R.id.tvTotalCount, 2);
        sViewsWithIds.put(com.dratanex.nas.R.id.tvAction, 3);
        sViewsWithIds.put(com.dratanex.nas.R.id.groupHint, 4);
        sViewsWithIds.put(com.dratanex.nas.R.id.rvContent, 5);
    }
    @NonNull
    private final BaseNoTaskBinding mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;

    public FragmentDiskUploadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and fills a six-entry array using sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDiskUploadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.dratanex.nas.databinding.BaseNoTaskBinding) bindings[1];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes the initial showEmpty value
        // into the include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in; since executeBindings tests 0x3, this bit
                // alone still forces showEmpty to be pushed, for example 0x2 & 0x3 = 2.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, so both bindings run a full pass on the next rebind.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ID 2 is the same ID passed to notifyPropertyChanged for showEmpty; a null or
        // non-Boolean value fails in the unboxing cast.
        if (2 == variableId) {
            setShowEmpty((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowEmpty(boolean ShowEmpty) {
        this.mShowEmpty = ShowEmpty;
        synchronized(this) {
            // Bit 0x1 marks showEmpty as changed; OR-ing keeps any invalidate-all bit that is
            // already set.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of ID 2 first, then schedules executeBindings through
        // requestRebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding follows the same lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a change that arrives during this pass
        // sets new bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showEmpty = mShowEmpty;

        // Pushes the value if either it changed (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setShowEmpty(showEmpty);
        }
        // Runs the include's bindings right after its variable was set, so it reflects the new
        // value in this same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showEmpty
        flag 1 (0x2L): null
    flag mapping end*/
}
