/*
 * Wraps the history_item1 layout, exposing its ConstraintLayout root and three children found by
 * id: an ImageView and two TextViews. The inflate overloads inflate the layout and delegate to
 * bind, which resolves each child in turn and throws a NullPointerException naming the first id it
 * cannot find. A root that is not a ConstraintLayout fails the final cast.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class HistoryItem1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView friendActivity;

  @NonNull
  public final TextView timeActivity;

  private HistoryItem1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull TextView friendActivity, @NonNull TextView timeActivity) {
    this.rootView = rootView;
    this.bg = bg;
    this.friendActivity = friendActivity;
    this.timeActivity = timeActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment happens through addView below, so a true flag
    // with a null parent throws.
    View root = inflater.inflate(R.layout.history_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItem1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the block is left, id
    // is the one that failed. For example, if bg and friend_activity are found but time_activity
    // is not, the message names time_activity.
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.friend_activity;
      TextView friendActivity = rootView.findViewById(id);
      if (friendActivity == null) {
        break missingId;
      }

      id = R.id.time_activity;
      TextView timeActivity = rootView.findViewById(id);
      if (timeActivity == null) {
        break missingId;
      }

      return new HistoryItem1Binding((ConstraintLayout) rootView, bg, friendActivity,
          timeActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
