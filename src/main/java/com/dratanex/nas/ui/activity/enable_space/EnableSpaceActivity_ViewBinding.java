/*
 * Assigns the enable-space screen's fields, checkbox, warning text and underline images from a
 * view tree. It also routes clicks on the login button and the checkbox row to
 * EnableSpaceActivity.onClick. The checkbox row has no field in the activity, so its view is kept
 * here, as the login button's is, so unbind can detach both listeners.
 */
package com.dratanex.nas.ui.activity.enable_space;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public class EnableSpaceActivity_ViewBinding implements Unbinder {
  private EnableSpaceActivity target;

  private View loginButtonView;
  private View checkboxRowView;

  @UiThread
  public EnableSpaceActivity_ViewBinding(EnableSpaceActivity target) {
    // Uses the window's decor view as the search root, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnableSpaceActivity_ViewBinding(final EnableSpaceActivity target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.editTextAgain = Utils.findRequiredViewAsType(source, R.id.editTextAgain, "field 'editTextAgain'", EditText.class);
    // The checkbox id is taken from another library's R class, so the layout's checkbox must carry
    // that id.
    target.checkbox = Utils.findRequiredViewAsType(source, com.lzy.okgo.R.id.checkbox, "field 'checkbox'", AppCompatCheckBox.class);
    View view;
    // The description names both the field and the method, so a missing view reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onClick'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    loginButtonView = view;
    // The debouncing listener ignores taps that follow too quickly, which helps keep a double tap
    // from sending two enable requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvPasswordWarning = Utils.findRequiredViewAsType(source, R.id.tv_passwordWarning, "field 'tvPasswordWarning'", TextView.class);
    target.ivLine1 = Utils.findRequiredViewAsType(source, R.id.iv_line1, "field 'ivLine1'", ImageView.class);
    target.ivLine2 = Utils.findRequiredViewAsType(source, R.id.iv_line2, "field 'ivLine2'", ImageView.class);
    // Bound only for its click: there is no field to assign.
    view = Utils.findRequiredView(source, R.id.checkboxRow, "method 'onClick'");
    checkboxRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EnableSpaceActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.editTextAgain = null;
    target.checkbox = null;
    target.loginButton = null;
    target.tvPasswordWarning = null;
    target.ivLine1 = null;
    target.ivLine2 = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listeners.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    checkboxRowView.setOnClickListener(null);
    checkboxRowView = null;
  }
}
