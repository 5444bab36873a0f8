/*
 * Connects SyncPasswordActivity's title bar, two password fields and next button to views found by
 * id under a root view, and sends button taps to its onClick; unbind clears them.
 */
package com.dratanex.nas.ui.activity.encryption_space.sync_password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public class SyncPasswordActivity_ViewBinding implements Unbinder {
  private SyncPasswordActivity target;

  private View view2131297140;

  public SyncPasswordActivity_ViewBinding(SyncPasswordActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public SyncPasswordActivity_ViewBinding(final SyncPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted text
    // names the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", EditText.class);
    target.enterAgain = Utils.findRequiredViewAsType(source, R.id.enterAgain, "field 'enterAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onClick'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    // The button is kept so unbind can remove its listener.
    view2131297140 = view;
    // Taps that come in quick succession are dropped, so one tap sends only one sync request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SyncPasswordActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.enter = null;
    target.enterAgain = null;
    target.nextButton = null;

    view2131297140.setOnClickListener(null);
    view2131297140 = null;
  }
}
