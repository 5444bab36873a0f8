/*
 * Binds a list row's holder from an inflated row: its selection mark, name, time, size and icon
 * views. Each lookup fails at once when the id is absent or holds a view of another type. unbind
 * releases all five references so the holder no longer keeps the row's views.
 */
package com.dratanex.nas.ui.activity.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public final class ShareManagerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ShareManagerAdapter.ItemViewHolder target;

  public ShareManagerAdapter$ItemViewHolder_ViewBinding(ShareManagerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.selectTag = Utils.findRequiredViewAsType(source, R.id.select_tag, "field 'selectTag'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    target.fileTime = Utils.findRequiredViewAsType(source, R.id.file_time, "field 'fileTime'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'fileSize'", TextView.class);
    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'fileIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareManagerAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails the null check above instead
    // of silently running again.
    this.target = null;

    target.selectTag = null;
    target.fileName = null;
    target.fileTime = null;
    target.fileSize = null;
    target.fileIcon = null;
  }
}
