/*
 * Binds the offline-account edit screen's widgets to the activity's fields and routes
 * confirm-button clicks to onViewClicked, then undoes both in unbind. The constructor looks up
 * each view by id inside the source view and fails if a view is missing or has the wrong type. The
 * button view is also kept in its own field so unbind can detach its listener. Construct once and
 * unbind once, because a second unbind throws.
 */
package com.dratanex.nas.ui.activity.device_offline_account_edit;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;

public class DeviceOfflineAccountEditActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private DeviceOfflineAccountEditActivity target;

  /**
   * Holds the confirm button so unbind can remove its click listener after the activity's fields
   * are cleared.
   */
  private View view7f090090;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must be set
   * before this runs.
   */
  public DeviceOfflineAccountEditActivity_ViewBinding(DeviceOfflineAccountEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceOfflineAccountEditActivity_ViewBinding(final DeviceOfflineAccountEditActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    target.tilPasswordNew = Utils.findRequiredViewAsType(source, R.id.til_password_new, "field 'tilPasswordNew'", TextInputLayout.class);
    target.tilRetypePassword = Utils.findRequiredViewAsType(source, R.id.til_retype_password, "field 'tilRetypePassword'", TextInputLayout.class);
    target.llOfflinePassword = Utils.findRequiredViewAsType(source, R.id.ll_offline_password, "field 'llOfflinePassword'", LinearLayout.class);
    target.tilAccountCreate = Utils.findRequiredViewAsType(source, R.id.til_account_create, "field 'tilAccountCreate'", TextInputLayout.class);
    target.tilPasswordNewCreate = Utils.findRequiredViewAsType(source, R.id.til_password_new_create, "field 'tilPasswordNewCreate'", TextInputLayout.class);
    target.tilRetypePasswordCreate = Utils.findRequiredViewAsType(source, R.id.til_retype_password_create, "field 'tilRetypePasswordCreate'", TextInputLayout.class);
    target.llOfflineAccount = Utils.findRequiredViewAsType(source, R.id.ll_offline_account, "field 'llOfflineAccount'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click handler, and the description string names
    // both so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", AppCompatButton.class);
    view7f090090 = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous click has
    // been let through, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceOfflineAccountEditActivity target = this.target;
    // Rejects a second unbind, because by then the fields and the stored view are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.tilPassword = null;
    target.tilPasswordNew = null;
    target.tilRetypePassword = null;
    target.llOfflinePassword = null;
    target.tilAccountCreate = null;
    target.tilPasswordNewCreate = null;
    target.tilRetypePasswordCreate = null;
    target.llOfflineAccount = null;
    target.btnConfirm = null;

    // Removes the anonymous listener, which holds a reference to the activity, before the view
    // reference is dropped.
    view7f090090.setOnClickListener(null);
    view7f090090 = null;

    // The base binding clears its own bindings last, after this subclass has released its fields.
    super.unbind();
  }
}
