/*
 * Connects the six sort icon and label views of a SortPopupWindow to its fields, and clears them
 * again. The constructor looks up each view by id in the given root and fails if one is missing or
 * has the wrong type. unbind sets the fields to null and may be called only once.
 */
package com.dratanex.nas.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public class SortPopupWindow_ViewBinding implements Unbinder {
  private SortPopupWindow target;

  public SortPopupWindow_ViewBinding(SortPopupWindow target, View source) {
    this.target = target;

    target.sortTimeIv = Utils.findRequiredViewAsType(source, R.id.timeSort, "field 'sortTimeIv'", ImageView.class);
    target.sortNameIv = Utils.findRequiredViewAsType(source, R.id.nameSort, "field 'sortNameIv'", ImageView.class);
    target.sortSizeIv = Utils.findRequiredViewAsType(source, R.id.sizeSort, "field 'sortSizeIv'", ImageView.class);
    target.sortTimeTv = Utils.findRequiredViewAsType(source, R.id.sort_time, "field 'sortTimeTv'", TextView.class);
    target.sortNameTv = Utils.findRequiredViewAsType(source, R.id.sort_name, "field 'sortNameTv'", TextView.class);
    target.sortSizeTv = Utils.findRequiredViewAsType(source, R.id.sort_size, "field 'sortSizeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SortPopupWindow target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortTimeIv = null;
    target.sortNameIv = null;
    target.sortSizeIv = null;
    target.sortTimeTv = null;
    target.sortNameTv = null;
    target.sortSizeTv = null;
  }
}
