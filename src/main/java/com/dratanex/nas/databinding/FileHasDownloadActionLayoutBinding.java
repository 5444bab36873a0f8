/*
 * Binds the file_has_download_action_layout layout, giving typed access to five action
 * LinearLayouts and a TextView with the id recovery. The root LinearLayout is also returned as
 * actionLayout, so that field and getRoot are one object. Each inflate overload ends in bind,
 * which looks up six ids in order and throws on the first one missing. bind can also be used
 * directly on a view already inflated from this layout.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class FileHasDownloadActionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionDelete;

  @NonNull
  public final LinearLayout actionDownload;

  @NonNull
  public final LinearLayout actionFormore;

  /**
   * Refers to the root, not to a child found by id.
   */
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout actionMove;

  @NonNull
  public final LinearLayout actionSend;

  /**
   * A TextView, unlike the LinearLayout action fields beside it.
   */
  @NonNull
  public final TextView recovery;

  private FileHasDownloadActionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionDelete, @NonNull LinearLayout actionDownload,
      @NonNull LinearLayout actionFormore, @NonNull LinearLayout actionLayout,
      @NonNull LinearLayout actionMove, @NonNull LinearLayout actionSend,
      @NonNull TextView recovery) {
    this.rootView = rootView;
    this.actionDelete = actionDelete;
    this.actionDownload = actionDownload;
    this.actionFormore = actionFormore;
    this.actionLayout = actionLayout;
    this.actionMove = actionMove;
    this.actionSend = actionSend;
    this.recovery = recovery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileHasDownloadActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileHasDownloadActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view stays unattached here so root is the layout's own view when bind runs; a non-null
    // parent still lends its layout parameters.
    View root = inflater.inflate(R.layout.file_has_download_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileHasDownloadActionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.action_delete;
      LinearLayout actionDelete = rootView.findViewById(id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.action_download;
      LinearLayout actionDownload = rootView.findViewById(id);
      if (actionDownload == null) {
        break missingId;
      }

      id = R.id.action_formore;
      LinearLayout actionFormore = rootView.findViewById(id);
      if (actionFormore == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, so there is no id check for it. At this point id
      // still holds action_formore.
      LinearLayout actionLayout = (LinearLayout) rootView;

      id = R.id.action_move;
      LinearLayout actionMove = rootView.findViewById(id);
      if (actionMove == null) {
        break missingId;
      }

      id = R.id.action_send;
      LinearLayout actionSend = rootView.findViewById(id);
      if (actionSend == null) {
        break missingId;
      }

      id = R.id.recovery;
      TextView recovery = rootView.findViewById(id);
      if (recovery == null) {
        break missingId;
      }

      return new FileHasDownloadActionLayoutBinding((LinearLayout) rootView, actionDelete,
          actionDownload, actionFormore, actionLayout, actionMove, actionSend, recovery);
    }
    // The failed id is turned into its resource name. If only recovery is missing, five lookups
    // succeed before the message names recovery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
