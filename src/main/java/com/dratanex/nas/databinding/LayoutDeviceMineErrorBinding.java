/*
 * Binds the layout_device_mine_error layout to an image, two text views and a button under a
 * ConstraintLayout root. It uses the same four ids and the same lookup order as the empty-state
 * binding. Inflating always goes through bind, which rejects a tree that lacks any of the views.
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

public final class LayoutDeviceMineErrorBinding implements ViewBinding {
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

  /**
   * Private, so every instance comes from bind and holds views that were all found in one tree.
   */
  private LayoutDeviceMineErrorBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutDeviceMineErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceMineErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params for that
    // container; the attach happens afterwards through addView, only when asked.
    View root = inflater.inflate(R.layout.layout_device_mine_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceMineErrorBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in the order image, big hint, button, second hint, so if several views are
    // absent only the earliest one is named.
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

      return new LayoutDeviceMineErrorBinding((ConstraintLayout) rootView, ivNoneDevice, tvHintBig,
          tvHintThree, tvHintTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws NullPointerException, not a resource error; callers that catch should
    // expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
