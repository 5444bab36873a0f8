/*
 * Wires the reset-password activity to its layout. The constructor looks up six required views,
 * casts each one into its field in the activity, and attaches a debouncing click listener that
 * forwards to onViewClicked. Each view is also kept in a field here so that unbind can detach its
 * listener. unbind clears the activity's fields and listeners, then calls the superclass unbind,
 * and may run only once.
 */
package com.dratanex.nas.ui.activity.reset_password;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;

public class ResetPasswordActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private ResetPasswordActivity target;

  /**
   * These six fields hold the bound views in the order they are found, so that unbind can remove
   * each click listener.
   */
  private View view7f0904e8;

  private View view7f0904e5;

  private View view7f0904e9;

  private View view7f0904eb;

  private View view7f090632;

  private View view7f090090;

  /**
   * Uses the window's decor view as the root searched for the ids.
   */
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    // The superclass binding runs before this class's lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the searched views, so each of these ids
    // must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.til_phone_num, "field 'tilPhoneNum' and method 'onViewClicked'");
    target.tilPhoneNum = Utils.castView(view, R.id.til_phone_num, "field 'tilPhoneNum'", TextInputLayout.class);
    view7f0904e8 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.til_password, "field 'tilPassword' and method 'onViewClicked'");
    target.tilPassword = Utils.castView(view, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    view7f0904e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.til_retype_password, "field 'tilRetypePassword' and method 'onViewClicked'");
    target.tilRetypePassword = Utils.castView(view, R.id.til_retype_password, "field 'tilRetypePassword'", TextInputLayout.class);
    view7f0904e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.til_sms_code, "field 'tilSmsCode' and method 'onViewClicked'");
    target.tilSmsCode = Utils.castView(view, R.id.til_sms_code, "field 'tilSmsCode'", TextInputLayout.class);
    view7f0904eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_sms_code, "field 'tvSendSmsCode' and method 'onViewClicked'");
    target.tvSendSmsCode = Utils.castView(view, R.id.tv_send_sms_code, "field 'tvSendSmsCode'", AppCompatTextView.class);
    view7f090632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", AppCompatButton.class);
    view7f090090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilPhoneNum = null;
    target.tilPassword = null;
    target.tilRetypePassword = null;
    target.tilSmsCode = null;
    target.tvSendSmsCode = null;
    target.btnConfirm = null;

    // Each listener holds the activity, so listeners are removed before the view references are
    // dropped.
    view7f0904e8.setOnClickListener(null);
    view7f0904e8 = null;
    view7f0904e5.setOnClickListener(null);
    view7f0904e5 = null;
    view7f0904e9.setOnClickListener(null);
    view7f0904e9 = null;
    view7f0904eb.setOnClickListener(null);
    view7f0904eb = null;
    view7f090632.setOnClickListener(null);
    view7f090632 = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;

    // The superclass unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}
