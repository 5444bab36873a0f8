/*
 * Implements the base_no_task data binding: it maps the layout's views into slots and hides or
 * shows the root RelativeLayout from the showEmpty value. State changes go through mDirtyFlags
 * under a lock. setShowEmpty and invalidateAll set bits and request a rebind. executeBindings
 * later takes and clears the bits, then applies the visibility only when a relevant bit was set.
 * The constructor calls invalidateAll, so the first binding pass always runs.
 */
package com.dratanex.nas.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

public class BaseNoTaskBindingImpl extends BaseNoTaskBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: slot 1 holds the image, slot 2 the hint
        // text, and slot 0 the root by convention.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivHintIcon, 1);
        sViewsWithIds.put(R.id.tvHint, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public BaseNoTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a three-element array using sViewsWithIds, which
        // the private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BaseNoTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root, kept so executeBindings can set its visibility.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the bound root, and setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, the bit that forces a full binding pass, so
                // the first executeBindings applies the visibility even if showEmpty was never
                // set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x2 from invalidateAll, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the generated id of the showEmpty variable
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
            // Bit 0x1 marks showEmpty as changed. It is ORed in so any pending invalidate bit is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners under id 2, the same id setVariable accepts, before a rebind
        // is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter running after this point
            // marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showEmpty = mShowEmpty;
        java.lang.Integer showEmptyViewGONEViewVISIBLE = null;

        // Mask 0x3 covers both the showEmpty bit and the invalidate bit, so either one triggers
        // the computation.
        if ((dirtyFlags & 0x3L) != 0) {



                if (showEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            // Example: showEmpty true gives View.VISIBLE and false gives View.GONE, so the whole
            // empty-state layout disappears without keeping its space.
            showEmptyViewGONEViewVISIBLE = ((showEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Repeats the same mask test as the computation above, so the Integer is always
            // non-null when it is unboxed here.
            this.mboundView0.setVisibility(showEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showEmpty
        flag 1 (0x2L): null
        flag 2 (0x4L): showEmpty ? View.VISIBLE : View.GONE
        flag 3 (0x8L): showEmpty ? View.VISIBLE : View.GONE
    flag mapping end*/
}
