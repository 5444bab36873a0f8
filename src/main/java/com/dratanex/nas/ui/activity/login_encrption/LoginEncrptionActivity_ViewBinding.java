/*
 * Wires the activity's view fields to the views found by id under a source view, and routes clicks
 * on loginButton to the activity's onClick. The button view is kept so that unbind can detach its
 * listener after clearing every bound field.
 */
package com.dratanex.nas.ui.activity.login_encrption;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public class LoginEncrptionActivity_ViewBinding implements Unbinder {
  private LoginEncrptionActivity target;
  private View viewLoginButton;

  public LoginEncrptionActivity_ViewBinding(LoginEncrptionActivity target) {
    // With no source given, lookups start at the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginEncrptionActivity_ViewBinding(final LoginEncrptionActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type.
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.tvPasswordWarning = Utils.findRequiredViewAsType(source, R.id.tv_passwordWarning, "field 'tvPasswordWarning'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onClick'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    viewLoginButton = view;
    // Clicks pass through ButterKnife's DebouncingOnClickListener before reaching onClick, on top
    // of the activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginEncrptionActivity target = this.target;
    // A second unbind call throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password = null;
    target.ivLine = null;
    target.tvPasswordWarning = null;
    target.ivClose = null;
    target.main = null;
    target.loginButton = null;

    // The listener is removed through the kept view because the loginButton field has just been
    // cleared.
    viewLoginButton.setOnClickListener(null);
    viewLoginButton = null;
  }
}
