/*
 * Binds an ItemViewHolder's view fields to the views inside one inflated file row, and clears them
 * again on unbind. The constructor looks up each view by resource id under the given root and
 * casts it to the field's type. unbind may run once; after it, the holder no longer refers to any
 * of the row's views.
 */
package com.dratanex.nas.ui.activity.filepicker;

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

    // Each lookup throws if the row layout lacks the id or the view has another type, so the
    // layout and these fields must change together.
    target.bgaSwipeItemLayout = Utils.findRequiredViewAsType(source, R.id.swipeItemLayout, "field 'bgaSwipeItemLayout'", BGASwipeItemLayout.class);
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
    // Cleared before the fields so that a second unbind hits the check above.
    this.target = null;

    target.bgaSwipeItemLayout = null;
    target.selectTag = null;
    target.fileName = null;
    target.fileTime = null;
    target.fileSize = null;
    target.fileIcon = null;
    target.fileAlis = null;
  }
}
