/*
 * Generated binding for the selection title bar, which has no expressions, so its views are never
 * written. The constructor maps the tree into a four-slot array, where slot 0 is the root
 * LinearLayout and slots 1 to 3 are the three text views. It passes them to the parent, tags the
 * root and calls invalidateAll. mDirtyFlags is guarded by the object's lock: it goes to 1 on
 * invalidateAll and back to 0 in executeBindings.
 */
package com.dratanex.nas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

/**
 * Binds file_title_bar2_db with no variables, so executeBindings only clears the dirty flags.
 */
public class FileTitleBar2DbBindingImpl extends FileTitleBar2DbBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cancel_all, 1);
    sViewsWithIds.put(R.id.has_chosen, 2);
    // The root is not listed here. It lands in slot 0, which the constructor reads as
    // selectingBar.
    sViewsWithIds.put(R.id.select_all, 3);
  }

  /**
   * All bits set means the binding counts as pending from the start.
   */
  private long mDirtyFlags = -1L;

  public FileTitleBar2DbBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FileTitleBar2DbBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[0]
        );
    // The root is reached through the parent's field, since this class keeps no separate root
    // reference. Its layout tag is cleared once mapping is done.
    this.selectingBar.setTag(null);
    setRootTag(root);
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
