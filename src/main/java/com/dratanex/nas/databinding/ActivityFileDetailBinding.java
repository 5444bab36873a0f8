/*
 * Binds the activity_file_detail layout, exposing a background image, two LinearLayouts and seven
 * TextViews as public final fields. inflate builds the layout and passes its root to bind, and
 * bind can also wrap a root the caller already has. bind looks up ten views in a fixed order,
 * throws on the first one absent, and only then builds the instance.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

@SuppressWarnings("unchecked")
public final class ActivityFileDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final LinearLayout detailContent;

  /**
   * These fields share names with ActivityFileDetail2Binding but are plain TextViews bound to
   * different ids (file_name here, fileName there), so the two classes cannot be swapped.
   */
  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView filePath;

  @NonNull
  public final TextView fileSize;

  /**
   * Its id is camelCase, while the neighbouring file_size, file_time and file_type ids are
   * snake_case; bind shows which id feeds each field.
   */
  @NonNull
  public final LinearLayout fileSizeLayout;

  @NonNull
  public final TextView fileTime;

  @NonNull
  public final TextView fileType;

  @NonNull
  public final TextView filetimeName;

  @NonNull
  public final TextView title;

  private ActivityFileDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull LinearLayout detailContent,
      @NonNull TextView fileName, @NonNull TextView filePath, @NonNull TextView fileSize,
      @NonNull LinearLayout fileSizeLayout, @NonNull TextView fileTime, @NonNull TextView fileType,
      @NonNull TextView filetimeName, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.detailContent = detailContent;
    this.fileName = fileName;
    this.filePath = filePath;
    this.fileSize = fileSize;
    this.fileSizeLayout = fileSizeLayout;
    this.fileTime = fileTime;
    this.fileType = fileType;
    this.filetimeName = filetimeName;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not resolved and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here regardless of the flag, so the parent only provides layout params and
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_file_detail, parent, false);
    // A true flag with a null parent fails on addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any null result breaks to the throw with id still holding the failed lookup. For example, if
    // background and detail_content exist but file_name does not, the message names id/file_name
    // and the seven later lookups are skipped.
    missingId: {
      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.detail_content;
      LinearLayout detailContent = rootView.findViewById(id);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_path;
      TextView filePath = rootView.findViewById(id);
      if (filePath == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSize = rootView.findViewById(id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.fileSizeLayout;
      LinearLayout fileSizeLayout = rootView.findViewById(id);
      if (fileSizeLayout == null) {
        break missingId;
      }

      id = R.id.file_time;
      TextView fileTime = rootView.findViewById(id);
      if (fileTime == null) {
        break missingId;
      }

      id = R.id.file_type;
      TextView fileType = rootView.findViewById(id);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.filetimeName;
      TextView filetimeName = rootView.findViewById(id);
      if (filetimeName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only here, after all ten lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view error.
      return new ActivityFileDetailBinding((ConstraintLayout) rootView, background, detailContent,
          fileName, filePath, fileSize, fileSizeLayout, fileTime, fileType, filetimeName, title);
    }
    // Converts the failed id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
