/*
 * Binds the three image views of a grid tile's holder from an inflated tile and clears them again.
 * The constructor looks up each view by id and fails at once if one is missing or is not an
 * ImageView. unbind drops the references and may run only once.
 */
package com.dratanex.nas.ui.activity.share;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public class ShareManagerAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private ShareManagerAdapter.GridViewHolder target;

  public ShareManagerAdapter$GridViewHolder_ViewBinding(ShareManagerAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.pic, "field 'imageView'", ImageView.class);
    target.selectTag = Utils.findRequiredViewAsType(source, R.id.select_tag, "field 'selectTag'", ImageView.class);
    target.playerIcon = Utils.findRequiredViewAsType(source, R.id.player_icon, "field 'playerIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareManagerAdapter.GridViewHolder target = this.target;
    // Because target is nulled on the first call, any second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.selectTag = null;
    target.playerIcon = null;
  }
}
