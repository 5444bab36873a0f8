/*
 * Connects a FileManagerAdapter.GridViewHolder to its views. The constructor looks up the picture
 * and selection-tag views by id in the item view and stores them in the holder's fields. unbind
 * clears those fields and can run only once; a second call throws IllegalStateException.
 */
package com.dratanex.nas.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public class FileManagerAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private FileManagerAdapter.GridViewHolder target;

  public FileManagerAdapter$GridViewHolder_ViewBinding(FileManagerAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.pic, "field 'imageView'", ImageView.class);
    target.selectTag = Utils.findRequiredViewAsType(source, R.id.select_tag, "field 'selectTag'", ImageView.class);
  }

  @Override
  public void unbind() {
    FileManagerAdapter.GridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.selectTag = null;
  }
}
