/*
 * Implements the binding for listitem_album. mapBindings fills six slots: the root in slot 0 is
 * passed to ListitemAlbumBinding as cardView, and the five id views fill slots 1 to 5. No
 * variables are declared, so setVariable stores nothing. executeBindings only zeroes the dirty
 * word that invalidateAll sets during construction.
 */
package com.dratanex.nas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

/**
 * Binds listitem_album with no variables, so executeBindings only clears the dirty flags.
 */
public class ListitemAlbumBindingImpl extends ListitemAlbumBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only the five child ids are listed; the root takes slot 0 without an entry. For example,
    // R.id.tvCount maps to slot 3, which the constructor casts to TextView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivCollection, 1);
    sViewsWithIds.put(R.id.ivCover, 2);
    sViewsWithIds.put(R.id.tvCount, 3);
    sViewsWithIds.put(R.id.tvName, 4);
    sViewsWithIds.put(R.id.tvShareUser, 5);
  }

  /**
   * All bits set means the binding counts as pending from the start.
   */
  private long mDirtyFlags = -1L;

  public ListitemAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots: the root plus five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ListitemAlbumBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CardView) bindings[0]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    // cardView is the root, so clearing its tag and then calling setRootTag leaves this binding
    // stored on that view.
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough, since only a full invalidation marks this binding dirty.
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
