/*
 * Connects a phone album grid cell to its typed fields. mapBindings locates the views listed in
 * sViewsWithIds in one pass, and the private constructor casts each slot to the type the super
 * constructor expects. The root is then tagged and the binding marked dirty. No variable or
 * observable is bound, so the rebind that follows only clears mDirtyFlags.
 */
package com.dratanex.nas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dratanex.nas.R;

/**
 * Binds listitem_select_local_album with no variables, so executeBindings only clears the dirty
 * flags.
 */
public class ListitemSelectLocalAlbumBindingImpl extends ListitemSelectLocalAlbumBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // ivBackup takes slot 1 and is cast to LottieAnimationView, not ImageView. The slot numbers
    // here have to match the cast order below, or the constructor can throw ClassCastException.
    sViewsWithIds.put(R.id.ivBackup, 1);
    sViewsWithIds.put(R.id.ivItem, 2);
    sViewsWithIds.put(R.id.ivSelect, 3);
    sViewsWithIds.put(R.id.ivVideo, 4);
  }

  /**
   * All bits set means the binding counts as pending from the start.
   */
  private long mDirtyFlags = -1L;

  public ListitemSelectLocalAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the root in 0 and the four mapped views in 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ListitemSelectLocalAlbumBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (LottieAnimationView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        );
    this.clItem.setTag(null);
    // setRootTag stores this binding on the root view, which is how DataBindingUtil.getBinding
    // finds it again.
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
