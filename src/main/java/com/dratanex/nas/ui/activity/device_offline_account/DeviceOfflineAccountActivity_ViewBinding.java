/*
 * Connects the activity's @BindView fields to their views and releases them again. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument one
 * runs the base binding first, then looks up each id in source and casts it.
 * findRequiredViewAsType throws if a view is absent or of the wrong type, and the quoted field
 * name goes into that error.
 */
package com.dratanex.nas.ui.activity.device_offline_account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;

public class DeviceOfflineAccountActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
    private DeviceOfflineAccountActivity target;

    public DeviceOfflineAccountActivity_ViewBinding(DeviceOfflineAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceOfflineAccountActivity_ViewBinding(DeviceOfflineAccountActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvOfflineUsername = Utils.findRequiredViewAsType(source, R.id.tv_offline_username, "field 'tvOfflineUsername'", TextView.class);
        target.tvOfflinePassword = Utils.findRequiredViewAsType(source, R.id.tv_offline_password, "field 'tvOfflinePassword'", TextView.class);
        target.llOffline = Utils.findRequiredViewAsType(source, R.id.ll_offline, "field 'llOffline'", LinearLayout.class);
        target.rlOfflineEmpty = Utils.findRequiredViewAsType(source, R.id.rl_offline_empty, "field 'rlOfflineEmpty'", RelativeLayout.class);
        target.rlOfflinePassword = Utils.findRequiredViewAsType(source, R.id.rl_offline_password, "field 'rlOfflinePassword'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DeviceOfflineAccountActivity target = this.target;
        // A second unbind throws instead of passing silently; target is cleared before the fields
        // so that this check holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOfflineUsername = null;
        target.tvOfflinePassword = null;
        target.llOffline = null;
        target.rlOfflineEmpty = null;
        target.rlOfflinePassword = null;

        // This class's fields are cleared before delegating, so the base binding releases its own
        // fields last.
        super.unbind();
    }
}
