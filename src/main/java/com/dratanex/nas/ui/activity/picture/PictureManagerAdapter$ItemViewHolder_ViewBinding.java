/*
 * Looks up the list row's views by resource id and stores them in the item view holder's fields:
 * the swipe layout, its rename, share and delete labels, the selection marker, the name, time and
 * size labels, and the file icon. unbind nulls each field and the stored target, so the holder
 * stops referencing the row's views.
 */
package com.dratanex.nas.ui.activity.picture;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;
import com.dratanex.nas.widget.BGASwipeItemLayout;

public final class PictureManagerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PictureManagerAdapter.ItemViewHolder target;

  public PictureManagerAdapter$ItemViewHolder_ViewBinding(PictureManagerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another class, so the
    // layout and these field types must change together.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.swipeItemLayout, "field 'itemLayout'", BGASwipeItemLayout.class);
    target.rename = Utils.findRequiredViewAsType(source, R.id.rename, "field 'rename'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.selectTag = Utils.findRequiredViewAsType(source, R.id.select_tag, "field 'selectTag'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    target.fileTime = Utils.findRequiredViewAsType(source, R.id.file_time, "field 'fileTime'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'fileSize'", TextView.class);
    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'fileIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    PictureManagerAdapter.ItemViewHolder target = this.target;
    // The target is nulled right after this check, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.rename = null;
    target.share = null;
    target.delete = null;
    target.selectTag = null;
    target.fileName = null;
    target.fileTime = null;
    target.fileSize = null;
    target.fileIcon = null;
  }
}
