/*
 * Binds the fragment_file_detail_sheet layout, rooted in a LinearLayout, to twelve nested
 * BaseFileDetailsInfoLayoutBinding objects plus a ConstraintLayout and an ImageView. inflate
 * builds the view tree and hands its root to bind. bind finds each child by ID in declaration
 * order, and for each of the twelve nested bindings it first finds the container view and then
 * wraps it with BaseFileDetailsInfoLayoutBinding.bind. If any lookup returns null, bind stops and
 * throws with that view's resource name, so a partly built binding is never returned.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class FragmentFileDetailSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The twelve fields of this type share one binding class and differ only in the ID their
   * container was found under. Code that fills them can therefore treat them alike.
   */
  @NonNull
  public final BaseFileDetailsInfoLayoutBinding clFileCount;

  @NonNull
  public final BaseFileDetailsInfoLayoutBinding clFileDuration;

  @NonNull
  public final BaseFileDetailsInfoLayoutBinding clFileModify;

  @NonNull
  public final BaseFileDetailsInfoLayoutBinding clFileName;

  @NonNull
  public final BaseFileDetailsInfoLayoutBinding clFilePath;

  @NonNull
  public final BaseFileDetailsInfoLayoutBinding clFileRadio;

  @NonNull
  public final BaseFileDetailsInfoLayoutBinding clFileSize;

  @NonNull
  public final BaseFileDetailsInfoLayoutBinding clFileSource;

  @NonNull
  public final BaseFileDetailsInfoLayoutBinding clFileTake;

  @NonNull
  public final BaseFileDetailsInfoLayoutBinding clFileType;

  @NonNull
  public final BaseFileDetailsInfoLayoutBinding clFileUpload;

  @NonNull
  public final BaseFileDetailsInfoLayoutBinding clFileUser;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivClose;

  /**
   * The constructor is private, so every instance comes from bind, which passes only views it has
   * found.
   */
  private FragmentFileDetailSheetBinding(@NonNull LinearLayout rootView,
      @NonNull BaseFileDetailsInfoLayoutBinding clFileCount,
      @NonNull BaseFileDetailsInfoLayoutBinding clFileDuration,
      @NonNull BaseFileDetailsInfoLayoutBinding clFileModify,
      @NonNull BaseFileDetailsInfoLayoutBinding clFileName,
      @NonNull BaseFileDetailsInfoLayoutBinding clFilePath,
      @NonNull BaseFileDetailsInfoLayoutBinding clFileRadio,
      @NonNull BaseFileDetailsInfoLayoutBinding clFileSize,
      @NonNull BaseFileDetailsInfoLayoutBinding clFileSource,
      @NonNull BaseFileDetailsInfoLayoutBinding clFileTake,
      @NonNull BaseFileDetailsInfoLayoutBinding clFileType,
      @NonNull BaseFileDetailsInfoLayoutBinding clFileUpload,
      @NonNull BaseFileDetailsInfoLayoutBinding clFileUser,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.clFileCount = clFileCount;
    this.clFileDuration = clFileDuration;
    this.clFileModify = clFileModify;
    this.clFileName = clFileName;
    this.clFilePath = clFilePath;
    this.clFileRadio = clFileRadio;
    this.clFileSize = clFileSize;
    this.clFileSource = clFileSource;
    this.clFileTake = clFileTake;
    this.clFileType = clFileType;
    this.clFileUpload = clFileUpload;
    this.clFileUser = clFileUser;
    this.clTop = clTop;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileDetailSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileDetailSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. It must be non-null when attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_file_detail_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileDetailSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it names the failed view. For
      // example, if clFileCount through clFileSize are found but clFileSource is not, the message
      // names R.id.clFileSource.
      id = R.id.clFileCount;
      View clFileCount = rootView.findViewById(id);
      if (clFileCount == null) {
        break missingId;
      }
      // Wrapping happens right after each successful lookup and before the next ID is tried. As a
      // result, BaseFileDetailsInfoLayoutBinding.bind is only ever called with a non-null view.
      BaseFileDetailsInfoLayoutBinding binding_clFileCount = BaseFileDetailsInfoLayoutBinding.bind(clFileCount);

      id = R.id.clFileDuration;
      View clFileDuration = rootView.findViewById(id);
      if (clFileDuration == null) {
        break missingId;
      }
      BaseFileDetailsInfoLayoutBinding binding_clFileDuration = BaseFileDetailsInfoLayoutBinding.bind(clFileDuration);

      id = R.id.clFileModify;
      View clFileModify = rootView.findViewById(id);
      if (clFileModify == null) {
        break missingId;
      }
      BaseFileDetailsInfoLayoutBinding binding_clFileModify = BaseFileDetailsInfoLayoutBinding.bind(clFileModify);

      id = R.id.clFileName;
      View clFileName = rootView.findViewById(id);
      if (clFileName == null) {
        break missingId;
      }
      BaseFileDetailsInfoLayoutBinding binding_clFileName = BaseFileDetailsInfoLayoutBinding.bind(clFileName);

      id = R.id.clFilePath;
      View clFilePath = rootView.findViewById(id);
      if (clFilePath == null) {
        break missingId;
      }
      BaseFileDetailsInfoLayoutBinding binding_clFilePath = BaseFileDetailsInfoLayoutBinding.bind(clFilePath);

      id = R.id.clFileRadio;
      View clFileRadio = rootView.findViewById(id);
      if (clFileRadio == null) {
        break missingId;
      }
      BaseFileDetailsInfoLayoutBinding binding_clFileRadio = BaseFileDetailsInfoLayoutBinding.bind(clFileRadio);

      id = R.id.clFileSize;
      View clFileSize = rootView.findViewById(id);
      if (clFileSize == null) {
        break missingId;
      }
      BaseFileDetailsInfoLayoutBinding binding_clFileSize = BaseFileDetailsInfoLayoutBinding.bind(clFileSize);

      id = R.id.clFileSource;
      View clFileSource = rootView.findViewById(id);
      if (clFileSource == null) {
        break missingId;
      }
      BaseFileDetailsInfoLayoutBinding binding_clFileSource = BaseFileDetailsInfoLayoutBinding.bind(clFileSource);

      id = R.id.clFileTake;
      View clFileTake = rootView.findViewById(id);
      if (clFileTake == null) {
        break missingId;
      }
      BaseFileDetailsInfoLayoutBinding binding_clFileTake = BaseFileDetailsInfoLayoutBinding.bind(clFileTake);

      id = R.id.clFileType;
      View clFileType = rootView.findViewById(id);
      if (clFileType == null) {
        break missingId;
      }
      BaseFileDetailsInfoLayoutBinding binding_clFileType = BaseFileDetailsInfoLayoutBinding.bind(clFileType);

      id = R.id.clFileUpload;
      View clFileUpload = rootView.findViewById(id);
      if (clFileUpload == null) {
        break missingId;
      }
      BaseFileDetailsInfoLayoutBinding binding_clFileUpload = BaseFileDetailsInfoLayoutBinding.bind(clFileUpload);

      id = R.id.clFileUser;
      View clFileUser = rootView.findViewById(id);
      if (clFileUser == null) {
        break missingId;
      }
      BaseFileDetailsInfoLayoutBinding binding_clFileUser = BaseFileDetailsInfoLayoutBinding.bind(clFileUser);

      // clTop and ivClose are held as plain views rather than wrapped. They are looked up after
      // all twelve nested containers, so a missing container is reported before either of them.
      id = R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups succeed. The cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new FragmentFileDetailSheetBinding((LinearLayout) rootView, binding_clFileCount,
          binding_clFileDuration, binding_clFileModify, binding_clFileName, binding_clFilePath,
          binding_clFileRadio, binding_clFileSize, binding_clFileSource, binding_clFileTake,
          binding_clFileType, binding_clFileUpload, binding_clFileUser, clTop, ivClose);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, for
    // example com.dratanex.nas:id/clTop when clTop was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
