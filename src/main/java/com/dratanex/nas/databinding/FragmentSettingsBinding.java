/*
 * Holds typed references to the fourteen child views of the fragment_settings layout, whose root
 * is a LinearLayout. They include a RecyclerView, a ProgressBar, two Buttons and several image and
 * text views. Either inflate overload builds the tree and passes its root to bind. bind resolves
 * ids one by one in a fixed order and builds the instance only once all fourteen are non-null. If
 * any is absent it throws a NullPointerException naming the first one missing, so a caller never
 * gets a partly filled binding.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts whatever root it receives to LinearLayout before storing
   * it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final Button cancelAccount;

  @NonNull
  public final ImageView changePassword;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final ConstraintLayout deviceLayout;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button shareDevice;

  @NonNull
  public final TextView spaceSize;

  @NonNull
  public final ConstraintLayout tileBar;

  @NonNull
  public final ImageView userLogo;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull Button cancelAccount, @NonNull ImageView changePassword,
      @NonNull ImageView deviceImage, @NonNull ConstraintLayout deviceLayout,
      @NonNull TextView deviceName, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull Button shareDevice, @NonNull TextView spaceSize,
      @NonNull ConstraintLayout tileBar, @NonNull ImageView userLogo, @NonNull TextView userName,
      @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cancelAccount = cancelAccount;
    this.changePassword = changePassword;
    this.deviceImage = deviceImage;
    this.deviceLayout = deviceLayout;
    this.deviceName = deviceName;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.shareDevice = shareDevice;
    this.spaceSize = spaceSize;
    this.tileBar = tileBar;
    this.userLogo = userLogo;
    this.userName = userName;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the View return type of ViewBinding to LinearLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater uses it to create layout params for the root; attaching
    // is left to addView, so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow a fixed order and only the first absent id is reported; a layout missing
      // both userLogo and userPhone gives a message that names userLogo alone.
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.cancelAccount;
      Button cancelAccount = rootView.findViewById(id);
      if (cancelAccount == null) {
        break missingId;
      }

      id = R.id.change_password;
      ImageView changePassword = rootView.findViewById(id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.deviceImage;
      ImageView deviceImage = rootView.findViewById(id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.deviceLayout;
      ConstraintLayout deviceLayout = rootView.findViewById(id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The RecyclerView is only located here; no adapter or layout manager is set on it in this
      // class.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shareDevice;
      Button shareDevice = rootView.findViewById(id);
      if (shareDevice == null) {
        break missingId;
      }

      id = R.id.space_size;
      TextView spaceSize = rootView.findViewById(id);
      if (spaceSize == null) {
        break missingId;
      }

      id = R.id.tileBar;
      ConstraintLayout tileBar = rootView.findViewById(id);
      if (tileBar == null) {
        break missingId;
      }

      id = R.id.userLogo;
      ImageView userLogo = rootView.findViewById(id);
      if (userLogo == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPhone;
      TextView userPhone = rootView.findViewById(id);
      if (userPhone == null) {
        break missingId;
      }

      // Every local is known non-null here, and the root cast throws ClassCastException if the
      // view passed in is not a LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, arrow, cancelAccount,
          changePassword, deviceImage, deviceLayout, deviceName, progressBar, recyclerView,
          shareDevice, spaceSize, tileBar, userLogo, userName, userPhone);
    }
    // getResourceName gives the full package:type/entry name of the failed id, which is appended
    // to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
