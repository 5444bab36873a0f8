/*
 * Wires PictureActivity's view fields to views found by id under a root view, and sends clicks on
 * ten views to the activity's single onClick method through debouncing listeners. The constructor
 * must run before the activity reads any bound field. unbind undoes that work: it nulls every
 * field and removes each stored view's click listener. The view-number fields keep the clickable
 * views so unbind can still reach them, including the back and search views, which have no
 * activity field. A second unbind throws, because the first one clears target.
 */
package com.dratanex.nas.ui.activity.picture;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.DragSelectRecyclerView;
import com.dratanex.nas.widget.FileActionLayout;

public class PictureActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null here is how unbind detects bindings that were already
   * cleared.
   */
  private PictureActivity target;

  /**
   * Each of the ten view-number fields holds one view that gets a click listener in the
   * constructor, kept only so unbind can detach that listener later.
   */
  private View view2131297897;

  private View view2131297360;

  private View view2131297896;

  private View view2131296426;

  private View view2131297359;

  private View view2131296773;

  private View view2131296724;

  private View view2131297475;

  private View view2131296369;

  private View view2131297347;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * the required lookups below throw.
   */
  public PictureActivity_ViewBinding(PictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so one missing id or wrong view type in the layout stops
   * binding with an exception instead of leaving a null field.
   */
  public PictureActivity_ViewBinding(final PictureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not of the given class;
    // the quoted text only names the field in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'recyclerView'", DragSelectRecyclerView.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", FileActionLayout.class);
    // A view that is both a field and a click target is looked up once, then cast for the field,
    // stored in a view-number field and given a listener.
    view = Utils.findRequiredView(source, R.id.upload_button, "field 'uploadButton' and method 'onClick'");
    target.uploadButton = Utils.castView(view, R.id.upload_button, "field 'uploadButton'", ImageButton.class);
    view2131297897 = view;
    // DebouncingOnClickListener drops a click that follows another debounced click before its
    // reset runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view to the same onClick, so the activity must tell the
        // buttons apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_area, "field 'selectArea' and method 'onClick'");
    target.selectArea = Utils.castView(view, R.id.select_area, "field 'selectArea'", RelativeLayout.class);
    view2131297360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadAll, "field 'uploadAll' and method 'onClick'");
    target.uploadAll = Utils.castView(view, R.id.uploadAll, "field 'uploadAll'", Button.class);
    view2131297896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only assigned to fields and get no click handling.
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'selectLayout'", RelativeLayout.class);
    target.tvSelectPath = Utils.findRequiredViewAsType(source, R.id.please_select_path, "field 'tvSelectPath'", TextView.class);
    target.selectDir = Utils.findRequiredViewAsType(source, R.id.select_dir, "field 'selectDir'", TextView.class);
    target.addFolder = Utils.findRequiredViewAsType(source, R.id.add_folder, "field 'addFolder'", TextView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
    target.normalTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar1, "field 'normalTitleBar'", LinearLayout.class);
    target.selectingTitleBar = Utils.findRequiredViewAsType(source, R.id.selecting_bar, "field 'selectingTitleBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_all, "field 'cancelAll' and method 'onClick'");
    target.cancelAll = Utils.castView(view, R.id.cancel_all, "field 'cancelAll'", TextView.class);
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onClick'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", TextView.class);
    view2131297359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_button, "field 'homeButton' and method 'onClick'");
    target.homeButton = Utils.castView(view, R.id.home_button, "field 'homeButton'", ImageButton.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.for_more_button, "field 'forMoreButton' and method 'onClick'");
    target.forMoreButton = Utils.castView(view, R.id.for_more_button, "field 'forMoreButton'", ImageButton.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_icon, "field 'taskIcon' and method 'onClick'");
    target.taskIcon = Utils.castView(view, R.id.task_icon, "field 'taskIcon'", ImageButton.class);
    view2131297475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clBase = Utils.findRequiredViewAsType(source, R.id.cl_base, "field 'clBase'", ConstraintLayout.class);
    target.clScrollBar = Utils.findRequiredViewAsType(source, R.id.cl_scroll_bar, "field 'clScrollBar'", ConstraintLayout.class);
    target.hasChosen = Utils.findRequiredViewAsType(source, R.id.has_chosen, "field 'hasChosen'", TextView.class);
    // The back view has no activity field, so only its listener is bound and the message names
    // just the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search view, like back, is held only by its view-number field.
    view = Utils.findRequiredView(source, R.id.search_icon, "method 'onClick'");
    view2131297347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureActivity target = this.target;
    // Throws on a repeated unbind instead of silently acting on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as gone before any field is touched.
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree once the views are no
    // longer used.
    target.recyclerView = null;
    target.actionLayout = null;
    target.uploadButton = null;
    target.selectArea = null;
    target.uploadAll = null;
    target.selectLayout = null;
    target.tvSelectPath = null;
    target.selectDir = null;
    target.addFolder = null;
    target.rightArrow = null;
    target.normalTitleBar = null;
    target.selectingTitleBar = null;
    target.cancelAll = null;
    target.selectAll = null;
    target.titleName = null;
    target.homeButton = null;
    target.smartRefreshLayout = null;
    target.forMoreButton = null;
    target.taskIcon = null;
    target.clBase = null;
    target.clScrollBar = null;
    target.hasChosen = null;

    // Removing each listener frees the anonymous listener, which holds the activity as target,
    // from the view; the view reference is then dropped as well.
    view2131297897.setOnClickListener(null);
    view2131297897 = null;
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
    view2131297896.setOnClickListener(null);
    view2131297896 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131297359.setOnClickListener(null);
    view2131297359 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131297475.setOnClickListener(null);
    view2131297475 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
  }
}
