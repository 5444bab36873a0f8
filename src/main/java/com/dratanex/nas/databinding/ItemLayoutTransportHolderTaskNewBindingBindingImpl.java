/*
 * Binds a RoomOkTaskAndProgress to the item views by writing the task's file name into tvName and
 * its icon into ivType. setTask records a dirty bit and requests a rebind. executeBindings later
 * reads and clears the bits under the object lock and applies the values. Only ivType and tvName
 * take data; all the other views are just mapped into fields.
 */
package com.dratanex.nas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lzy.okserver.roomdb.RoomOkTask;
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.transport.TaskBindingAdapter;

public class ItemLayoutTransportHolderTaskNewBindingBindingImpl extends ItemLayoutTransportHolderTaskNewBindingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slot in the bindings array. Slots 0, 1 and 2 (the root, ivType
        // and tvName) are not listed here; mapBindings finds them through their layout tags, and
        // the constructor clears those tags afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clName, 3);
        sViewsWithIds.put(R.id.tvRunningHint, 4);
        sViewsWithIds.put(R.id.cpv_progress, 5);
        sViewsWithIds.put(R.id.tv_progress, 6);
        sViewsWithIds.put(R.id.tv_status, 7);
        sViewsWithIds.put(R.id.tv_finish_time, 8);
        sViewsWithIds.put(R.id.iv_task_action, 9);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemLayoutTransportHolderTaskNewBindingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 covers slots 0 through 9, the highest being the 9 given to
        // iv_task_action.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemLayoutTransportHolderTaskNewBindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast in the order of the superclass parameters; for example, bindings[1]
        // becomes ivType and bindings[2] becomes tvName.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (ProgressBar) bindings[5]
            , (ImageView) bindings[9]
            , (ImageView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        this.ivType.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Setting bit 0x2 makes the first binding pass run even if setTask is never called; with a
        // null task, tvName gets null text and loadTaskImage receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops a pending 0x1 bit. That is harmless
                // because executeBindings checks the combined mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the task variable. Any other id returns false, which tells the caller
        // this binding does not hold that variable.
        if (3 == variableId) {
            setTask((RoomOkTaskAndProgress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTask(@Nullable RoomOkTaskAndProgress Task) {
        this.mTask = Task;
        synchronized(this) {
            // The OR keeps any pending invalidateAll bit alongside the task bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        // No observable fields are tracked (the count passed up is 0), so field changes never
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setTask arriving during the pass sets a
            // fresh bit, and that bit schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoomOkTaskAndProgress Task = mTask;
        String taskFileFileName = null;
        RoomOkTask taskMRoomOkTask = null;

        // The mask 0x3 matches either a task change (0x1) or an invalidateAll (0x2). A null task
        // or a null mRoomOkTask leaves the file name null.
        if ((dirtyFlags & 0x3L) != 0) {
                    taskMRoomOkTask = (Task != null) ? Task.mRoomOkTask : null;

                    if (taskMRoomOkTask != null) {
                        taskFileFileName = taskMRoomOkTask.fileName;
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TaskBindingAdapter.loadTaskImage(this.ivType, taskMRoomOkTask);
            TextViewBindingAdapter.setText(this.tvName, taskFileFileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): null
    flag mapping end*/
}
