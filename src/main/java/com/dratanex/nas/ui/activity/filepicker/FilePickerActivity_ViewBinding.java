/*
 * Looks up each view field of FilePickerActivity in the layout and sends clicks on tvUpload and
 * back to its onClick. unbind later clears those fields and listeners.
 */
package com.dratanex.nas.ui.activity.filepicker;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;

public class FilePickerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FilePickerActivity target;

  /**
   * Kept only so unbind can remove the tvUpload click listener.
   */
  private View view7f0905a3;

  private View view7f090071;

  @UiThread
  public FilePickerActivity_ViewBinding(FilePickerActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilePickerActivity_ViewBinding(final FilePickerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, so
    // every field below is non-null after construction.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.clUpload = Utils.findRequiredViewAsType(source, R.id.clUpload, "field 'clUpload'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tvUpload, "field 'tvUpload' and method 'onClick'");
    target.tvUpload = Utils.castView(view, R.id.tvUpload, "field 'tvUpload'", TextView.class);
    view7f0905a3 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // dispatched, so double taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.clScrollBar = Utils.findRequiredViewAsType(source, R.id.clScrollBar, "field 'clScrollBar'", ConstraintLayout.class);
    // back has no field, only a click listener, so only the view reference is kept.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilePickerActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutButton = null;
    target.horizontalScrollView = null;
    target.titleName = null;
    target.smartRefreshLayout = null;
    target.clUpload = null;
    target.tvUpload = null;
    target.clScrollBar = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbind.
    view7f0905a3.setOnClickListener(null);
    view7f0905a3 = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
  }
}
