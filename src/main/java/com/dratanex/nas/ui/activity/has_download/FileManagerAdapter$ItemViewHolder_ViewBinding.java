/*
 * Connects a FileManagerAdapter.ItemViewHolder's five view fields (select tag, name, time, size
 * and icon) to views in its row layout, and releases them again in unbind.
 */
package com.dratanex.nas.ui.activity.has_download;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public final class FileManagerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FileManagerAdapter.ItemViewHolder target;

  /**
   * findRequiredViewAsType fails when an id is absent from the row or the view is not of the
   * expected class; the quoted text names the field in that message.
   */
  public FileManagerAdapter$ItemViewHolder_ViewBinding(FileManagerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.selectTag = Utils.findRequiredViewAsType(source, R.id.select_tag, "field 'selectTag'", ImageButton.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    target.fileTime = Utils.findRequiredViewAsType(source, R.id.file_time, "field 'fileTime'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'fileSize'", TextView.class);
    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'fileIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    FileManagerAdapter.ItemViewHolder target = this.target;
    // Setting target to null before clearing the fields makes any second unbind throw; afterwards
    // the holder keeps no references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectTag = null;
    target.fileName = null;
    target.fileTime = null;
    target.fileSize = null;
    target.fileIcon = null;
  }
}
