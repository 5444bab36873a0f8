/*
 * Binds the activity_sync_encrption layout to typed fields: deviceName, deviceSn and diskPort
 * labels, an oldPassword entry, a next button and a title bar. inflate creates the view tree
 * detached, optionally adds it to a parent, then calls bind. bind resolves each of the six views
 * by id and throws, naming the first one absent. The resulting object holds the root
 * ConstraintLayout, exposed through getRoot, and callers read the child views from its public
 * final fields.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivitySyncEncrptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceSn;

  @NonNull
  public final TextView diskPort;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final EditText oldPassword;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so the only way in is through bind after every lookup has succeeded.
   */
  private ActivitySyncEncrptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceName, @NonNull TextView deviceSn, @NonNull TextView diskPort,
      @NonNull Button nextButton, @NonNull EditText oldPassword, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.deviceSn = deviceSn;
    this.diskPort = diskPort;
    this.nextButton = nextButton;
    this.oldPassword = oldPassword;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncEncrptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncEncrptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards keeps a single path into bind. A null parent
    // with attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_sync_encrption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncEncrptionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are missing: deviceName is
      // checked first and titleBar last.
      id = R.id.deviceName;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.deviceSn;
      TextView deviceSn = rootView.findViewById(id);
      if (deviceSn == null) {
        break missingId;
      }

      id = R.id.diskPort;
      TextView diskPort = rootView.findViewById(id);
      if (diskPort == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.old_password;
      EditText oldPassword = rootView.findViewById(id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root handed to bind is not a
      // ConstraintLayout.
      return new ActivitySyncEncrptionBinding((ConstraintLayout) rootView, deviceName, deviceSn,
          diskPort, nextButton, oldPassword, titleBar);
    }
    // Reached only by a break, so id names the missing view. The message reads like Missing
    // required view with ID: package:id/nextButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
