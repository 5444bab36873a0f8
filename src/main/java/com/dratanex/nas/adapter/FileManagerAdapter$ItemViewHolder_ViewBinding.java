/*
 * Fills the view fields of a FileManagerAdapter.ItemViewHolder from its row view. The constructor
 * finds the swipe layout, the rename, share and delete actions, the selection button, and the
 * name, time, size, icon and alias texts by id. findRequiredViewAsType fails when a view is
 * missing or has another type. unbind drops the binding's own reference first, so a second call
 * throws IllegalStateException; it then nulls every holder field so the holder stops holding the
 * views.
 */
package com.dratanex.nas.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;
import com.dratanex.nas.widget.BGASwipeItemLayout;

public final class FileManagerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FileManagerAdapter.ItemViewHolder target;

  public FileManagerAdapter$ItemViewHolder_ViewBinding(FileManagerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.swipeItemLayout, "field 'itemLayout'", BGASwipeItemLayout.class);
    target.rename = Utils.findRequiredViewAsType(source, R.id.rename, "field 'rename'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    // select_tag is bound as an ImageButton here but as an ImageView in the grid binding, so each
    // layout must supply the matching widget type.
    target.selectTag = Utils.findRequiredViewAsType(source, R.id.select_tag, "field 'selectTag'", ImageButton.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    target.fileTime = Utils.findRequiredViewAsType(source, R.id.file_time, "field 'fileTime'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'fileSize'", TextView.class);
    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'fileIcon'", ImageView.class);
    target.fileAlis = Utils.findRequiredViewAsType(source, R.id.file_alis, "field 'fileAlis'", TextView.class);
  }

  @Override
  public void unbind() {
    FileManagerAdapter.ItemViewHolder target = this.target;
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
    target.fileAlis = null;
  }
}
