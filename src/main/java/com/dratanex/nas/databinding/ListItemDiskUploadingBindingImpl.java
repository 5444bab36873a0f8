/*
 * Implements the binding for list_item_disk_uploading, mapping the root and twelve id views into
 * thirteen slots and passing slots 1 to 12 to ListItemDiskUploadingBinding. Its one variable,
 * info, arrives through setVariable or setInfo, which store it, set dirty bit 0x1 and request a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the dirty word under
 * the lock. If either bit was set, it writes the file name of info into tvName, or null when info
 * is null.
 */
package com.dratanex.nas.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dratanex.dialog.widget.CircularProgressView;
import com.dratanex.nas.R;

/**
 * Binds list_item_disk_uploading: the info variable gives tvName the file name; the adapter sets
 * the other views.
 */
public class ListItemDiskUploadingBindingImpl extends ListItemDiskUploadingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids are put in slot order 1 to 12; the constructor casts each slot to the view type it
    // passes at that position, so a slot and its cast must change together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clBase, 1);
    sViewsWithIds.put(R.id.clName, 2);
    sViewsWithIds.put(R.id.clProgress, 3);
    sViewsWithIds.put(R.id.cpvProgress, 4);
    sViewsWithIds.put(R.id.ivAction, 5);
    sViewsWithIds.put(R.id.ivType, 6);
    sViewsWithIds.put(R.id.tvFirst, 7);
    sViewsWithIds.put(R.id.tvName, 8);
    sViewsWithIds.put(R.id.tvProgressIn, 9);
    sViewsWithIds.put(R.id.tvRunningHint, 10);
    sViewsWithIds.put(R.id.tvSecond, 11);
    sViewsWithIds.put(R.id.tvThird, 12);
  }

  /**
   * All bits set means the binding counts as pending from the start.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final View mboundView0;

  public ListItemDiskUploadingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 slots: slot 0 for the root and one for each of the twelve ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ListItemDiskUploadingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (CircularProgressView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        );
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment drops any 0x1 already set, but the next executeBindings still rewrites
        // tvName because its 0x3 mask covers both bits.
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
    // Any value sent with BR.info is cast to BaiDuFileInfoBean, so a value of another type throws
    // ClassCastException; other ids return false.
    if (com.dratanex.nas.BR.info == variableId) {
      setInfo((com.dratanex.business_app.appmodel.res.BaiDuFileInfoBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setInfo(@Nullable com.dratanex.business_app.appmodel.res.BaiDuFileInfoBean Info) {
    this.mInfo = Info;
    synchronized(this) {
      // ORed in, so a pending 0x2 from invalidateAll is kept.
      mDirtyFlags |= 0x1L;
    }
    // Observers of the info property are told of the change before the rebind is scheduled.
    notifyPropertyChanged(com.dratanex.nas.BR.info);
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
      // Copying and zeroing under one lock means a setInfo during this pass sets a fresh bit and
      // schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dratanex.business_app.appmodel.res.BaiDuFileInfoBean info = mInfo;
    java.lang.String infoFileName = null;

    // Example: right after construction the word is 0x2, and 0x2 & 0x3 = 2, so tvName is written;
    // with info still null it gets null text.
    if ((dirtyFlags & 0x3L) != 0) {
      if (info != null) {
        infoFileName = info.getFileName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.tvName, infoFileName);
    }
  }
}
