/*
 * Wires ChangePwEncrptionActivity to its layout. The constructor looks up the three password
 * fields and the button in the source view, failing through Utils if any of them is missing or of
 * the wrong type, and sends button clicks to the activity's onClick through a debouncing listener.
 * unbind undoes this and can succeed only once.
 */
package com.dratanex.nas.ui.activity.change_pw_encrption;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public class ChangePwEncrptionActivity_ViewBinding implements Unbinder {
  private ChangePwEncrptionActivity target;

  private View loginButtonView;

  public ChangePwEncrptionActivity_ViewBinding(ChangePwEncrptionActivity target) {
    // Without an explicit source view the window's decor view is searched, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwEncrptionActivity_ViewBinding(final ChangePwEncrptionActivity target, View source) {
    this.target = target;

    target.oldText = Utils.findRequiredViewAsType(source, R.id.oldTexe, "field 'oldText'", EditText.class);
    target.newText = Utils.findRequiredViewAsType(source, R.id.newText, "field 'newText'", EditText.class);
    target.newTextAgain = Utils.findRequiredViewAsType(source, R.id.newTextAgain, "field 'newTextAgain'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onClick'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwEncrptionActivity target = this.target;
    // A second unbind finds target null and throws, because the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldText = null;
    target.newText = null;
    target.newTextAgain = null;
    target.loginButton = null;

    // The button view is kept so its listener can be removed here, and then it no longer holds the
    // activity.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
