/*
 * Binds the views of a share-content screen to fields on ShareContentActivity and routes their
 * clicks to that activity's single onClick method. The constructor looks up each required view by
 * id under a source view, casts it to the field's declared type and assigns it to the target. For
 * clickable views it also keeps a private reference and installs a debouncing listener that
 * forwards to target.onClick. unbind later reverses all of this, so it must run exactly once,
 * after construction, and the stored references are what make that teardown possible.
 */
package com.dratanex.nas.ui.activity.share;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;

public class ShareContentActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; set by the constructor and cleared by unbind, and null
   * here means the bindings were already released.
   */
  private ShareContentActivity target;

  /**
   * Each private View field below holds a view that got a click listener, kept only so unbind can
   * detach that listener later; there are nineteen, one per forwarded click.
   */
  private View uploadButtonView;

  private View selectAreaView;

  private View uploadAllView;

  private View cancelAllView;

  private View selectAllView;

  private View sortLayoutView;

  private View actionMoveView;

  private View actionDownloadView;

  private View actionDeleteView;

  private View actionFormoreView;

  private View searchFileView;

  private View forMoreButtonView;

  private View actionSendView;

  private View backupDetailView;

  private View changeLayoutView;

  private View homeButtonView;

  private View searchIconView;

  /**
   * The back view and the action_play view below have no field on the target; they are found only
   * to attach a click listener, so these private references are their only handles.
   */
  private View backView;

  private View actionPlayView;

  /**
   * Convenience form that binds against the activity's whole window by using its decor view as the
   * search root; the window must already have its content set, or the required lookups will find
   * nothing.
   */
  public ShareContentActivity_ViewBinding(ShareContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is a required one: Butterknife's Utils throws IllegalStateException, quoting
   * the description string, when an id is absent under source or the view has an incompatible
   * type, so a layout missing any of these ids fails construction rather than leaving a null
   * field.
   */
  public ShareContentActivity_ViewBinding(final ShareContentActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so the same view reference can be cast into
    // the target field, kept in a private field and given a listener.
    View view;
    // findRequiredViewAsType combines the lookup and the cast in one call and is used where no
    // click listener is needed.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.sortButton = Utils.findRequiredViewAsType(source, R.id.sort_button, "field 'sortButton'", ImageView.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
    // The description names both the field and the method because this one view serves both
    // purposes; it appears only in the error message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.uploadButton, "field 'uploadButton' and method 'onClick'");
    // castView checks the already-found view against ImageButton and names the id and field in its
    // exception when the type does not match.
    target.uploadButton = Utils.castView(view, R.id.uploadButton, "field 'uploadButton'", ImageButton.class);
    uploadButtonView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been re-enabled on the main thread, which guards against double taps firing the action
    // twice; the anonymous class captures the final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same target.onClick, so that method must tell the
        // sources apart by the passed view, for example by its id.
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
    // A ConstraintLayout Group is a helper that controls visibility for the set of views it
    // references, rather than a container that holds them itself.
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
    // SmartRefreshLayout is the pull-to-refresh container from that library; only the reference is
    // bound here, and its refresh listeners are not set in this class.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.action_move, "field 'actionMove' and method 'onClick'");
    target.actionMove = Utils.castView(view, R.id.action_move, "field 'actionMove'", LinearLayout.class);
    actionMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_download, "field 'actionDownload' and method 'onClick'");
    target.actionDownload = Utils.castView(view, R.id.action_download, "field 'actionDownload'", LinearLayout.class);
    actionDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_delete, "field 'actionDelete' and method 'onClick'");
    target.actionDelete = Utils.castView(view, R.id.action_delete, "field 'actionDelete'", LinearLayout.class);
    actionDeleteView = view;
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
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_file, "field 'searchFile' and method 'onClick'");
    target.searchFile = Utils.castView(view, R.id.search_file, "field 'searchFile'", TextView.class);
    searchFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.for_more_button, "field 'forMoreButton' and method 'onClick'");
    target.forMoreButton = Utils.castView(view, R.id.for_more_button, "field 'forMoreButton'", ImageButton.class);
    forMoreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title2Layout = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2Layout'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The view with id action_copy is stored in the actionSend field and actionSendView, so code
    // on the target that handles this view by id must check R.id.action_copy.
    view = Utils.findRequiredView(source, R.id.action_copy, "field 'actionSend' and method 'onClick'");
    target.actionSend = Utils.castView(view, R.id.action_copy, "field 'actionSend'", LinearLayout.class);
    actionSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hasChosen = Utils.findRequiredViewAsType(source, R.id.has_chosen, "field 'hasChosen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backupDetail, "field 'backupDetail' and method 'onClick'");
    target.backupDetail = Utils.castView(view, R.id.backupDetail, "field 'backupDetail'", ImageButton.class);
    backupDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeLayout, "field 'changeLayout' and method 'onClick'");
    target.changeLayout = Utils.castView(view, R.id.changeLayout, "field 'changeLayout'", ImageButton.class);
    changeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_button, "field 'homeButton' and method 'onClick'");
    target.homeButton = Utils.castView(view, R.id.home_button, "field 'homeButton'", ImageButton.class);
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_icon, "field 'searchIcon' and method 'onClick'");
    target.searchIcon = Utils.castView(view, R.id.search_icon, "field 'searchIcon'", ImageButton.class);
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // clBase is the last field-bound view; the two remaining lookups only attach listeners.
    target.clBase = Utils.findRequiredViewAsType(source, R.id.cl_base, "field 'clBase'", ConstraintLayout.class);
    // Description names only the method because no target field receives this view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as back: the view is required in the layout but only its listener is kept.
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
   * Releases every binding: the target's view fields are set to null and every stored view loses
   * its click listener, so the views no longer hold the listeners that capture the activity.
   */
  @Override
  public void unbind() {
    ShareContentActivity target = this.target;
    // A second call finds target already null and throws, which makes a double unbind visible
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the teardown steps, so the binding object itself no longer
    // refers to the activity; the local copy is used for the rest of the method.
    this.target = null;

    // All thirty-eight view fields assigned in the constructor are nulled here, including the
    // clickable ones, whose views are still reachable through the private fields below.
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
    target.actionMove = null;
    target.actionDownload = null;
    target.actionDelete = null;
    target.actionFormore = null;
    target.searchLayout = null;
    target.searchFile = null;
    target.editText = null;
    target.forMoreButton = null;
    target.title2Layout = null;
    target.titleBar = null;
    target.actionSend = null;
    target.hasChosen = null;
    target.backupDetail = null;
    target.changeLayout = null;
    target.homeButton = null;
    target.searchIcon = null;
    target.clBase = null;

    // Each stored view first has its listener removed and then its reference dropped; the order
    // matters because the private field is the only handle to the view, and each removed listener
    // had captured target.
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
    actionMoveView.setOnClickListener(null);
    actionMoveView = null;
    actionDownloadView.setOnClickListener(null);
    actionDownloadView = null;
    actionDeleteView.setOnClickListener(null);
    actionDeleteView = null;
    actionFormoreView.setOnClickListener(null);
    actionFormoreView = null;
    searchFileView.setOnClickListener(null);
    searchFileView = null;
    forMoreButtonView.setOnClickListener(null);
    forMoreButtonView = null;
    actionSendView.setOnClickListener(null);
    actionSendView = null;
    backupDetailView.setOnClickListener(null);
    backupDetailView = null;
    changeLayoutView.setOnClickListener(null);
    changeLayoutView = null;
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    // The back and action_play views are detached here like the others even though the target
    // never had fields for them.
    backView.setOnClickListener(null);
    backView = null;
    actionPlayView.setOnClickListener(null);
    actionPlayView = null;
  }
}
