/*
 * Binds other_user_share_fragment, a ConstraintLayout root holding a nested ConstraintLayout, an
 * ImageView, a RecyclerView and a TextView. inflate builds the tree and delegates to bind, which
 * finds all four children by ID. It returns a holder whose fields never change, and any absent
 * child stops binding with a NullPointerException that names its ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class OtherUserShareFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAllFile;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvShare;

  private OtherUserShareFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAllFile, @NonNull ImageView ivImage,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.clAllFile = clAllFile;
    this.ivImage = ivImage;
    this.recyclerView = recyclerView;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherUserShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherUserShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done separately below so that
    // bind receives the inflated root and not the parent. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.other_user_share_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherUserShareFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error thrown below.
    int id;
    // The order is clAllFile, ivImage, recycler_view, tv_share. Because id is reassigned before
    // each findViewById, a layout lacking only tv_share reaches the throw with id equal to
    // R.id.tv_share after the first three lookups succeed.
    missingId: {
      id = R.id.clAllFile;
      ConstraintLayout clAllFile = rootView.findViewById(id);
      if (clAllFile == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      return new OtherUserShareFragmentBinding((ConstraintLayout) rootView, clAllFile, ivImage,
          recyclerView, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
