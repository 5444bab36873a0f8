/*
 * Binds the page_scan_new layout, whose ConstraintLayout root holds an included title bar, two
 * AppCompatImageViews, a SurfaceView and a ViewfinderView from the com.king.zxing library. The
 * title bar is exposed as its own CustomTitleBarBinding, not as a plain view, so callers reach its
 * children through customTitleBar. inflate builds the tree, and bind resolves children in a fixed
 * order and throws on the first one missing.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.king.zxing.ViewfinderView;
import com.dratanex.nas.R;

public final class PageScanNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a View; its root is the view found under custom_title_bar.
   */
  @NonNull
  public final CustomTitleBarBinding customTitleBar;

  @NonNull
  public final AppCompatImageView ivAlbum;

  @NonNull
  public final AppCompatImageView ivLighter;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private PageScanNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTitleBarBinding customTitleBar, @NonNull AppCompatImageView ivAlbum,
      @NonNull AppCompatImageView ivLighter, @NonNull SurfaceView surfaceView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.customTitleBar = customTitleBar;
    this.ivAlbum = ivAlbum;
    this.ivLighter = ivLighter;
    this.surfaceView = surfaceView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageScanNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageScanNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that the inflater returns this layout's root, which
    // bind needs, and not the parent.
    View root = inflater.inflate(R.layout.page_scan_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageScanNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error thrown below.
    int id;
    missingId: {
      id = R.id.custom_title_bar;
      // Looked up as a plain View because only its presence is checked here. The typed children
      // come from CustomTitleBarBinding.bind on the next step, which runs before the remaining
      // lookups.
      View customTitleBar = rootView.findViewById(id);
      if (customTitleBar == null) {
        break missingId;
      }
      CustomTitleBarBinding binding_customTitleBar = CustomTitleBarBinding.bind(customTitleBar);

      id = R.id.iv_album;
      AppCompatImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_lighter;
      AppCompatImageView ivLighter = rootView.findViewById(id);
      if (ivLighter == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      // All five references are final, so code that needs a different view tree must bind again
      // rather than update this holder.
      return new PageScanNewBinding((ConstraintLayout) rootView, binding_customTitleBar, ivAlbum,
          ivLighter, surfaceView, viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
