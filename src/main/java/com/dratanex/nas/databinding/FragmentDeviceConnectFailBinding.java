/*
 * Binds the connection-failure layout, whose root is a NestedScrollView holding one required image
 * view. inflate parses R.layout.fragment_device_connect_fail, adds it to a parent if asked, and
 * passes the root to bind. bind looks up the image by ID and either builds the binding or throws a
 * NullPointerException naming the missing resource.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class FragmentDeviceConnectFailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView ivDeviceConnectFail;

  private FragmentDeviceConnectFailBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView ivDeviceConnectFail) {
    this.rootView = rootView;
    this.ivDeviceConnectFail = ivDeviceConnectFail;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceConnectFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so bind receives the layout root rather than the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_device_connect_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceConnectFailBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and lands on the error path, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.iv_device_connect_fail;
      AppCompatImageView ivDeviceConnectFail = rootView.findViewById(id);
      if (ivDeviceConnectFail == null) {
        break missingId;
      }

      // Requires the layout root to be a NestedScrollView, otherwise this cast throws.
      return new FragmentDeviceConnectFailBinding((NestedScrollView) rootView, ivDeviceConnectFail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
