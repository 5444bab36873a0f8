/*
 * Looks up the portrait ImageView and the name, status and time TextViews by id in a user row and
 * assigns them to the holder, failing if any is absent.
 */
package com.dratanex.nas.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public class DeviceUsersAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DeviceUsersAdapter.MyViewHolder target;

  public DeviceUsersAdapter$MyViewHolder_ViewBinding(DeviceUsersAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.civPortrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civPortrait'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvCurrentStatus = Utils.findRequiredViewAsType(source, R.id.tv_current_status, "field 'tvCurrentStatus'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceUsersAdapter.MyViewHolder target = this.target;
    // unbind nulls the target first, so a second call throws rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civPortrait = null;
    target.tvUsername = null;
    target.tvCurrentStatus = null;
    target.tvCreateTime = null;
  }
}
