/*
 * Connects UserPhoneEditActivity's fields to views in its layout and routes clicks on the send and
 * confirm views to onViewClicked, then undoes all of it in unbind. The one-argument constructor
 * binds against the activity window's decor view. The two-argument one looks up each required view
 * by id and casts it, and fails with the quoted field name if a view is missing or has the wrong
 * type.
 */
package com.dratanex.nas.ui.activity.userphoneedit;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;

public class UserPhoneEditActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private UserPhoneEditActivity target;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  private View tvSendSmsCodeView;
  private View btnConfirmView;

  public UserPhoneEditActivity_ViewBinding(UserPhoneEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserPhoneEditActivity_ViewBinding(final UserPhoneEditActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tilPhoneNum = Utils.findRequiredViewAsType(source, R.id.til_phone_num, "field 'tilPhoneNum'", TextInputLayout.class);
    target.tilSmsCode = Utils.findRequiredViewAsType(source, R.id.til_sms_code, "field 'tilSmsCode'", TextInputLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_sms_code, "field 'tvSendSmsCode' and method 'onViewClicked'");
    target.tvSendSmsCode = Utils.castView(view, R.id.tv_send_sms_code, "field 'tvSendSmsCode'", AppCompatTextView.class);
    tvSendSmsCodeView = view;
    // Both views use debouncing listeners, so rapid repeated taps are filtered before
    // onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", AppCompatButton.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserPhoneEditActivity target = this.target;
    // A second unbind fails fast because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilPhoneNum = null;
    target.tilSmsCode = null;
    target.tvSendSmsCode = null;
    target.btnConfirm = null;

    tvSendSmsCodeView.setOnClickListener(null);
    tvSendSmsCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    // The superclass is unbound last, after this class has released its fields and listeners.
    super.unbind();
  }
}
