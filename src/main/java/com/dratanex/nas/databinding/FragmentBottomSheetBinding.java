/*
 * Holds direct references to the views of the bottom-sheet layout, so callers reach each one
 * without searching the tree again. inflate builds the tree from R.layout.fragment_bottom_sheet,
 * adds it to a parent if asked, and hands the root to bind. bind looks up each required child by
 * ID and passes them all to the private constructor. The first ID that cannot be found stops the
 * lookup with a NullPointerException naming that resource, and the root itself must be a
 * LinearLayout because bind casts it.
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
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class FragmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final LinearLayout fileName;

  @NonNull
  public final LinearLayout formoreCollect;

  @NonNull
  public final LinearLayout formoreCopy;

  @NonNull
  public final LinearLayout formoreDetail;

  @NonNull
  public final LinearLayout formoreEncrption;

  @NonNull
  public final LinearLayout formorePlay;

  @NonNull
  public final LinearLayout formoreRename;

  @NonNull
  public final LinearLayout formoreSend;

  @NonNull
  public final LinearLayout formoreShare;

  @NonNull
  public final ImageView line;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvShare;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomTitle,
      @NonNull LinearLayout fileName, @NonNull LinearLayout formoreCollect,
      @NonNull LinearLayout formoreCopy, @NonNull LinearLayout formoreDetail,
      @NonNull LinearLayout formoreEncrption, @NonNull LinearLayout formorePlay,
      @NonNull LinearLayout formoreRename, @NonNull LinearLayout formoreSend,
      @NonNull LinearLayout formoreShare, @NonNull ImageView line, @NonNull TextView tvCollect,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.bottomTitle = bottomTitle;
    this.fileName = fileName;
    this.formoreCollect = formoreCollect;
    this.formoreCopy = formoreCopy;
    this.formoreDetail = formoreDetail;
    this.formoreEncrption = formoreEncrption;
    this.formorePlay = formorePlay;
    this.formoreRename = formoreRename;
    this.formoreSend = formoreSend;
    this.formoreShare = formoreShare;
    this.line = line;
    this.tvCollect = tvCollect;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches afterwards with addView, because LayoutInflater
    // returns the parent when asked to attach, while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the code after the block can report exactly which
    // view was absent.
    int id;
    // Each break jumps past the return to the error path, so getting to the return means all
    // thirteen children were found.
    missingId: {
      id = R.id.bottom_title;
      // findViewById searches the root and all its descendants, so a view nested inside another
      // layout of this file is still found.
      TextView bottomTitle = rootView.findViewById(id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.file_name;
      LinearLayout fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.formore_collect;
      LinearLayout formoreCollect = rootView.findViewById(id);
      if (formoreCollect == null) {
        break missingId;
      }

      id = R.id.formore_copy;
      LinearLayout formoreCopy = rootView.findViewById(id);
      if (formoreCopy == null) {
        break missingId;
      }

      id = R.id.formore_detail;
      LinearLayout formoreDetail = rootView.findViewById(id);
      if (formoreDetail == null) {
        break missingId;
      }

      id = R.id.formore_encrption;
      LinearLayout formoreEncrption = rootView.findViewById(id);
      if (formoreEncrption == null) {
        break missingId;
      }

      id = R.id.formore_play;
      LinearLayout formorePlay = rootView.findViewById(id);
      if (formorePlay == null) {
        break missingId;
      }

      id = R.id.formore_rename;
      LinearLayout formoreRename = rootView.findViewById(id);
      if (formoreRename == null) {
        break missingId;
      }

      id = R.id.formore_send;
      LinearLayout formoreSend = rootView.findViewById(id);
      if (formoreSend == null) {
        break missingId;
      }

      id = R.id.formore_share;
      LinearLayout formoreShare = rootView.findViewById(id);
      if (formoreShare == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the layout's root element is not a LinearLayout.
      return new FragmentBottomSheetBinding((LinearLayout) rootView, bottomTitle, fileName,
          formoreCollect, formoreCopy, formoreDetail, formoreEncrption, formorePlay, formoreRename,
          formoreSend, formoreShare, line, tvCollect, tvShare);
    }
    // Turns the numeric ID into its package:type/entry name, for example com.dratanex.nas:id/line
    // when the line image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
