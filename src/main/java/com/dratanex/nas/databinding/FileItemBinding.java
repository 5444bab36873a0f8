/*
 * Binds the file_item layout. Its root is a BGASwipeItemLayout holding the file's icon and text
 * fields, a select_tag ImageButton, and TextViews with the ids delete, rename and share. The root
 * is also stored as swipeItemLayout, so that field and getRoot return the same object. Both
 * inflate overloads load the layout unattached, optionally add it to a parent, and hand the root
 * to bind. bind checks nine ids in a fixed order before building the instance through the private
 * constructor.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.nas.widget.BGASwipeItemLayout;

public final class FileItemBinding implements ViewBinding {
  @NonNull
  private final BGASwipeItemLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView fileAlis;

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
  public final ImageButton selectTag;

  @NonNull
  public final TextView share;

  /**
   * Same object as rootView, obtained by a cast rather than by id.
   */
  @NonNull
  public final BGASwipeItemLayout swipeItemLayout;

  private FileItemBinding(@NonNull BGASwipeItemLayout rootView, @NonNull TextView delete,
      @NonNull TextView fileAlis, @NonNull ImageView fileIcon, @NonNull TextView fileName,
      @NonNull TextView fileSize, @NonNull TextView fileTime, @NonNull TextView rename,
      @NonNull ImageButton selectTag, @NonNull TextView share,
      @NonNull BGASwipeItemLayout swipeItemLayout) {
    this.rootView = rootView;
    this.delete = delete;
    this.fileAlis = fileAlis;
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
  public static FileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attaching; the root's XML layout parameters are then not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so root is always the item itself; when attachToParent is
    // true, it is added below.
    View root = inflater.inflate(R.layout.file_item, parent, false);
    if (attachToParent) {
      // A null parent on this path throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.file_alis;
      TextView fileAlis = rootView.findViewById(id);
      if (fileAlis == null) {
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
      ImageButton selectTag = rootView.findViewById(id);
      if (selectTag == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      // Cast after all nine lookups, so a root of another type throws ClassCastException only once
      // every child has been found.
      BGASwipeItemLayout swipeItemLayout = (BGASwipeItemLayout) rootView;

      return new FileItemBinding((BGASwipeItemLayout) rootView, delete, fileAlis, fileIcon, fileName,
          fileSize, fileTime, rename, selectTag, share, swipeItemLayout);
    }
    // id names the first lookup that returned null. If rename is missing, the six views before it
    // were found, and select_tag and share are left unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
