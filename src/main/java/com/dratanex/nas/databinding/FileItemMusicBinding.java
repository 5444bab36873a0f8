/*
 * Holds typed references into the file_item_music layout. Its root is a BGASwipeItemLayout
 * carrying the row's icon, name, size, time and selection marker, plus delete, rename and share
 * text views. inflate builds the tree detached and passes it to bind, which looks up eight
 * children by ID and stops at the first one missing. The root is exposed twice, through getRoot
 * and through swipeItemLayout, and both refer to the same object.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.nas.widget.BGASwipeItemLayout;

public final class FileItemMusicBinding implements ViewBinding {
  @NonNull
  private final BGASwipeItemLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView fileTime;

  @NonNull
  public final TextView rename;

  @NonNull
  public final ImageView selectTag;

  @NonNull
  public final TextView share;

  @NonNull
  public final BGASwipeItemLayout swipeItemLayout;

  private FileItemMusicBinding(@NonNull BGASwipeItemLayout rootView, @NonNull TextView delete,
      @NonNull ImageView fileIcon, @NonNull TextView fileName, @NonNull TextView fileSize,
      @NonNull TextView fileTime, @NonNull TextView rename, @NonNull ImageView selectTag,
      @NonNull TextView share, @NonNull BGASwipeItemLayout swipeItemLayout) {
    this.rootView = rootView;
    this.delete = delete;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.fileTime = fileTime;
    this.rename = rename;
    this.selectTag = selectTag;
    this.share = share;
    this.swipeItemLayout = swipeItemLayout;
  }

  @Override
  @NonNull
  public BGASwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // inflated root always gets params from parent when one is given.
    View root = inflater.inflate(R.layout.file_item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileItemMusicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // The checks run in the order delete, file_icon, file_name, file_size, file_time, rename,
    // select_tag, share. If both rename and share were absent, only rename would be named in the
    // exception.
    missingId: {
      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.file_icon;
      ImageView fileIcon = rootView.findViewById(id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSize = rootView.findViewById(id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.file_time;
      TextView fileTime = rootView.findViewById(id);
      if (fileTime == null) {
        break missingId;
      }

      id = R.id.rename;
      TextView rename = rootView.findViewById(id);
      if (rename == null) {
        break missingId;
      }

      id = R.id.select_tag;
      ImageView selectTag = rootView.findViewById(id);
      if (selectTag == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      // swipeItemLayout is the root itself rather than a child, so it needs no lookup and cannot
      // trigger the missing-view error. This cast fails if the layout's root is not a
      // BGASwipeItemLayout.
      BGASwipeItemLayout swipeItemLayout = (BGASwipeItemLayout) rootView;

      // The same root reference fills both the rootView and swipeItemLayout slots of the
      // constructor.
      return new FileItemMusicBinding((BGASwipeItemLayout) rootView, delete, fileIcon, fileName,
          fileSize, fileTime, rename, selectTag, share, swipeItemLayout);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
