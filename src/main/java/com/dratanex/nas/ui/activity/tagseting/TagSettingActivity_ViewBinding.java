/*
 * Looks up three views by id and assigns them to TagSettingActivity's fields, and clears the
 * fields on unbind. The one-argument constructor searches from the window's decor view.
 * findRequiredViewAsType throws if a view is missing or of the wrong type.
 */
package com.dratanex.nas.ui.activity.tagseting;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;
import com.dratanex.nas.widget.TagFlowLayout;

public class TagSettingActivity_ViewBinding implements Unbinder {
  private TagSettingActivity target;

  public TagSettingActivity_ViewBinding(TagSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TagSettingActivity_ViewBinding(TagSettingActivity target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.tag_container, "field 'layout'", TagFlowLayout.class);
    target.showTagLayout = Utils.findRequiredViewAsType(source, R.id.show_all_tag, "field 'showTagLayout'", TagFlowLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TagSettingActivity target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.showTagLayout = null;
    target.linearLayout = null;
  }
}
