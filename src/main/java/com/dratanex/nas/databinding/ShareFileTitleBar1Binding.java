/*
 * Binds the share_file_title_bar1 layout to typed fields. inflate loads it, adds it to a parent on
 * request and hands the root to bind, which finds seven child views by ID and wraps them with the
 * root. The root LinearLayout is stored both as rootView and as titleBar1. The first lookup that
 * returns null stops binding and raises a NullPointerException naming that ID.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ShareFileTitleBar1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a TextView, unlike the ImageButton controls beside it; a view with this ID of an
   * incompatible type fails with ClassCastException in bind.
   */
  @NonNull
  public final TextView back;

  @NonNull
  public final ImageButton backupDetail;

  @NonNull
  public final ImageButton changeLayout;

  @NonNull
  public final ImageButton forMoreButton;

  @NonNull
  public final ImageButton homeButton;

  @NonNull
  public final ImageButton searchIcon;

  /**
   * Refers to the root view, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout titleBar1;

  @NonNull
  public final TextView titleName;

  private ShareFileTitleBar1Binding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull ImageButton backupDetail, @NonNull ImageButton changeLayout,
      @NonNull ImageButton forMoreButton, @NonNull ImageButton homeButton,
      @NonNull ImageButton searchIcon, @NonNull LinearLayout titleBar1,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.back = back;
    this.backupDetail = backupDetail;
    this.changeLayout = changeLayout;
    this.forMoreButton = forMoreButton;
    this.homeButton = homeButton;
    this.searchIcon = searchIcon;
    this.titleBar1 = titleBar1;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareFileTitleBar1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareFileTitleBar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.share_file_title_bar1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareFileTitleBar1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the block exits on the first null, so id names the earliest
    // missing view. For example, with search_icon absent, titleName is never searched.
    missingId: {
      id = R.id.back;
      TextView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backupDetail;
      ImageButton backupDetail = rootView.findViewById(id);
      if (backupDetail == null) {
        break missingId;
      }

      id = R.id.changeLayout;
      ImageButton changeLayout = rootView.findViewById(id);
      if (changeLayout == null) {
        break missingId;
      }

      id = R.id.for_more_button;
      ImageButton forMoreButton = rootView.findViewById(id);
      if (forMoreButton == null) {
        break missingId;
      }

      id = R.id.home_button;
      ImageButton homeButton = rootView.findViewById(id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageButton searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      // Taken by casting the root rather than by searching, so it needs no null check.
      LinearLayout titleBar1 = (LinearLayout) rootView;

      id = R.id.titleName;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      return new ShareFileTitleBar1Binding((LinearLayout) rootView, back, backupDetail,
          changeLayout, forMoreButton, homeButton, searchIcon, titleBar1, titleName);
    }
    // Reached only through a break, with id set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
