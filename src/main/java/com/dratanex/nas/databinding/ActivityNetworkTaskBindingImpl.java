/*
 * Concrete binding for activity_network_task that maps its views into a five-slot array and tracks
 * one dirty flag. Slot 0 is the root ConstraintLayout and slot 1 the title bar. Slot 2 is an
 * included layout wrapped as BaseTopIconBinding, and slots 3 and 4, set by id in the static block,
 * are the tab layout and the pager. The layout declares no variables, so binding passes only clear
 * the flag.
 */
package com.dratanex.nas.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

public class ActivityNetworkTaskBindingImpl extends ActivityNetworkTaskBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only tabLayout and vpContent are mapped by id; slots 1 and 2 have no entry here and are
    // filled from their layout tags.
    sViewsWithIds.put(R.id.tabLayout, 3);
    sViewsWithIds.put(R.id.vpContent, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @Nullable
  private final com.dratanex.nas.databinding.BaseTopIconBinding mboundView1;

  public ActivityNetworkTaskBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is the array size, covering slots 0 to 4 used by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityNetworkTaskBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (com.hjq.bar.TitleBar) bindings[1]
        , (com.dratanex.widget.NoScrollViewPager) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slot 2 may be empty, so the included BaseTopIconBinding is created only when its view was
    // found; otherwise mboundView1 stays null.
    this.mboundView1 = (bindings[2] != null) ? com.dratanex.nas.databinding.BaseTopIconBinding.bind((android.view.View) bindings[2]) : null;
    // titleBar has no entry in sViewsWithIds; its slot came from its layout tag, which is cleared
    // here as for the root.
    titleBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag bit, so invalidating always schedules a full pass.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No expressions are bound, so a pass only resets the flags and makes hasPendingBindings
        // false until the next invalidateAll.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
