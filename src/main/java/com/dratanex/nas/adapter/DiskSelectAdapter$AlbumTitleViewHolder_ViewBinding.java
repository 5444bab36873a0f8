/*
 * Fills an album title holder's single text field from its layout and nulls it on unbind. Because
 * the stored target is cleared first, calling unbind twice throws IllegalStateException.
 */
package com.dratanex.nas.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public final class DiskSelectAdapter$AlbumTitleViewHolder_ViewBinding implements Unbinder {
  private DiskSelectAdapter.AlbumTitleViewHolder target;

  public DiskSelectAdapter$AlbumTitleViewHolder_ViewBinding(DiskSelectAdapter.AlbumTitleViewHolder target,
      View source) {
    this.target = target;

    // This is a required lookup: a layout without tvName, or with a non-TextView under that id,
    // throws while the holder is being built.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    DiskSelectAdapter.AlbumTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
