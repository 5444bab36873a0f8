/*
 * Connects the fragment_new_album layout to a binding with an ImageView and an included refresh
 * layout. inflate creates the tree, and bind resolves ivUpload and then viewRefresh by id. If
 * either search fails, bind throws a NullPointerException naming that id instead of returning.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class FragmentNewAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final BaseRefreshItemBinding viewRefresh;

  private FragmentNewAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivUpload,
      @NonNull BaseRefreshItemBinding viewRefresh) {
    this.rootView = rootView;
    this.ivUpload = ivUpload;
    this.viewRefresh = viewRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. When attachToParent is true the root is added by hand, so parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_new_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivUpload;
      ImageView ivUpload = rootView.findViewById(id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.viewRefresh;
      View viewRefresh = rootView.findViewById(id);
      if (viewRefresh == null) {
        break missingId;
      }
      // The view found under the include's id is handed to BaseRefreshItemBinding.bind, and the
      // resulting binding, not the raw view, is stored.
      BaseRefreshItemBinding binding_viewRefresh = BaseRefreshItemBinding.bind(viewRefresh);

      return new FragmentNewAlbumBinding((ConstraintLayout) rootView, ivUpload,
          binding_viewRefresh);
    }
    // id holds whichever of the two ids failed. If only the refresh include is absent, for
    // example, it is the viewRefresh id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
