/*
 * Binds the activity's views from the layout: the editText field, the btnConfirm field, and a
 * debouncing click listener on the button that calls onViewClicked. unbind reverses this by
 * nulling the fields and removing the listener. The button view is kept in btnConfirmView so the
 * listener can be removed at that point.
 */
package com.dratanex.nas.ui.activity.device_invitecode_connect;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;

public class DeviceInviteCodeConnectActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
    private DeviceInviteCodeConnectActivity target;

    private View btnConfirmView;

    public DeviceInviteCodeConnectActivity_ViewBinding(DeviceInviteCodeConnectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceInviteCodeConnectActivity_ViewBinding(final DeviceInviteCodeConnectActivity target, View source) {
        super(target, source);

        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", AppCompatButton.class);
        btnConfirmView = view;
        // ButterKnife's DebouncingOnClickListener suppresses repeat clicks in quick succession, so
        // a double tap normally reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceInviteCodeConnectActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.btnConfirm = null;

        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;

        super.unbind();
    }
}
