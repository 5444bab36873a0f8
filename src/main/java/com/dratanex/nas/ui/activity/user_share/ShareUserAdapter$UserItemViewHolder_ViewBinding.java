/*
 * Fills a UserItemViewHolder's avatar image and name text from its item view, and nulls them on
 * unbind so the holder does not keep the views.
 */
package com.dratanex.nas.ui.activity.user_share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public final class ShareUserAdapter$UserItemViewHolder_ViewBinding implements Unbinder {
  private ShareUserAdapter.UserItemViewHolder target;

  @UiThread
  public ShareUserAdapter$UserItemViewHolder_ViewBinding(ShareUserAdapter.UserItemViewHolder target,
      View source) {
    this.target = target;

    // The avatar goes into file_icon and the label into file_name. Both lookups are required and
    // typed, so a missing view or a wrong view class throws.
    target.ivDiskIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'ivDiskIcon'", ImageView.class);
    target.diskName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'diskName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareUserAdapter.UserItemViewHolder target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDiskIcon = null;
    target.diskName = null;
  }
}
