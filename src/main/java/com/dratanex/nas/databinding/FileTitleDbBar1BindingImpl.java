/*
 * Generated binding for the normal title bar, which has no expressions, so its views are never
 * written. The constructor maps the tree into a four-slot array, passes the views to the parent,
 * clears the root's tag, tags the root with this binding and calls invalidateAll. mDirtyFlags is
 * guarded by the object's lock. It is 1 after invalidateAll until executeBindings resets it to 0,
 * and hasPendingBindings reads it.
 */
package com.dratanex.nas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

/**
 * Binds file_title_db_bar1 with no variables, so executeBindings only clears the dirty flags.
 */
public class FileTitleDbBar1BindingImpl extends FileTitleDbBar1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.for_more_button, 2);
    sViewsWithIds.put(R.id.titleName, 3);
  }

  /**
   * All bits set means the binding counts as pending from the start.
   */
  private long mDirtyFlags = -1L;

  public FileTitleDbBar1BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FileTitleDbBar1BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to fit the parent constructor: bindings[1] is back, [2] is
    // forMoreButton, [0] is the root titleBar1 and [3] is titleName.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ImageButton) bindings[2]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[3]
        );
    this.titleBar1.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules its first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Returns false for every field id. With a local field count of 0, nothing is observed.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
