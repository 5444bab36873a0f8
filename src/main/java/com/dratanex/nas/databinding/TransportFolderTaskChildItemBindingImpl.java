/*
 * Implements the folder task child item binding. The constructor collects the layout's views into
 * an eleven-slot array, passes them to the superclass fields and schedules a first bind. Setting
 * the tree node or invalidating the binding sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits under the instance lock and writes the node's
 * name into tvFileName, the only view this class ever writes to.
 */
package com.dratanex.nas.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

public class TransportFolderTaskChildItemBindingImpl extends TransportFolderTaskChildItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root and slot 1 is
        // tvFileName; neither appears here, and both have their tags cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_type, 2);
        sViewsWithIds.put(R.id.clName, 3);
        sViewsWithIds.put(R.id.tvRunningHint, 4);
        sViewsWithIds.put(R.id.tv_progress, 5);
        sViewsWithIds.put(R.id.tv_status, 6);
        sViewsWithIds.put(R.id.tv_folder_progress, 7);
        sViewsWithIds.put(R.id.rl_progress, 8);
        sViewsWithIds.put(R.id.cpv_progress, 9);
        sViewsWithIds.put(R.id.tv_progress_in, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TransportFolderTaskChildItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the number of slots: the root, tvFileName, and the nine mapped views at indices 2
        // to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TransportFolderTaskChildItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.dratanex.dialog.widget.CircularProgressView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags removes the markers left on these views during mapping. setRootTag
        // then records this binding on the root view.
        this.mboundView0.setTag(null);
        this.tvFileName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, so a new binding sets tvFileName's text even
                // before any node is set. The assignment replaces a pending 0x1 bit, which does no
                // harm because executeBindings treats both bits alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the treeNode variable
        if (4 == variableId) {
            // A value that is not a RoomProgressTreeNode throws ClassCastException here rather
            // than returning false.
            setTreeNode((com.lzy.okserver.roomdb.RoomProgressTreeNode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTreeNode(@Nullable com.lzy.okserver.roomdb.RoomProgressTreeNode TreeNode) {
        this.mTreeNode = TreeNode;
        synchronized(this) {
            // Setting the same node again still marks it dirty and requests another rebind,
            // because old and new values are never compared.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers a local field count of 0, so there are no observed fields
        // whose changes need handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed together under the lock, so a setTreeNode that runs
            // during binding sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String treeNodeName = null;
        com.lzy.okserver.roomdb.RoomProgressTreeNode treeNode = mTreeNode;

        // Example: the flags are 0x2 after construction and 0x3 after setTreeNode, and both pass
        // the 0x3 mask. If the node is null, treeNodeName stays null and the text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (treeNode != null) {
                    // read treeNode.name
                    treeNodeName = treeNode.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFileName, treeNodeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): treeNode
        flag 1 (0x2L): null
    flag mapping end*/
}
