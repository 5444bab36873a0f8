/*
 * Binds the fragment_transport_remote_task layout, whose root is a StickyHeaderLayout containing a
 * RecyclerView with ID rv_content. Only the RecyclerView is looked up by ID; the root serves as
 * both rootView and stickyLayout. bind throws a NullPointerException naming rv_content if it is
 * absent.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.widget.groupedadapter.widget.StickyHeaderLayout;

public final class FragmentTransportRemoteTaskBinding implements ViewBinding {
  @NonNull
  private final StickyHeaderLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Refers to the same object as rootView, the layout's root, rather than to a separate child
   * view.
   */
  @NonNull
  public final StickyHeaderLayout stickyLayout;

  private FragmentTransportRemoteTaskBinding(@NonNull StickyHeaderLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull StickyHeaderLayout stickyLayout) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.stickyLayout = stickyLayout;
  }

  @Override
  @NonNull
  public StickyHeaderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransportRemoteTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransportRemoteTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transport_remote_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransportRemoteTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_content;
      RecyclerView rvContent = (RecyclerView) rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      // No lookup is needed because stickyLayout is the root itself. This cast throws
      // ClassCastException if the layout root is any other view type.
      StickyHeaderLayout stickyLayout = (StickyHeaderLayout) rootView;

      return new FragmentTransportRemoteTaskBinding((StickyHeaderLayout) rootView, rvContent,
          stickyLayout);
    }
    // Only rv_content can be missing here, since the root needs no ID lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
