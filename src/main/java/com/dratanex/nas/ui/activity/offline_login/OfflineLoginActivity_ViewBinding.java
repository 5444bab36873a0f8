/*
 * Binds the offline login screen's views into the activity's fields from the given root view.
 * Clicks on the login button go to onViewClicked through a debouncing listener. Only that button
 * is also kept in a field of this class, so unbind can remove its listener after clearing all nine
 * activity fields. Binding must happen after the layout is set, and unbind may run only once.
 */
package com.dratanex.nas.ui.activity.offline_login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;

public class OfflineLoginActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private OfflineLoginActivity target;

  private View btnLoginClickView;

  public OfflineLoginActivity_ViewBinding(OfflineLoginActivity target) {
    // Uses the window's decor view, so every id is searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public OfflineLoginActivity_ViewBinding(final OfflineLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // only names the field in that exception message.
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    // The button is found and cast in two steps because the same view also receives the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
    btnLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'tvDeviceModel'", TextView.class);
    target.tvDeviceIp = Utils.findRequiredViewAsType(source, R.id.tv_device_ip, "field 'tvDeviceIp'", TextView.class);
    target.tvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tv_device_sn, "field 'tvDeviceSn'", TextView.class);
    target.tvDeviceMac = Utils.findRequiredViewAsType(source, R.id.tv_device_mac, "field 'tvDeviceMac'", TextView.class);
    target.ivDeviceModel = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDeviceModel'", ImageView.class);
  }

  @Override
  public void unbind() {
    OfflineLoginActivity target = this.target;
    // target also serves as the bound flag: nulling it first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
    target.edtUsername = null;
    target.edtPassword = null;
    target.btnLogin = null;
    target.tvDeviceModel = null;
    target.tvDeviceIp = null;
    target.tvDeviceSn = null;
    target.tvDeviceMac = null;
    target.ivDeviceModel = null;

    // Removing the listener drops the reference to the activity that the listener holds through
    // target.
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;

    super.unbind();
  }
}
