/*
 * Looks up the ll_content LinearLayout under the activity's decor view, or under a given root, and
 * assigns it to the activity's llContent field, failing if the view is missing. unbind clears that
 * field before the base binding's fields. Because target is set to null on the first unbind, a
 * second unbind throws IllegalStateException.
 */
package com.dratanex.nas.ui.activity.userinfoedit;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;

public class UserInfoEditActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private UserInfoEditActivity target;

  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target, View source) {
    super(target, source);

    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;

    super.unbind();
  }
}
