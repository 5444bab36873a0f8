/*
 * Connects the view fields of RaidSettingActivity to its layout and routes clicks on the next
 * button to the activity's onClick. The one-argument constructor searches the window's decor view,
 * and every lookup must find a view of the expected type. unbind may run only once: it nulls the
 * fields, detaches the click listener, and throws if it is called a second time.
 */
package com.dratanex.nas.ui.activity.raid.raid_settings;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public class RaidSettingActivity_ViewBinding implements Unbinder {
  private RaidSettingActivity target;

  /**
   * Kept so that unbind can still reach the button and remove its listener after the target's
   * fields are cleared.
   */
  private View nextButtonView;

  public RaidSettingActivity_ViewBinding(RaidSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RaidSettingActivity_ViewBinding(final RaidSettingActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onClick'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    nextButtonView = view;
    // A debouncing listener ignores a second tap that comes right after the first, so a quick
    // double tap does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.superCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'superCheckBox'", CheckBox.class);
    target.warningEdit = Utils.findRequiredViewAsType(source, R.id.warning_edit, "field 'warningEdit'", EditText.class);
    target.tvBigWarning = Utils.findRequiredViewAsType(source, R.id.tvBigWarning, "field 'tvBigWarning'", TextView.class);
    target.tvLastWarning = Utils.findRequiredViewAsType(source, R.id.tvLastWarning, "field 'tvLastWarning'", TextView.class);
    target.llWarning = Utils.findRequiredViewAsType(source, R.id.ll_warning, "field 'llWarning'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RaidSettingActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.nextButton = null;
    target.superCheckBox = null;
    target.warningEdit = null;
    target.tvBigWarning = null;
    target.tvLastWarning = null;
    target.llWarning = null;

    // Detaching the listener stops later taps from reaching the activity after its bindings are
    // released.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
