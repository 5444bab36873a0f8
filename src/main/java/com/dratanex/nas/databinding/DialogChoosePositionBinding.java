/*
 * Binds the R.layout.dialog_choose_position tree to fifteen typed view references under a
 * LinearLayout root: three ConstraintLayouts, four ImageViews, two ProgressBars and six TextViews.
 * inflate builds the tree and passes it to bind, which looks the views up one by one in a fixed
 * order and gives up at the first id that is not present. The private constructor runs only when
 * all fifteen lookups succeed, so a holder is either complete or never created.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class DialogChoosePositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDiskFirst;

  @NonNull
  public final ConstraintLayout clDiskSec;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ImageView ivCheckedFirst;

  @NonNull
  public final ImageView ivCheckedSec;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNo;

  /**
   * Typed as ProgressBar, so the view with id pbStorageFirst must be a ProgressBar or a subclass;
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ProgressBar pbStorageFirst;

  @NonNull
  public final ProgressBar pbStorageSec;

  @NonNull
  public final TextView tvNameFirst;

  @NonNull
  public final TextView tvNameSec;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvStorageFirst;

  @NonNull
  public final TextView tvStorageSec;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build a holder, and every argument has already been
   * checked for null.
   */
  private DialogChoosePositionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDiskFirst, @NonNull ConstraintLayout clDiskSec,
      @NonNull ConstraintLayout clNoData, @NonNull ImageView ivCheckedFirst,
      @NonNull ImageView ivCheckedSec, @NonNull ImageView ivClose, @NonNull ImageView ivNo,
      @NonNull ProgressBar pbStorageFirst, @NonNull ProgressBar pbStorageSec,
      @NonNull TextView tvNameFirst, @NonNull TextView tvNameSec, @NonNull TextView tvNo,
      @NonNull TextView tvStorageFirst, @NonNull TextView tvStorageSec, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDiskFirst = clDiskFirst;
    this.clDiskSec = clDiskSec;
    this.clNoData = clNoData;
    this.ivCheckedFirst = ivCheckedFirst;
    this.ivCheckedSec = ivCheckedSec;
    this.ivClose = ivClose;
    this.ivNo = ivNo;
    this.pbStorageFirst = pbStorageFirst;
    this.pbStorageSec = pbStorageSec;
    this.tvNameFirst = tvNameFirst;
    this.tvNameSec = tvNameSec;
    this.tvNo = tvNo;
    this.tvStorageFirst = tvStorageFirst;
    this.tvStorageSec = tvStorageSec;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root stays detached and its layout_ attributes are
    // dropped, because there are no parent params to build.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching happens by hand below, and a
    // true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_choose_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePositionBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookups; its id goes into the error below.
    int id;
    missingId: {
      id = R.id.clDiskFirst;
      // Assigning id before every lookup lets the code after the block report the right view.
      // Skipping that assignment for a new view would blame the previous id instead.
      ConstraintLayout clDiskFirst = rootView.findViewById(id);
      if (clDiskFirst == null) {
        break missingId;
      }

      id = R.id.clDiskSec;
      ConstraintLayout clDiskSec = rootView.findViewById(id);
      if (clDiskSec == null) {
        break missingId;
      }

      id = R.id.clNoData;
      ConstraintLayout clNoData = rootView.findViewById(id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.ivCheckedFirst;
      ImageView ivCheckedFirst = rootView.findViewById(id);
      if (ivCheckedFirst == null) {
        break missingId;
      }

      id = R.id.ivCheckedSec;
      ImageView ivCheckedSec = rootView.findViewById(id);
      if (ivCheckedSec == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivNo;
      ImageView ivNo = rootView.findViewById(id);
      if (ivNo == null) {
        break missingId;
      }

      id = R.id.pbStorageFirst;
      ProgressBar pbStorageFirst = rootView.findViewById(id);
      if (pbStorageFirst == null) {
        break missingId;
      }

      id = R.id.pbStorageSec;
      ProgressBar pbStorageSec = rootView.findViewById(id);
      if (pbStorageSec == null) {
        break missingId;
      }

      id = R.id.tvNameFirst;
      TextView tvNameFirst = rootView.findViewById(id);
      if (tvNameFirst == null) {
        break missingId;
      }

      id = R.id.tvNameSec;
      TextView tvNameSec = rootView.findViewById(id);
      if (tvNameSec == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvStorageFirst;
      TextView tvStorageFirst = rootView.findViewById(id);
      if (tvStorageFirst == null) {
        break missingId;
      }

      id = R.id.tvStorageSec;
      TextView tvStorageSec = rootView.findViewById(id);
      if (tvStorageSec == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even when all
      // fifteen children were found.
      return new DialogChoosePositionBinding((LinearLayout) rootView, clDiskFirst, clDiskSec,
          clNoData, ivCheckedFirst, ivCheckedSec, ivClose, ivNo, pbStorageFirst, pbStorageSec,
          tvNameFirst, tvNameSec, tvNo, tvStorageFirst, tvStorageSec, tvTitle);
    }
    // For example, if clDiskFirst through pbStorageFirst resolve but pbStorageSec does not, id
    // still holds R.id.pbStorageSec and the message ends with package:id/pbStorageSec. Later
    // missing views such as tvTitle are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
