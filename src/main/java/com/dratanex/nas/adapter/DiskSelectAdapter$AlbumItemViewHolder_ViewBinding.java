/*
 * Attaches an album item holder's view fields to the views in its inflated layout, and later
 * detaches them. The constructor looks up each required view by id and expected type and assigns
 * it to the holder's field. unbind clears the stored target before nulling the same fields, so a
 * second call fails.
 */
package com.dratanex.nas.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public final class DiskSelectAdapter$AlbumItemViewHolder_ViewBinding implements Unbinder {
  private DiskSelectAdapter.AlbumItemViewHolder target;

  public DiskSelectAdapter$AlbumItemViewHolder_ViewBinding(DiskSelectAdapter.AlbumItemViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, so a layout without any of these ids fails here. The adapter later reads and changes
    // the layout params of the CardView assigned here.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'itemView'", CardView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvShareUser = Utils.findRequiredViewAsType(source, R.id.tvShareUser, "field 'tvShareUser'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DiskSelectAdapter.AlbumItemViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.ivCover = null;
    target.ivCollection = null;
    target.tvName = null;
    target.tvShareUser = null;
    target.tvCount = null;
  }
}
