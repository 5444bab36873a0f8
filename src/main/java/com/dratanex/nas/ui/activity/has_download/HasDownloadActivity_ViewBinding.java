/*
 * The constructor looks up each view by id under a source view and stores it in the activity's
 * fields, then points six of those views at the activity's single click handler. unbind must run
 * exactly once; afterwards every field it set is null and those listeners are gone. If an id is
 * missing from the layout, or the view there has the wrong type, findRequiredViewAsType throws
 * while the constructor runs, and the message names the field.
 */
package com.dratanex.nas.ui.activity.has_download;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;

/**
 * Binds the downloaded-files screen's views to its fields and routes its buttons' clicks to
 * onClick(View); unbind() reverses both.
 */
public class HasDownloadActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is also how a second unbind is detected.
   */
  private HasDownloadActivity target;

  /** The views given a click listener, kept so unbind can remove it. */
  private View[] clickViews;

  /**
   * For an activity the search root is the window's decor view, so the content view must already
   * be set when this runs.
   */
  public HasDownloadActivity_ViewBinding(HasDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the view whose descendants are searched; target is final so the click listeners can
   * call back into it.
   */
  public HasDownloadActivity_ViewBinding(final HasDownloadActivity target, View source) {
    this.target = target;

    // Each id must exist under source. searchIcon and searchFile come from different ids,
    // search_icon and searchIcon.
    target.actionMove = Utils.findRequiredViewAsType(source, R.id.action_move, "field 'actionMove'", LinearLayout.class);
    target.actionSend = Utils.findRequiredViewAsType(source, R.id.action_send, "field 'actionSend'", LinearLayout.class);
    target.actionDelete = Utils.findRequiredViewAsType(source, R.id.action_delete, "field 'actionDelete'", LinearLayout.class);
    target.actionDownload = Utils.findRequiredViewAsType(source, R.id.action_download, "field 'actionDownload'", LinearLayout.class);
    target.actionFormore = Utils.findRequiredViewAsType(source, R.id.action_formore, "field 'actionFormore'", LinearLayout.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.selectingTitleBar = Utils.findRequiredViewAsType(source, R.id.selecting_bar, "field 'selectingTitleBar'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.cancelAll = Utils.findRequiredViewAsType(source, R.id.cancel_all, "field 'cancelAll'", TextView.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'selectAll'", TextView.class);
    target.hasChosen = Utils.findRequiredViewAsType(source, R.id.has_chosen, "field 'hasChosen'", TextView.class);
    target.normalTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar1, "field 'normalTitleBar'", LinearLayout.class);
    target.homeButton = Utils.findRequiredViewAsType(source, R.id.home_button, "field 'homeButton'", ImageButton.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageButton.class);
    target.searchFile = Utils.findRequiredViewAsType(source, R.id.searchIcon, "field 'searchFile'", TextView.class);
    target.forMoreButton = Utils.findRequiredViewAsType(source, R.id.for_more_button, "field 'forMoreButton'", ImageButton.class);
    target.taskIcon = Utils.findRequiredViewAsType(source, R.id.taskIcon, "field 'taskIcon'", ImageButton.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.title2Layout = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2Layout'", LinearLayout.class);

    // The screen's @OnClick views that have a name in R.
    clickViews = new View[] {target.actionSend, target.actionDelete, target.back, target.cancelAll, target.selectAll, target.searchFile};
    // Each view gets its own debouncing listener instance, so a rapid double tap reaches onClick
    // only once.
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the tapped view itself, so onClick has to tell the six buttons apart from it.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // The field is copied into a local before being cleared, so the nulling below can still reach
    // the activity.
    HasDownloadActivity target = this.target;
    // A second call throws instead of silently repeating, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener holds the activity, so removing it stops the views from keeping the activity
    // reachable after unbind.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    // Every field set in the constructor is cleared here. A field added above needs a matching
    // null here, or the activity keeps that view after unbind.
    target.actionMove = null;
    target.actionSend = null;
    target.actionDelete = null;
    target.actionDownload = null;
    target.actionFormore = null;
    target.actionLayout = null;
    target.recyclerView = null;
    target.horizontalScrollView = null;
    target.layoutButton = null;
    target.smartRefreshLayout = null;
    target.searchLayout = null;
    target.titleBar = null;
    target.selectingTitleBar = null;
    target.back = null;
    target.cancelAll = null;
    target.selectAll = null;
    target.hasChosen = null;
    target.normalTitleBar = null;
    target.homeButton = null;
    target.titleName = null;
    target.searchIcon = null;
    target.searchFile = null;
    target.forMoreButton = null;
    target.taskIcon = null;
    target.editText = null;
    target.title2Layout = null;
  }
}
