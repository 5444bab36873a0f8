/*
 * Binds the fragment_transport_task layout, whose root is a LinearLayout, to a header
 * RelativeLayout, a RecyclerView, three TextViews and the root itself exposed as stickyLayout.
 * bind looks up rl_header, rv_content, tv_all_start_clear, tv_all_start_pause and tv_total_count
 * in that order. If any of them is missing, it throws a NullPointerException naming the first
 * missing ID instead of returning a binding. inflate builds the tree itself, while bind serves a
 * root inflated elsewhere.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class FragmentTransportTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Same object as rootView, because bind assigns the root here rather than a child found by ID.
   * Changes made through one therefore show on the other.
   */
  @NonNull
  public final LinearLayout stickyLayout;

  @NonNull
  public final TextView tvAllStartClear;

  @NonNull
  public final TextView tvAllStartPause;

  @NonNull
  public final TextView tvTotalCount;

  private FragmentTransportTaskBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlHeader, @NonNull RecyclerView rvContent,
      @NonNull LinearLayout stickyLayout, @NonNull TextView tvAllStartClear,
      @NonNull TextView tvAllStartPause, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.rlHeader = rlHeader;
    this.rvContent = rvContent;
    this.stickyLayout = stickyLayout;
    this.tvAllStartClear = tvAllStartClear;
    this.tvAllStartPause = tvAllStartPause;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransportTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransportTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the layout's root comes back for binding rather than the parent. A
    // true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transport_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransportTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_header;
      RelativeLayout rlHeader = (RelativeLayout) rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = (RecyclerView) rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      // The root needs no ID, so this step cannot fail through the missing-ID path. If the root is
      // not a LinearLayout, this cast throws ClassCastException.
      LinearLayout stickyLayout = (LinearLayout) rootView;

      id = R.id.tv_all_start_clear;
      TextView tvAllStartClear = (TextView) rootView.findViewById(id);
      if (tvAllStartClear == null) {
        break missingId;
      }

      id = R.id.tv_all_start_pause;
      TextView tvAllStartPause = (TextView) rootView.findViewById(id);
      if (tvAllStartPause == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = (TextView) rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      return new FragmentTransportTaskBinding((LinearLayout) rootView, rlHeader, rvContent,
          stickyLayout, tvAllStartClear, tvAllStartPause, tvTotalCount);
    }
    // At this point id holds whichever of the five IDs was assigned last, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
