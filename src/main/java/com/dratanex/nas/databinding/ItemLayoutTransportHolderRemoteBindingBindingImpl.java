/*
 * Concrete binding for the remote-task row. mapBindings finds all eight child views by id and
 * places them in slots 1 to 8 of the bindings array, with the root in slot 0; the array is then
 * passed to the base constructor. setTask stores the task without touching mDirtyFlags or
 * scheduling a rebind. executeBindings only clears the flags and writes no value to any view.
 * invalidateAll sets the flags and requests a pass, and hasPendingBindings reports them.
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

public class ItemLayoutTransportHolderRemoteBindingBindingImpl extends ItemLayoutTransportHolderRemoteBindingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Every child view is found by id, none by binding tag, so the constructor clears only the
        // root's tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_type, 1);
        sViewsWithIds.put(R.id.tv_file_name, 2);
        sViewsWithIds.put(R.id.cpv_progress, 3);
        sViewsWithIds.put(R.id.iv_remote_task_type, 4);
        sViewsWithIds.put(R.id.tv_progress, 5);
        sViewsWithIds.put(R.id.tv_status, 6);
        sViewsWithIds.put(R.id.tv_finish_time, 7);
        sViewsWithIds.put(R.id.iv_task_action, 8);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    public ItemLayoutTransportHolderRemoteBindingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemLayoutTransportHolderRemoteBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds: 3 progress bar, 4 remote-type icon, 8 action icon, 1 type
        // icon, 2 file name, 7 finish time, 5 progress, 6 status.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[3],
                (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so a later bind on that view can find it.
        setRootTag(root);
        // Sets the flags to 0x2 and schedules a pass, which clears them again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean a pass is still queued.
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
            setTask((com.dratanex.business_app.appmodel.server.ServerRemoteTaskBean) variable);
        } else {
            // Ids other than 3 are not handled and return false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTask(@Nullable com.dratanex.business_app.appmodel.server.ServerRemoteTaskBean Task) {
        this.mTask = Task;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock makes hasPendingBindings report false once the pass has run.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    /**
     * All bits start set; the constructor's invalidateAll overwrites this with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
