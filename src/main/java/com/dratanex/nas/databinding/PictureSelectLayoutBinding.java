/*
 * Binds picture_select_layout, a ConstraintLayout root with ten child views: TextViews, a Button,
 * an ImageView, a nested ConstraintLayout and two RelativeLayouts. Both inflate overloads end in
 * bind, which resolves each child by ID in the order the constructor lists them. The first missing
 * ID raises a NullPointerException that names it. Otherwise bind returns a holder whose ten public
 * fields and root stay fixed for its life.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class PictureSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addFolder;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ConstraintLayout clUpload;

  @NonNull
  public final TextView pleaseSelectPath;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final RelativeLayout selectArea;

  @NonNull
  public final TextView selectDir;

  @NonNull
  public final RelativeLayout selectLayout;

  @NonNull
  public final TextView tvAddFile;

  @NonNull
  public final TextView tvUpload;

  /**
   * Parameters arrive in the same order bind looks them up, so adding a view means changing the
   * fields, this constructor and the lookup chain together.
   */
  private PictureSelectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addFolder, @NonNull Button btnOk, @NonNull ConstraintLayout clUpload,
      @NonNull TextView pleaseSelectPath, @NonNull ImageView rightArrow,
      @NonNull RelativeLayout selectArea, @NonNull TextView selectDir,
      @NonNull RelativeLayout selectLayout, @NonNull TextView tvAddFile,
      @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.addFolder = addFolder;
    this.btnOk = btnOk;
    this.clUpload = clUpload;
    this.pleaseSelectPath = pleaseSelectPath;
    this.rightArrow = rightArrow;
    this.selectArea = selectArea;
    this.selectDir = selectDir;
    this.selectLayout = selectLayout;
    this.tvAddFile = tvAddFile;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root the parent's layout parameters
    // and makes inflate return that root. Attaching it here instead would return the parent, and
    // bind would then search the wrong view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.picture_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureSelectLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error thrown below.
    int id;
    // The block exits at the first null, so later lookups never run. If both select_dir and
    // tv_upload are absent, only select_dir is reported, because id still holds R.id.select_dir
    // when control reaches the throw.
    missingId: {
      id = R.id.add_folder;
      TextView addFolder = rootView.findViewById(id);
      if (addFolder == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.clUpload;
      ConstraintLayout clUpload = rootView.findViewById(id);
      if (clUpload == null) {
        break missingId;
      }

      id = R.id.please_select_path;
      TextView pleaseSelectPath = rootView.findViewById(id);
      if (pleaseSelectPath == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.select_area;
      RelativeLayout selectArea = rootView.findViewById(id);
      if (selectArea == null) {
        break missingId;
      }

      id = R.id.select_dir;
      TextView selectDir = rootView.findViewById(id);
      if (selectDir == null) {
        break missingId;
      }

      id = R.id.select_layout;
      RelativeLayout selectLayout = rootView.findViewById(id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_file;
      TextView tvAddFile = rootView.findViewById(id);
      if (tvAddFile == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // here instead of the missing-view error.
      return new PictureSelectLayoutBinding((ConstraintLayout) rootView, addFolder, btnOk,
          clUpload, pleaseSelectPath, rightArrow, selectArea, selectDir, selectLayout, tvAddFile,
          tvUpload);
    }
    // getResourceName maps the integer ID to its package, type and entry name, so the exception
    // message identifies the missing view by its readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
