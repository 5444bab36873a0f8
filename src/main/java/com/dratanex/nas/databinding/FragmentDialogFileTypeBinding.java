/*
 * Binds the file-type dialog layout: a ConstraintLayout root with rows for all files, documents,
 * music, pictures and video, plus add-folder, move-in and close controls, each with its icon or
 * text. inflate parses R.layout.fragment_dialog_file_type, adds it to a parent if asked, and
 * passes the root to bind. bind resolves each child by ID in a fixed order and throws a
 * NullPointerException naming the first one missing. The root doubles as the constraintlayout
 * field, so it is cast rather than searched for, and a root of another type fails with
 * ClassCastException.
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

public final class FragmentDialogFileTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addFolder;

  @NonNull
  public final LinearLayout allFileLayout;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Set from the root view itself, so it and getRoot always return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final LinearLayout docLayout;

  @NonNull
  public final ImageView ivAddFolder;

  @NonNull
  public final ImageView ivAllFileIcon;

  @NonNull
  public final ImageView ivDocIcon;

  @NonNull
  public final ImageView ivMusicIcon;

  @NonNull
  public final ImageView ivPictureIcon;

  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final LinearLayout moveInFile;

  @NonNull
  public final ImageView moveInFilePicture;

  @NonNull
  public final TextView moveInFileText;

  @NonNull
  public final LinearLayout musicLayout;

  @NonNull
  public final LinearLayout pictureLayout;

  @NonNull
  public final LinearLayout videoLayout;

  /**
   * Private so every instance passes through bind, which guarantees all seventeen view arguments
   * are non-null.
   */
  private FragmentDialogFileTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addFolder, @NonNull LinearLayout allFileLayout,
      @NonNull ImageView closeIcon, @NonNull ConstraintLayout constraintlayout,
      @NonNull LinearLayout docLayout, @NonNull ImageView ivAddFolder,
      @NonNull ImageView ivAllFileIcon, @NonNull ImageView ivDocIcon,
      @NonNull ImageView ivMusicIcon, @NonNull ImageView ivPictureIcon,
      @NonNull ImageView ivVideoIcon, @NonNull LinearLayout moveInFile,
      @NonNull ImageView moveInFilePicture, @NonNull TextView moveInFileText,
      @NonNull LinearLayout musicLayout, @NonNull LinearLayout pictureLayout,
      @NonNull LinearLayout videoLayout) {
    this.rootView = rootView;
    this.addFolder = addFolder;
    this.allFileLayout = allFileLayout;
    this.closeIcon = closeIcon;
    this.constraintlayout = constraintlayout;
    this.docLayout = docLayout;
    this.ivAddFolder = ivAddFolder;
    this.ivAllFileIcon = ivAllFileIcon;
    this.ivDocIcon = ivDocIcon;
    this.ivMusicIcon = ivMusicIcon;
    this.ivPictureIcon = ivPictureIcon;
    this.ivVideoIcon = ivVideoIcon;
    this.moveInFile = moveInFile;
    this.moveInFilePicture = moveInFilePicture;
    this.moveInFileText = moveInFileText;
    this.musicLayout = musicLayout;
    this.pictureLayout = pictureLayout;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogFileTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogFileTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root, which bind
    // searches; addView attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.fragment_dialog_file_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogFileTypeBinding bind(@NonNull View rootView) {
    // Carries the ID of the lookup in progress, so the error path can name whichever view broke
    // out of the block.
    int id;
    // Lookups follow field order, so if for example both docLayout and videoLayout are absent,
    // only docLayout is reported.
    missingId: {
      id = R.id.addFolder;
      LinearLayout addFolder = rootView.findViewById(id);
      if (addFolder == null) {
        break missingId;
      }

      id = R.id.allFileLayout;
      LinearLayout allFileLayout = rootView.findViewById(id);
      if (allFileLayout == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      // No findViewById and no null check here, because the root is non-null by contract; id is
      // left unchanged since this step cannot take the missing-view path.
      ConstraintLayout constraintlayout = (ConstraintLayout) rootView;

      // Reached only after the root cast succeeded, so a wrong root type fails before any of the
      // remaining lookups run.
      id = R.id.docLayout;
      LinearLayout docLayout = rootView.findViewById(id);
      if (docLayout == null) {
        break missingId;
      }

      id = R.id.iv_add_folder;
      ImageView ivAddFolder = rootView.findViewById(id);
      if (ivAddFolder == null) {
        break missingId;
      }

      id = R.id.iv_allFile_icon;
      ImageView ivAllFileIcon = rootView.findViewById(id);
      if (ivAllFileIcon == null) {
        break missingId;
      }

      id = R.id.iv_doc_icon;
      ImageView ivDocIcon = rootView.findViewById(id);
      if (ivDocIcon == null) {
        break missingId;
      }

      id = R.id.iv_music_icon;
      ImageView ivMusicIcon = rootView.findViewById(id);
      if (ivMusicIcon == null) {
        break missingId;
      }

      id = R.id.iv_picture_icon;
      ImageView ivPictureIcon = rootView.findViewById(id);
      if (ivPictureIcon == null) {
        break missingId;
      }

      id = R.id.iv_video_icon;
      ImageView ivVideoIcon = rootView.findViewById(id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.moveInFile;
      LinearLayout moveInFile = rootView.findViewById(id);
      if (moveInFile == null) {
        break missingId;
      }

      id = R.id.moveInFilePicture;
      ImageView moveInFilePicture = rootView.findViewById(id);
      if (moveInFilePicture == null) {
        break missingId;
      }

      id = R.id.moveInFileText;
      TextView moveInFileText = rootView.findViewById(id);
      if (moveInFileText == null) {
        break missingId;
      }

      id = R.id.musicLayout;
      LinearLayout musicLayout = rootView.findViewById(id);
      if (musicLayout == null) {
        break missingId;
      }

      id = R.id.pictureLayout;
      LinearLayout pictureLayout = rootView.findViewById(id);
      if (pictureLayout == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      LinearLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      // All seventeen children were found by this point; the root is cast again so the same object
      // fills both the rootView and constraintlayout slots.
      return new FragmentDialogFileTypeBinding((ConstraintLayout) rootView, addFolder,
          allFileLayout, closeIcon, constraintlayout, docLayout, ivAddFolder, ivAllFileIcon,
          ivDocIcon, ivMusicIcon, ivPictureIcon, ivVideoIcon, moveInFile, moveInFilePicture,
          moveInFileText, musicLayout, pictureLayout, videoLayout);
    }
    // Maps the numeric ID back to its resource name, for example com.dratanex.nas:id/close_icon if
    // the close icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
