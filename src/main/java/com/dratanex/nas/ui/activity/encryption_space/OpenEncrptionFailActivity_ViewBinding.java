/*
 * Assigns the title bar, warning text and next button of OpenEncrptionFailActivity from a view
 * tree. Clicks on the next button go to the activity's onClick through a debouncing listener. The
 * button view is also kept here, so unbind can remove its listener after clearing the activity's
 * fields.
 */
package com.dratanex.nas.ui.activity.encryption_space;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public class OpenEncrptionFailActivity_ViewBinding implements Unbinder {
  private OpenEncrptionFailActivity target;

  private View nextButtonView;

  @UiThread
  public OpenEncrptionFailActivity_ViewBinding(OpenEncrptionFailActivity target) {
    // Searches the window's decor view, so the layout must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenEncrptionFailActivity_ViewBinding(final OpenEncrptionFailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.textWarning = Utils.findRequiredViewAsType(source, R.id.textWarning, "field 'textWarning'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; the cast fails if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onClick'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OpenEncrptionFailActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.textWarning = null;
    target.nextButton = null;

    // Detaching the listener breaks the reference from the button back to the activity.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
