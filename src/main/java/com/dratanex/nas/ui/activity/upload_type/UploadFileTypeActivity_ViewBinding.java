/*
 * Connects UploadFileTypeActivity to its layout. The constructor finds the two lists and the
 * divider image by id, stores them in the activity's fields, and wraps the close icon in a
 * DebouncingOnClickListener that calls onClick. unbind clears those fields and removes the
 * listener.
 */
package com.dratanex.nas.ui.activity.upload_type;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public class UploadFileTypeActivity_ViewBinding implements Unbinder {
  private UploadFileTypeActivity target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View view7f090132;

  public UploadFileTypeActivity_ViewBinding(UploadFileTypeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public UploadFileTypeActivity_ViewBinding(final UploadFileTypeActivity target, View source) {
    this.target = target;

    View view;
    target.firstRecyclverView = Utils.findRequiredViewAsType(source, R.id.firstRecyclerView, "field 'firstRecyclverView'", RecyclerView.class);
    target.secondRecyclerView = Utils.findRequiredViewAsType(source, R.id.secondRecyclerView, "field 'secondRecyclerView'", RecyclerView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close_icon, "method 'onClick'");
    view7f090132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UploadFileTypeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstRecyclverView = null;
    target.secondRecyclerView = null;
    target.line = null;

    view7f090132.setOnClickListener(null);
    view7f090132 = null;
  }
}
