/*
 * Fills the disk-to-album item binding by having mapBindings collect nine views into an array.
 * Each view sits at the index listed in sViewsWithIds, and the root ConstraintLayout is at index
 * 0. The mapped views go to the parent constructor, and the root is held privately as mboundView0.
 * No variables or observed fields exist, so executeBindings only resets mDirtyFlags. Every access
 * to that flag is guarded by synchronized(this).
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

public class ListItemDiskToAlbumBindingImpl extends ListItemDiskToAlbumBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // Maps view ids to their index in the bindings array.
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // This entry has the same literal key and index as in the disk-choice binding. The view at
    // index 1 is passed on as clBase.
    sViewsWithIds.put(2131296462, 1);
    sViewsWithIds.put(R.id.ivDiskIcon, 2);
    sViewsWithIds.put(R.id.tvDiskName, 3);
    sViewsWithIds.put(R.id.tvDiskError, 4);
    sViewsWithIds.put(R.id.btnDiskFormat, 5);
    sViewsWithIds.put(R.id.tvSpaceSize, 6);
    sViewsWithIds.put(R.id.progressBar, 7);
    // The one extra entry compared with the disk-choice item; the view at index 8 is passed on as
    // ivNext.
    sViewsWithIds.put(R.id.ivNext, 8);
  }

  /**
   * All bits set, so the binding reads as pending from construction onward.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout mboundView0;

  public ListItemDiskToAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots: root at index 0 plus eight mapped ids, so the highest index is 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ListItemDiskToAlbumBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[5]
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[8]
        , (ProgressBar) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        );
    // The root is not exposed as a public field, so it is kept here so its tag can be cleared.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and asks for the first binding pass.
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
    // Shares the lock with invalidateAll and executeBindings so the flag is read consistently.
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
      // No expressions exist, so resetting the flag completes the pass.
      mDirtyFlags = 0;
    }
  }
}
