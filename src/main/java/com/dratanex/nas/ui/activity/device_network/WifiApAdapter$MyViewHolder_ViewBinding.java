/*
 * Binds and releases the six views of a Wi-Fi access point row. The constructor looks each view up
 * by id in the row and stores it on the holder, and unbind clears those fields so the holder stops
 * referencing them.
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

public class WifiApAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WifiApAdapter.MyViewHolder target;

  @UiThread
  public WifiApAdapter$MyViewHolder_ViewBinding(WifiApAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvName'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_wifi_msg, "field 'tvMsg'", TextView.class);
    target.iv5g = Utils.findRequiredViewAsType(source, R.id.iv_5g, "field 'iv5g'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_wifi_level, "field 'ivLevel'", ImageView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiApAdapter.MyViewHolder target = this.target;
    // A second unbind call fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivGo = null;
    target.tvMsg = null;
    target.iv5g = null;
    target.ivLevel = null;
    target.ivLock = null;
  }
}
