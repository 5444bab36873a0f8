/*
 * Finds the remark screen's three views in a given root, stores them in the activity's fields, and
 * sends clicks on the tag layout and the add-tag label to the activity's onClick through
 * debouncing listeners. The one-argument constructor uses the window's decor view as the root, so
 * the activity's content must already be set. unbind clears the fields and the listeners and can
 * run only once; a second call throws IllegalStateException.
 */
package com.dratanex.nas.ui.activity.remark_setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratanex.nas.R;
import com.dratanex.nas.widget.TagFlowLayout;

public class RemarkSettingActivity_ViewBinding implements Unbinder {
  private RemarkSettingActivity target;

  /**
   * Views kept so unbind can detach their click listeners.
   */
  private View tagFlowLayoutView;
  private View addTagView;

  public RemarkSettingActivity_ViewBinding(RemarkSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemarkSettingActivity_ViewBinding(final RemarkSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the root, and the message names the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.tagFlowLayout, "field 'tagFlowLayout' and method 'onClick'");
    target.tagFlowLayout = Utils.castView(view, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    tagFlowLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addTag, "field 'addTag' and method 'onClick'");
    target.addTag = Utils.castView(view, R.id.tv_addTag, "field 'addTag'", TextView.class);
    addTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fileName gets no listener, so unbind keeps no view reference for it.
    target.fileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'fileName'", TextView.class);
  }

  @Override
  public void unbind() {
    RemarkSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagFlowLayout = null;
    target.addTag = null;
    target.fileName = null;

    tagFlowLayoutView.setOnClickListener(null);
    tagFlowLayoutView = null;
    addTagView.setOnClickListener(null);
    addTagView = null;
  }
}
