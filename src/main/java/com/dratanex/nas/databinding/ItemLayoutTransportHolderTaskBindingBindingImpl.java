/*
 * Concrete binding for the task row. It resolves views from the inflated tree into numbered slots,
 * keeps a dirty-flag word, and on each rebind reads the nested RoomOkTask to fill the name text
 * and type image. setTask and invalidateAll mark flags and request a rebind. executeBindings later
 * takes and clears those flags under the object lock.
 */
package com.dratanex.nas.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratanex.nas.R;

public class ItemLayoutTransportHolderTaskBindingBindingImpl extends ItemLayoutTransportHolderTaskBindingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to fixed slots 3 to 11 of the bindings array; the constructor reads slots
        // 0 to 2 as the root, ivType and tvName, the views the bindings write to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clName, 3);
        sViewsWithIds.put(R.id.tvRunningHint, 4);
        sViewsWithIds.put(R.id.tv_progress, 5);
        sViewsWithIds.put(R.id.tv_status, 6);
        sViewsWithIds.put(R.id.tv_finish_time, 7);
        sViewsWithIds.put(R.id.rl_progress, 8);
        sViewsWithIds.put(R.id.cpv_progress, 9);
        sViewsWithIds.put(R.id.tv_progress_in, 10);
        sViewsWithIds.put(R.id.iv_task_action, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemLayoutTransportHolderTaskBindingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array, one slot per view, which the private constructor
        // hands out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemLayoutTransportHolderTaskBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass parameters: slot 3 is the name container, 9 the
        // ring, 11 the action icon, 1 the type icon, 8 the progress block, 7 the finish time, 2
        // the name text, 5 the progress text, 10 the percent text, 4 the running hint and 6 the
        // status text.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.dratanex.dialog.widget.CircularProgressView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.ivType.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first rebind runs with no task yet and binds null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of or-ing replaces pending flags, including the all-ones
                // starting value; 0x2 alone still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag awaits executeBindings, which resets the word to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted, the same id setTask reports through
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (3 == variableId) {
            setTask((com.lzy.okserver.roomdb.RoomOkTaskAndProgress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTask(@Nullable com.lzy.okserver.roomdb.RoomOkTaskAndProgress Task) {
        this.mTask = Task;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidDatabindingTaskMRoomOkTaskFileName = null;
        com.lzy.okserver.roomdb.RoomOkTaskAndProgress task = mTask;
        com.lzy.okserver.roomdb.RoomOkTask androidDatabindingTaskMRoomOkTask = null;

        // Either flag, 0x1 for a new task or 0x2 for invalidation, triggers the same reads.
        if ((dirtyFlags & 0x3L) != 0) {



                if (task != null) {
                    // read task.mRoomOkTask
                    androidDatabindingTaskMRoomOkTask = task.mRoomOkTask;
                }


                // The name is read in two null-checked steps: a null task or a null mRoomOkTask
                // leaves the name null instead of throwing.
                if (androidDatabindingTaskMRoomOkTask != null) {
                    // read task.mRoomOkTask.fileName
                    androidDatabindingTaskMRoomOkTaskFileName = androidDatabindingTaskMRoomOkTask.fileName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are rewritten on every pass: the whole RoomOkTask, possibly null, goes to
            // loadTaskImage and its file name becomes the text.
            com.dratanex.nas.ui.activity.transport.TaskBindingAdapter.loadTaskImage(this.ivType, androidDatabindingTaskMRoomOkTask);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, androidDatabindingTaskMRoomOkTaskFileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): null
    flag mapping end*/
}
