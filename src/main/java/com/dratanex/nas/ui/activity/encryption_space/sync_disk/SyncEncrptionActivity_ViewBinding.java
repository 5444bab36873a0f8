/*
 * Connects SyncEncrptionActivity's annotated fields to views found by id under a root view and
 * sends next-button taps to its onClick; unbind undoes both.
 */
package com.dratanex.nas.ui.activity.encryption_space.sync_disk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public class SyncEncrptionActivity_ViewBinding implements Unbinder {
  private SyncEncrptionActivity target;

  private View view2131297140;

  public SyncEncrptionActivity_ViewBinding(SyncEncrptionActivity target) {
    // Searches the activity window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public SyncEncrptionActivity_ViewBinding(final SyncEncrptionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.diskPort = Utils.findRequiredViewAsType(source, R.id.diskPort, "field 'diskPort'", TextView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
    target.deviceSn = Utils.findRequiredViewAsType(source, R.id.deviceSn, "field 'deviceSn'", TextView.class);
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", EditText.class);
    // The button is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onClick'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    // The button view is kept so unbind can remove its listener.
    view2131297140 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so one tap cannot
    // start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SyncEncrptionActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.diskPort = null;
    target.deviceName = null;
    target.deviceSn = null;
    target.oldPassword = null;
    target.nextButton = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
  }
}
