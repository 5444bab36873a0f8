/*
 * Binds the grid cell holder's thumbnail, selection marker and play icon to the views with
 * matching ids inside the inflated cell. unbind later nulls those fields and the stored target.
 */
package com.dratanex.nas.ui.activity.picture;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public class PictureManagerAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private PictureManagerAdapter.GridViewHolder target;

  public PictureManagerAdapter$GridViewHolder_ViewBinding(PictureManagerAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.pic, "field 'imageView'", ImageView.class);
    target.selectTag = Utils.findRequiredViewAsType(source, R.id.select_tag, "field 'selectTag'", ImageView.class);
    target.playerIcon = Utils.findRequiredViewAsType(source, R.id.player_icon, "field 'playerIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    PictureManagerAdapter.GridViewHolder target = this.target;
    // The target is cleared right after this check, so a second unbind on the same binding throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.selectTag = null;
    target.playerIcon = null;
  }
}
