/*
 * Concrete binding for the function edit layout. One mapBindings pass finds the root
 * ConstraintLayout and seven id-mapped views, which are handed to the base constructor. It
 * declares no variables and no observed fields, so the dirty flags go from set to cleared with
 * nothing bound in between.
 */
package com.dratanex.nas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public class ActivityFunctionEditBindingImpl extends ActivityFunctionEditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These ids fill slots 1 to 7; slot 0 holds the root ConstraintLayout.
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.warning, 2);
    sViewsWithIds.put(R.id.warning2, 3);
    sViewsWithIds.put(R.id.showOnMainPage, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
    sViewsWithIds.put(R.id.otherService, 6);
    sViewsWithIds.put(R.id.otherRecyclerView, 7);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityFunctionEditBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityFunctionEditBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields. The arguments follow the base parameter order: slots 7, 6, 5 and 4
    // feed otherRecyclerView, otherService, recyclerView and showOnMainPage, then slots 1, 2 and 3
    // feed titleBar, warning and warning2.
    super(bindingComponent, root, 0
            , (RecyclerView) bindings[7]
            , (TextView) bindings[6]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            , (TitleBar) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
    );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty, so hasPendingBindings is true until the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // There are no variables, so the id and value are ignored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With nothing to bind, a pass only clears the flags, which makes hasPendingBindings false.
      mDirtyFlags = 0;
    }
  }
}
