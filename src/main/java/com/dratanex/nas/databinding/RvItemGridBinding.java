/*
 * Binds rv_item_grid, a RelativeLayout root whose three ImageViews are found under pic,
 * player_icon and select_tag. Either inflate overload builds the tree and calls bind, which throws
 * for the first absent child or returns an unchanging holder.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class RvItemGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final ImageView playerIcon;

  @NonNull
  public final ImageView selectTag;

  private RvItemGridBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pic,
      @NonNull ImageView playerIcon, @NonNull ImageView selectTag) {
    this.rootView = rootView;
    this.pic = pic;
    this.playerIcon = playerIcon;
    this.selectTag = selectTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return this layout's root rather than the parent,
    // which bind requires. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rv_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemGridBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error thrown below.
    int id;
    // Searches run pic, player_icon, select_tag, with id updated first each time. A layout lacking
    // only select_tag passes the first two checks and throws with id equal to R.id.select_tag.
    missingId: {
      id = R.id.pic;
      ImageView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.player_icon;
      ImageView playerIcon = rootView.findViewById(id);
      if (playerIcon == null) {
        break missingId;
      }

      id = R.id.select_tag;
      ImageView selectTag = rootView.findViewById(id);
      if (selectTag == null) {
        break missingId;
      }

      return new RvItemGridBinding((RelativeLayout) rootView, pic, playerIcon, selectTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
