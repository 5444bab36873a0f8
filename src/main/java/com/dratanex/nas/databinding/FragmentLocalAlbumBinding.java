/*
 * Gives typed, non-null access to the fragment_local_album layout, where two children are wrapped
 * in nested bindings. The inflate overloads build the tree and call bind, which finds each child
 * by id in field order. For viewRefresh and viewScrollbar, bind hands the found View to
 * BaseLocalAlbumRefreshBinding.bind and BaseScrollBarBinding.bind and stores those bindings
 * instead of the views. The private constructor runs only after every lookup succeeds, and the
 * first missing id ends in a NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class FragmentLocalAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvStart;

  /**
   * Holds the nested binding built from the viewRefresh subtree, not the View with that id.
   * viewScrollbar below is handled the same way.
   */
  @NonNull
  public final BaseLocalAlbumRefreshBinding viewRefresh;

  @NonNull
  public final BaseScrollBarBinding viewScrollbar;

  /**
   * Plain View fields: bind only checks that views with these ids exist, without requiring any
   * subclass.
   */
  @NonNull
  public final View viewSetting;

  @NonNull
  public final View viewStart;

  private FragmentLocalAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSetting, @NonNull ImageView ivStart, @NonNull TextView tvSetting,
      @NonNull TextView tvStart, @NonNull BaseLocalAlbumRefreshBinding viewRefresh,
      @NonNull BaseScrollBarBinding viewScrollbar, @NonNull View viewSetting,
      @NonNull View viewStart) {
    this.rootView = rootView;
    this.ivSetting = ivSetting;
    this.ivStart = ivStart;
    this.tvSetting = tvSetting;
    this.tvStart = tvStart;
    this.viewRefresh = viewRefresh;
    this.viewScrollbar = viewScrollbar;
    this.viewSetting = viewSetting;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The parent, if given, only supplies layout
    // params, and the branch below adds the root when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_local_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalAlbumBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivSetting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.viewRefresh;
      // Looked up as a plain View. The nested bind that follows runs only after this null check,
      // and it processes the subtree before viewScrollbar is searched.
      View viewRefresh = rootView.findViewById(id);
      if (viewRefresh == null) {
        break missingId;
      }
      BaseLocalAlbumRefreshBinding binding_viewRefresh = BaseLocalAlbumRefreshBinding.bind(viewRefresh);

      id = R.id.viewScrollbar;
      View viewScrollbar = rootView.findViewById(id);
      if (viewScrollbar == null) {
        break missingId;
      }
      BaseScrollBarBinding binding_viewScrollbar = BaseScrollBarBinding.bind(viewScrollbar);

      id = R.id.viewSetting;
      View viewSetting = rootView.findViewById(id);
      if (viewSetting == null) {
        break missingId;
      }

      id = R.id.viewStart;
      View viewStart = rootView.findViewById(id);
      if (viewStart == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Another root type throws ClassCastException only
      // after all eight lookups and both nested binds have run.
      return new FragmentLocalAlbumBinding((ConstraintLayout) rootView, ivSetting, ivStart,
          tvSetting, tvStart, binding_viewRefresh, binding_viewScrollbar, viewSetting, viewStart);
    }
    // Example: with ivSetting and ivStart found but tvSetting absent, id holds R.id.tvSetting and
    // the message ends in id/tvSetting. A missing viewRefresh likewise reports id/viewRefresh
    // before its nested binding is attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
