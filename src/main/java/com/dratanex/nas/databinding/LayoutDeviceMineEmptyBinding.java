/*
 * Binds the layout_device_mine_empty layout to typed fields for one image, two text views and a
 * button under a ConstraintLayout root. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up every child by id, so a binding exists only when all four were found.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class LayoutDeviceMineEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoneDevice;

  @NonNull
  public final TextView tvHintBig;

  @NonNull
  public final AppCompatButton tvHintThree;

  @NonNull
  public final TextView tvHintTwo;

  private LayoutDeviceMineEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNoneDevice, @NonNull TextView tvHintBig,
      @NonNull AppCompatButton tvHintThree, @NonNull TextView tvHintTwo) {
    this.rootView = rootView;
    this.ivNoneDevice = ivNoneDevice;
    this.tvHintBig = tvHintBig;
    this.tvHintThree = tvHintThree;
    this.tvHintTwo = tvHintTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceMineEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceMineEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit it, while
    // attaching is done separately below; if attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_device_mine_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceMineEmptyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_none_device;
      ImageView ivNoneDevice = rootView.findViewById(id);
      if (ivNoneDevice == null) {
        break missingId;
      }

      id = R.id.tv_hint_big;
      TextView tvHintBig = rootView.findViewById(id);
      if (tvHintBig == null) {
        break missingId;
      }

      id = R.id.tv_hint_three;
      AppCompatButton tvHintThree = rootView.findViewById(id);
      if (tvHintThree == null) {
        break missingId;
      }

      id = R.id.tv_hint_two;
      TextView tvHintTwo = rootView.findViewById(id);
      if (tvHintTwo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException, and only after all four lookups have succeeded.
      return new LayoutDeviceMineEmptyBinding((ConstraintLayout) rootView, ivNoneDevice, tvHintBig,
          tvHintThree, tvHintTwo);
    }
    // Reached only through a break, with id still holding the first id not found; a missing
    // tv_hint_big, for example, is reported by its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
