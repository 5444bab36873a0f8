/*
 * Concrete binding for the backup-progress row that copies a RoomBackupProgress task's file name
 * and source path onto the row's views. mapBindings finds the views once and stores them in an
 * array, using the slot numbers in sViewsWithIds and the layout's binding tags; the array is then
 * passed to the base constructor. Pending work is tracked in mDirtyFlags: setTask sets bit 0x1 and
 * invalidateAll sets 0x2. executeBindings reads and clears the flags under the object lock and
 * updates the views if either bit is set. Only the type icon and the file name are written here;
 * the progress, status and finish-time views are not touched.
 */
package com.dratanex.nas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dratanex.nas.R;

public class ItemLayoutTransportHolderBackupNewBindingBindingImpl extends ItemLayoutTransportHolderBackupNewBindingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to array slots 3 to 6; slots 1 and 2 (type icon and file name) are absent
        // because mapBindings finds those views by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cpv_progress, 3);
        sViewsWithIds.put(R.id.tv_progress, 4);
        sViewsWithIds.put(R.id.tv_status, 5);
        sViewsWithIds.put(R.id.tv_finish_time, 6);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    public ItemLayoutTransportHolderBackupNewBindingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: slot 0 for the root layout, 1 and 2 for the tagged views, 3 to 6
        // for the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemLayoutTransportHolderBackupNewBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[3],
                (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the binding tags that mapBindings used to find these views.
        this.ivType.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFileName.setTag(null);
        // Records this binding on the root view so a later bind on the same view can reuse it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so the views are filled even
        // before setTask is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending 0x1 bit; the 0x3 mask in
            // executeBindings treats both bits alike, so no refresh is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a bind pass still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the id of the "task" variable
        if (3 == variableId) {
            setTask((com.lzy.okserver.roomdb.RoomBackupProgress) variable);
        } else {
            // Any id other than 3 is left unhandled and reported by returning false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTask(@Nullable com.lzy.okserver.roomdb.RoomBackupProgress Task) {
        // The field itself is written outside the lock; only the dirty flag update is guarded.
        this.mTask = Task;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 3 changed, then schedules a rebind to push
        // the new task to the views.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a setTask arriving mid-pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String taskFileName = null;
        com.lzy.okserver.roomdb.RoomBackupProgress task = mTask;
        java.lang.String taskFilePathFrom = null;

        // 0x3 covers the task bit and the invalidate bit; after only invalidateAll the flags are
        // 0x2, 0x2 & 0x3 = 2, so the views refresh.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null task both values stay null and null is passed to the view adapters.
            if (task != null) {
                // read task.fileName
                taskFileName = task.getFileName();
                // read task.filePathFrom
                taskFilePathFrom = task.filePathFrom;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.dratanex.nas.ui.activity.transport.TaskBindingAdapter.loadTaskImage(this.ivType, taskFilePathFrom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFileName, taskFileName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever requests a rebind.
        return false;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before any
     * pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
