/*
 * Binds a FileManagerAdapter.SimpleItemViewHolder to the icon and name views of its row, looking
 * them up by id in the constructor. unbind clears both fields and throws IllegalStateException if
 * the binding was already cleared.
 */
package com.dratanex.nas.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public final class FileManagerAdapter$SimpleItemViewHolder_ViewBinding implements Unbinder {
  private FileManagerAdapter.SimpleItemViewHolder target;

  public FileManagerAdapter$SimpleItemViewHolder_ViewBinding(
      FileManagerAdapter.SimpleItemViewHolder target, View source) {
    this.target = target;

    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'fileIcon'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
  }

  @Override
  public void unbind() {
    FileManagerAdapter.SimpleItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileIcon = null;
    target.fileName = null;
  }
}
