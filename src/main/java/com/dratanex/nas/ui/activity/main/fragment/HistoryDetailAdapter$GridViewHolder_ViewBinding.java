/*
 * Binds the four views of a grid cell (thumbnail, shadow overlay, count text and video icon) to a
 * GridViewHolder by id, and clears them again on unbind.
 */
package com.dratanex.nas.ui.activity.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public final class HistoryDetailAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private HistoryDetailAdapter.GridViewHolder target;

  public HistoryDetailAdapter$GridViewHolder_ViewBinding(HistoryDetailAdapter.GridViewHolder target, View source) {
    this.target = target;

    // Any missing id or wrong view type makes the constructor throw, naming the quoted field.
    target.shadowImage = Utils.findRequiredViewAsType(source, R.id.shadowImage, "field 'shadowImage'", ImageView.class);
    // The thumbnail comes from R.id.thumbImageView and the video icon from R.id.videoPlayerIcon,
    // so layout ids and field names differ here.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.thumbImageView, "field 'imageView'", ImageView.class);
    target.fileNum = Utils.findRequiredViewAsType(source, R.id.fileNum, "field 'fileNum'", TextView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.videoPlayerIcon, "field 'player'", ImageView.class);
  }

  @Override
  public void unbind() {
    HistoryDetailAdapter.GridViewHolder target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shadowImage = null;
    target.imageView = null;
    target.fileNum = null;
    target.player = null;
  }
}
