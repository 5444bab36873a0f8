/*
 * Concrete binding for the backup row. It resolves views from the inflated tree into numbered
 * slots, keeps a dirty-flag word, and on each rebind copies the task's file name and source path
 * into the name text and type image. setTask and invalidateAll mark flags and request a rebind.
 * executeBindings later takes and clears those flags under the object lock.
 */
package com.dratanex.nas.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratanex.nas.R;

public class ItemLayoutTransportHolderBackupBindingBindingImpl extends ItemLayoutTransportHolderBackupBindingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to fixed slots 3 to 9 of the bindings array; the constructor reads slots 0
        // to 2 as the root, ivType and tvFileName, the views the bindings write to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_progress, 3);
        sViewsWithIds.put(R.id.tv_status, 4);
        sViewsWithIds.put(R.id.tv_finish_time, 5);
        sViewsWithIds.put(R.id.rl_progress, 6);
        sViewsWithIds.put(R.id.cpv_progress, 7);
        sViewsWithIds.put(R.id.tv_progress_in, 8);
        sViewsWithIds.put(R.id.iv_task_action, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemLayoutTransportHolderBackupBindingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array, one slot per view, which the private constructor
        // hands out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemLayoutTransportHolderBackupBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass parameters: slot 7 is the ring, 9 the action
        // icon, 1 the type icon, 6 the progress block, 2 the name text, 5 the finish time, 3 the
        // progress text, 8 the percent text and 4 the status text.
        super(bindingComponent, root, 0
                , (com.dratanex.dialog.widget.CircularProgressView) bindings[7]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
        );
        this.ivType.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFileName.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first rebind runs with no task yet and binds null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of or-ing replaces pending flags, including the all-ones starting
            // value; 0x2 alone still passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any flag awaits executeBindings, which resets the word to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted, the same id setTask reports through
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (3 == variableId) {
            setTask((com.lzy.okserver.roomdb.RoomBackupProgress) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTask(@Nullable com.lzy.okserver.roomdb.RoomBackupProgress Task) {
        this.mTask = Task;
        synchronized (this) {
            // Or-ing keeps other pending flags; a pending 0x2 from invalidateAll stays set, giving
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed up is 0, so
        // there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen together under the lock, so a setTask that arrives during
        // this pass sets a fresh flag and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidDatabindingInverseDgFileNameGetterTask = null;
        java.lang.String androidDatabindingTaskFilePathFrom = null;
        com.lzy.okserver.roomdb.RoomBackupProgress task = mTask;

        // Either flag, 0x1 for a new task or 0x2 for invalidation, triggers the same reads; a null
        // task leaves both values null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (task != null) {
                    // read task.fileName
                    androidDatabindingInverseDgFileNameGetterTask = task.getFileName();
                    // read task.filePathFrom
                    androidDatabindingTaskFilePathFrom = task.filePathFrom;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are rewritten on every pass: the source path goes to loadTaskImage and
            // the file name becomes the text.
            com.dratanex.nas.ui.activity.transport.TaskBindingAdapter.loadTaskImage(this.ivType, androidDatabindingTaskFilePathFrom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFileName, androidDatabindingInverseDgFileNameGetterTask);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): null
    flag mapping end*/
}
