/*
 * Binds the file screen's views to fields of a FileActivity and routes their clicks to it, using
 * ButterKnife helpers. The constructor looks up each id under a source view, casts it to the
 * field's declared widget type and stores it on the target. Seventeen views also get a debouncing
 * click listener that forwards to the single target.onClick, and each of those views is kept in a
 * field of this object. unbind reverses the work: it clears the target reference, nulls every
 * bound field on the activity, then detaches and drops each stored listener view. One instance can
 * be unbound only once.
 */
package com.dratanex.nas.ui.activity.filemanager;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;

/**
 * Holds the activity between construction and unbind; null here means unbinding has already
 * happened.
 */
public class FileActivity_ViewBinding implements Unbinder {
  private FileActivity target;

  /**
   * These view fields exist only so unbind can remove the click listeners. Six of them belong to
   * views that have a listener but no field on the target.
   */
  private View uploadButtonView;

  private View selectAreaView;

  private View uploadAllView;

  private View cancelAllView;

  private View selectAllView;

  private View sortLayoutView;

  private View actionDownloadView;

  private View forMoreButtonView;

  private View actionFormoreView;

  private View actionSendView;

  private View taskIconView;

  private View backView;

  private View actionDeleteView;

  private View searchIconView;

  private View homeButtonView;

  private View actionMoveView;

  private View actionPlayView;

  /**
   * Searches the whole window's decor view, so the activity's layout must already be set as
   * content before this runs, or the first required lookup fails.
   */
  public FileActivity_ViewBinding(FileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order and stop at the first id that is missing or has the wrong widget
   * type, throwing with the quoted description. A layout without one of these ids therefore leaves
   * the activity partly bound.
   */
  public FileActivity_ViewBinding(final FileActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the raw view from findRequiredView so the same
    // instance can be cast for the field, saved for unbind and given the listener.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.sortButton = Utils.findRequiredViewAsType(source, R.id.sort_button, "field 'sortButton'", ImageView.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
    // For views that need both a field and a click, the view is fetched untyped first and then
    // cast, so one lookup serves the field, the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.upload_button, "field 'uploadButton' and method 'onClick'");
    target.uploadButton = Utils.castView(view, R.id.upload_button, "field 'uploadButton'", ImageButton.class);
    uploadButtonView = view;
    // The debouncing listener ignores further taps, on this or any other debouncing listener,
    // until the main thread has run a queued re-enable step, and then passes the tapped view on.
    // The activity gets the same onClick call for every button here; only the view argument
    // differs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.select_area, "field 'selectArea' and method 'onClick'");
    target.selectArea = Utils.castView(view, R.id.select_area, "field 'selectArea'", RelativeLayout.class);
    selectAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadAll, "field 'uploadAll' and method 'onClick'");
    target.uploadAll = Utils.castView(view, R.id.uploadAll, "field 'uploadAll'", Button.class);
    uploadAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'selectLayout'", RelativeLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.tvSelectPath = Utils.findRequiredViewAsType(source, R.id.please_select_path, "field 'tvSelectPath'", TextView.class);
    target.selectDir = Utils.findRequiredViewAsType(source, R.id.select_dir, "field 'selectDir'", TextView.class);
    target.addFolder = Utils.findRequiredViewAsType(source, R.id.add_folder, "field 'addFolder'", TextView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.normalTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar1, "field 'normalTitleBar'", LinearLayout.class);
    target.selectingTitleBar = Utils.findRequiredViewAsType(source, R.id.selecting_bar, "field 'selectingTitleBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_all, "field 'cancelAll' and method 'onClick'");
    target.cancelAll = Utils.castView(view, R.id.cancel_all, "field 'cancelAll'", TextView.class);
    cancelAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onClick'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortLayout, "field 'sortLayout' and method 'onClick'");
    target.sortLayout = Utils.castView(view, R.id.sortLayout, "field 'sortLayout'", LinearLayout.class);
    sortLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.action_download, "field 'actionDownload' and method 'onClick'");
    target.actionDownload = Utils.castView(view, R.id.action_download, "field 'actionDownload'", LinearLayout.class);
    actionDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.for_more_button, "field 'forMoreButton' and method 'onClick'");
    target.forMoreButton = Utils.castView(view, R.id.for_more_button, "field 'forMoreButton'", ImageButton.class);
    forMoreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_formore, "field 'actionFormore' and method 'onClick'");
    target.actionFormore = Utils.castView(view, R.id.action_formore, "field 'actionFormore'", LinearLayout.class);
    actionFormoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field named actionSend is bound to the action_copy id, and the quoted description
    // follows the field name, so a failed lookup here reports actionSend.
    view = Utils.findRequiredView(source, R.id.action_copy, "field 'actionSend' and method 'onClick'");
    target.actionSend = Utils.castView(view, R.id.action_copy, "field 'actionSend'", LinearLayout.class);
    actionSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_icon, "field 'taskIcon' and method 'onClick'");
    target.taskIcon = Utils.castView(view, R.id.task_icon, "field 'taskIcon'", ImageButton.class);
    taskIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clBase = Utils.findRequiredViewAsType(source, R.id.cl_base, "field 'clBase'", ConstraintLayout.class);
    target.tvAddFile = Utils.findRequiredViewAsType(source, R.id.tv_addFile, "field 'tvAddFile'", TextView.class);
    target.clScrollBar = Utils.findRequiredViewAsType(source, R.id.cl_scroll_bar, "field 'clScrollBar'", ConstraintLayout.class);
    target.hasChosen = Utils.findRequiredViewAsType(source, R.id.has_chosen, "field 'hasChosen'", TextView.class);
    // From here on the views are bound for clicks only. The activity has no field for them, so
    // only the saved reference below keeps them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_delete, "method 'onClick'");
    actionDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_icon, "method 'onClick'");
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_button, "method 'onClick'");
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_move, "method 'onClick'");
    actionMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_play, "method 'onClick'");
    actionPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target was cleared by the first.
   */
  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the rest of the method can
    // still null the activity's fields while any later call sees null and fails fast.
    FileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are all null, so activity code that touches them once
    // unbound gets a NullPointerException.
    target.recyclerView = null;
    target.sortButton = null;
    target.actionLayout = null;
    target.uploadButton = null;
    target.layoutButton = null;
    target.selectArea = null;
    target.uploadAll = null;
    target.selectLayout = null;
    target.horizontalScrollView = null;
    target.tvSelectPath = null;
    target.selectDir = null;
    target.addFolder = null;
    target.rightArrow = null;
    target.group = null;
    target.normalTitleBar = null;
    target.selectingTitleBar = null;
    target.cancelAll = null;
    target.selectAll = null;
    target.sortLayout = null;
    target.titleName = null;
    target.smartRefreshLayout = null;
    target.actionDownload = null;
    target.forMoreButton = null;
    target.actionFormore = null;
    target.actionSend = null;
    target.taskIcon = null;
    target.clBase = null;
    target.tvAddFile = null;
    target.clScrollBar = null;
    target.hasChosen = null;

    // Each anonymous listener captures the activity, so removing it from its view breaks that
    // reference chain; the saved views are then dropped too. These fields are non-null here
    // because an instance exists only if the constructor set all of them.
    uploadButtonView.setOnClickListener(null);
    uploadButtonView = null;
    selectAreaView.setOnClickListener(null);
    selectAreaView = null;
    uploadAllView.setOnClickListener(null);
    uploadAllView = null;
    cancelAllView.setOnClickListener(null);
    cancelAllView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    sortLayoutView.setOnClickListener(null);
    sortLayoutView = null;
    actionDownloadView.setOnClickListener(null);
    actionDownloadView = null;
    forMoreButtonView.setOnClickListener(null);
    forMoreButtonView = null;
    actionFormoreView.setOnClickListener(null);
    actionFormoreView = null;
    actionSendView.setOnClickListener(null);
    actionSendView = null;
    taskIconView.setOnClickListener(null);
    taskIconView = null;
    backView.setOnClickListener(null);
    backView = null;
    actionDeleteView.setOnClickListener(null);
    actionDeleteView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
    actionMoveView.setOnClickListener(null);
    actionMoveView = null;
    actionPlayView.setOnClickListener(null);
    actionPlayView = null;
  }
}
