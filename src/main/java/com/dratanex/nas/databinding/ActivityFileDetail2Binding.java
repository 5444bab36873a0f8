/*
 * Binds the activity_file_detail2 layout: a background image, a content container, a title, and
 * eleven FileVauleView rows, each held in a public final field. inflate builds the layout and
 * hands its root to bind; bind can also be called on a root that already exists. bind looks up
 * fourteen views in a fixed order, throws on the first one absent, and only then creates the
 * instance through the private constructor. There is no included layout here, so every field is a
 * view found directly under the root.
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
import com.dratanex.nas.widget.FileVauleView;

@SuppressWarnings("unchecked")
public final class ActivityFileDetail2Binding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; unlike the other fields it is not looked up by id but is
   * the view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final LinearLayout detailContent;

  /**
   * This field and the ten after it share the FileVauleView type, so a wrong field-to-id pairing
   * would compile without error; each one is tied to its id only by the lookups in bind.
   */
  @NonNull
  public final FileVauleView fileDuration;

  @NonNull
  public final FileVauleView fileFormat;

  @NonNull
  public final FileVauleView fileModifyTime;

  @NonNull
  public final FileVauleView fileName;

  @NonNull
  public final FileVauleView filePath;

  @NonNull
  public final FileVauleView fileResolutionRatio;

  @NonNull
  public final FileVauleView fileSize;

  @NonNull
  public final FileVauleView fileTokenTime;

  @NonNull
  public final FileVauleView fileUploadAccount;

  @NonNull
  public final FileVauleView fileUploadDevice;

  @NonNull
  public final FileVauleView fileUploadTime;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes through bind and all fourteen views are known to be non-null
   * when it runs.
   */
  private ActivityFileDetail2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull LinearLayout detailContent,
      @NonNull FileVauleView fileDuration, @NonNull FileVauleView fileFormat,
      @NonNull FileVauleView fileModifyTime, @NonNull FileVauleView fileName,
      @NonNull FileVauleView filePath, @NonNull FileVauleView fileResolutionRatio,
      @NonNull FileVauleView fileSize, @NonNull FileVauleView fileTokenTime,
      @NonNull FileVauleView fileUploadAccount, @NonNull FileVauleView fileUploadDevice,
      @NonNull FileVauleView fileUploadTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.detailContent = detailContent;
    this.fileDuration = fileDuration;
    this.fileFormat = fileFormat;
    this.fileModifyTime = fileModifyTime;
    this.fileName = fileName;
    this.filePath = filePath;
    this.fileResolutionRatio = fileResolutionRatio;
    this.fileSize = fileSize;
    this.fileTokenTime = fileTokenTime;
    this.fileUploadAccount = fileUploadAccount;
    this.fileUploadDevice = fileUploadDevice;
    this.fileUploadTime = fileUploadTime;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached and its layout_*
    // attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when a parent is given, so the parent only supplies
    // layout params; adding to the parent happens below.
    View root = inflater.inflate(R.layout.activity_file_detail2, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileDetail2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed check breaks out of this block to the throw. Tracing a layout without fileSize:
    // the first eight lookups succeed, id is set to R.id.fileSize, the null check breaks, and
    // fileTokenTime through title are never searched.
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

      // These ids are camelCase (fileDuration, fileFormat, and so on), unlike the snake_case
      // file_name and file_path ids that ActivityFileDetailBinding uses for fields of the same
      // name.
      id = R.id.fileDuration;
      FileVauleView fileDuration = rootView.findViewById(id);
      if (fileDuration == null) {
        break missingId;
      }

      id = R.id.fileFormat;
      FileVauleView fileFormat = rootView.findViewById(id);
      if (fileFormat == null) {
        break missingId;
      }

      id = R.id.fileModifyTime;
      FileVauleView fileModifyTime = rootView.findViewById(id);
      if (fileModifyTime == null) {
        break missingId;
      }

      id = R.id.fileName;
      FileVauleView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.filePath;
      FileVauleView filePath = rootView.findViewById(id);
      if (filePath == null) {
        break missingId;
      }

      id = R.id.fileResolutionRatio;
      FileVauleView fileResolutionRatio = rootView.findViewById(id);
      if (fileResolutionRatio == null) {
        break missingId;
      }

      id = R.id.fileSize;
      FileVauleView fileSize = rootView.findViewById(id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.fileTokenTime;
      FileVauleView fileTokenTime = rootView.findViewById(id);
      if (fileTokenTime == null) {
        break missingId;
      }

      id = R.id.fileUploadAccount;
      FileVauleView fileUploadAccount = rootView.findViewById(id);
      if (fileUploadAccount == null) {
        break missingId;
      }

      id = R.id.fileUploadDevice;
      FileVauleView fileUploadDevice = rootView.findViewById(id);
      if (fileUploadDevice == null) {
        break missingId;
      }

      id = R.id.fileUploadTime;
      FileVauleView fileUploadTime = rootView.findViewById(id);
      if (fileUploadTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the argument order must match the
      // constructor's parameter order, which is the only place each view is tied to its field.
      return new ActivityFileDetail2Binding((ConstraintLayout) rootView, background, detailContent,
          fileDuration, fileFormat, fileModifyTime, fileName, filePath, fileResolutionRatio, fileSize,
          fileTokenTime, fileUploadAccount, fileUploadDevice, fileUploadTime, title);
    }
    // Turns the integer id left by the failed lookup into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
