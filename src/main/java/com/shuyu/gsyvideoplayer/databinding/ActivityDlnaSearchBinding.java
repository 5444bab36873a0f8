/*
 * Holds typed references to the views of the activity_dlna_search layout: a ConstraintLayout root,
 * a LinearLayout, a RecyclerView, an ImageView, three TextViews and a TitleBar. inflate always
 * inflates detached, optionally adds the root to the given parent, and then delegates to bind.
 * bind checks the seven children in a fixed order and either returns a fully populated holder or
 * throws on the first id it cannot find.
 */
package com.shuyu.gsyvideoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.shuyu.gsyvideoplayer.R;

public final class ActivityDlnaSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView noDevice;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView searchResult;

  @NonNull
  public final TextView selectDevice;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDlnaSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottom, @NonNull TextView noDevice,
      @NonNull RecyclerView recyclerView, @NonNull ImageView searchIcon,
      @NonNull TextView searchResult, @NonNull TextView selectDevice, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.noDevice = noDevice;
    this.recyclerView = recyclerView;
    this.searchIcon = searchIcon;
    this.searchResult = searchResult;
    this.selectDevice = selectDevice;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDlnaSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDlnaSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the returned view is the layout root. Attaching is done by
    // hand below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dlna_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDlnaSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // When a lookup fails, the break leaves id set to that view's id. The report after the block
    // therefore names the first missing view, not the last one checked.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.noDevice;
      TextView noDevice = rootView.findViewById(id);
      if (noDevice == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchResult;
      TextView searchResult = rootView.findViewById(id);
      if (searchResult == null) {
        break missingId;
      }

      // The resource id is select_device, while the field is named selectDevice. Renaming the id
      // in the layout means changing this lookup.
      id = R.id.select_device;
      TextView selectDevice = rootView.findViewById(id);
      if (selectDevice == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Every argument is non-null at this point. The root cast fails with ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ActivityDlnaSearchBinding((ConstraintLayout) rootView, bottom, noDevice,
          recyclerView, searchIcon, searchResult, selectDevice, titleBar);
    }
    // This is reached only through a break. The thrown NullPointerException carries the readable
    // resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
