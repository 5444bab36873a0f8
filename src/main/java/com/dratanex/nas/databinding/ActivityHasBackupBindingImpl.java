/*
 * Concrete binding for the activity_has_backup layout that wires its views and two included title
 * layouts into the fields of ActivityHasBackupBinding. Construction maps the root into a ten-slot
 * array using the static include and ID tables, then passes chosen slots to the parent
 * constructor. It also registers both included bindings and schedules a full rebind. Bits in
 * mDirtyFlags record pending work: a change in either included binding sets its own bit, and
 * invalidateAll sets the bit for everything. executeBindings clears the bits and runs the included
 * bindings' own bindings.
 */
package com.dratanex.nas.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityHasBackupBindingImpl extends ActivityHasBackupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 the title bar, 2 and 3 the included layouts, and 4 through 9
        // the views with IDs listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Slot 1 is the view holding both includes. Layout names, target slots 2 and 3, and layout
        // resources are matched by array position.
        sIncludes.setIncludes(1, 
            new String[] {"file_title_db_bar1", "file_title_bar2_db"},
            new int[] {2, 3},
            new int[] {com.dratanex.nas.R.layout.file_title_db_bar1,
                com.dratanex.nas.R.layout.file_title_bar2_db});
        // Maps each view ID to the array slot that mapBindings fills with that view, which the
        // private constructor then reads by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dratanex.nas.R.id.scrollView, 4);
        sViewsWithIds.put(com.dratanex.nas.R.id.layout_button, 5);
        sViewsWithIds.put(com.dratanex.nas.R.id.refresh_layout, 6);
        sViewsWithIds.put(com.dratanex.nas.R.id.rv_recyclerview, 7);
        sViewsWithIds.put(com.dratanex.nas.R.id.removeIt, 8);
        sViewsWithIds.put(com.dratanex.nas.R.id.rebackupIt, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityHasBackupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the ten-slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityHasBackupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the two cases in onFieldChange.
        // Slot indexes here must agree with the tables above; for example, bindings[9] is the view
        // mapped from R.id.rebackupIt.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[5]
            , (com.dratanex.nas.databinding.FileTitleDbBar1Binding) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (com.dratanex.nas.databinding.FileTitleBar2DbBinding) bindings[3]
            , (com.hjq.bar.TitleBar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the included bindings ties them to this binding so they are handled as part
        // of it.
        setContainedBinding(this.realTitle);
        setContainedBinding(this.selectTitle);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, because it calls into realTitle and selectTitle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag for a full rebind. It replaces any other bits instead of adding
                // to them.
                mDirtyFlags = 0x4L;
        }
        realTitle.invalidateAll();
        selectTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one, even with no
        // local dirty bits.
        if (realTitle.hasPendingBindings()) {
            return true;
        }
        if (selectTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable ID and stores nothing; executeBindings reads no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed on to both included bindings so they follow the same
        // owner.
        realTitle.setLifecycleOwner(lifecycleOwner);
        selectTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is realTitle and 1 is selectTitle. Any other ID reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRealTitle((com.dratanex.nas.databinding.FileTitleDbBar1Binding) object, fieldId);
            case 1 :
                return onChangeSelectTitle((com.dratanex.nas.databinding.FileTitleBar2DbBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of all fields
    private boolean onChangeRealTitle(com.dratanex.nas.databinding.FileTitleDbBar1Binding RealTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1 alongside any bits already set. Other field IDs return false
                    // without marking anything.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectTitle(com.dratanex.nas.databinding.FileTitleBar2DbBinding SelectTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Same rule as for realTitle, using bit 0x2.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested calls, so a change recorded while they run sets
            // fresh bits for a later pass instead of being erased.
            mDirtyFlags = 0;
        }
        executeBindingsOn(realTitle);
        executeBindingsOn(selectTitle);
    }
    /**
     * Starts with every bit set. The field initializer runs before the constructor body, whose
     * invalidateAll call then overwrites the value with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): realTitle
        flag 1 (0x2L): selectTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
