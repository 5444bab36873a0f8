/*
 * Links PartitionActivity's recyclerView field to the view with id recyclerView and clears it
 * again in unbind. unbind drops its target first, so a second call throws IllegalStateException.
 */
package com.dratanex.nas.ui.activity.partition_select;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public class PartitionActivity_ViewBinding implements Unbinder {
  private PartitionActivity target;

  @UiThread
  public PartitionActivity_ViewBinding(PartitionActivity target) {
    // This form searches the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartitionActivity_ViewBinding(PartitionActivity target, View source) {
    this.target = target;

    // Throws if the layout has no such view or it is not a RecyclerView, instead of leaving the
    // field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
