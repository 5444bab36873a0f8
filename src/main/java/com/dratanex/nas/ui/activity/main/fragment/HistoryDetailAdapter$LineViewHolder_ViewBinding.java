/*
 * Binds the icon and name views of a list row to a LineViewHolder by id and clears them on unbind;
 * a missing id or wrong view type throws during binding.
 */
package com.dratanex.nas.ui.activity.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public final class HistoryDetailAdapter$LineViewHolder_ViewBinding implements Unbinder {
  private HistoryDetailAdapter.LineViewHolder target;

  public HistoryDetailAdapter$LineViewHolder_ViewBinding(HistoryDetailAdapter.LineViewHolder target, View source) {
    this.target = target;

    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.fileIcon, "field 'fileIcon'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryDetailAdapter.LineViewHolder target = this.target;
    // As with the other bindings, a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileIcon = null;
    target.textView = null;
  }
}
