/*
 * Binds the views of one history group row onto an ItemViewHolder by looking up each id in the
 * inflated row and storing it in the holder's package-visible fields; unbind clears those fields
 * again.
 */
package com.dratanex.nas.ui.activity.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public final class HistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.ItemViewHolder target;

  public HistoryAdapter$ItemViewHolder_ViewBinding(HistoryAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes findRequiredViewAsType
    // throw, and the quoted field name appears in that error.
    target.longLine = Utils.findRequiredViewAsType(source, R.id.longLine, "field 'longLine'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content, "field 'recyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    target.moreForyou = Utils.findRequiredViewAsType(source, R.id.more_for_you, "field 'moreForyou'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.ItemViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.longLine = null;
    target.time = null;
    target.recyclerView = null;
    target.rootView = null;
    target.moreForyou = null;
  }
}
