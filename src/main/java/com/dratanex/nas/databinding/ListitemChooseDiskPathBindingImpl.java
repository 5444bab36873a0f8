/*
 * Builds the disk-row binding: the public constructor maps the inflated tree into nine slots, and
 * the private one casts slot 0 to the root ConstraintLayout and slots 1 to 8 to the base fields,
 * then clears the root's tag, stores itself on the root and marks itself dirty. With no variables
 * or observed fields, later calls only move mDirtyFlags between 1 and 0.
 */
package com.dratanex.nas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

/**
 * Binds listitem_choose_disk_path with no variables, so executeBindings only clears the dirty
 * flags.
 */
public class ListitemChooseDiskPathBindingImpl extends ListitemChooseDiskPathBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each slot must match the cast in the private constructor; for example R.id.tvDiskName maps
    // to 7, and bindings[7] is passed as tvDiskName.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnDiskFormat, 1);
    sViewsWithIds.put(R.id.clBase, 2);
    sViewsWithIds.put(R.id.ivDiskIcon, 3);
    sViewsWithIds.put(R.id.ivSelect, 4);
    sViewsWithIds.put(R.id.progressBar, 5);
    sViewsWithIds.put(R.id.tvDiskError, 6);
    sViewsWithIds.put(R.id.tvDiskName, 7);
    sViewsWithIds.put(R.id.tvSpaceSize, 8);
  }

  /**
   * All bits set means the binding counts as pending from the start.
   */
  private long mDirtyFlags = -1L;

  /**
   * If the layout's root is not a ConstraintLayout, the cast in the constructor throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  public ListitemChooseDiskPathBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 = the root slot plus the eight ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ListitemChooseDiskPathBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ProgressBar) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    // No observed fields exist to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Done under the lock so hasPendingBindings never reads a half-written long.
      mDirtyFlags = 0;
    }
  }
}
