/*
 * Binds the three views of a saved Wi-Fi row onto the holder by id and clears them again on
 * unbind. A second unbind throws because the target has already been released.
 */
package com.dratanex.nas.ui.activity.device_network;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public class WifiConnectedAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WifiConnectedAdapter.MyViewHolder target;

  @UiThread
  public WifiConnectedAdapter$MyViewHolder_ViewBinding(WifiConnectedAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvName'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_wifi_msg, "field 'tvMsg'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiConnectedAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMsg = null;
    target.ivGo = null;
  }
}
