/*
 * Binds the share_file_action_layout views to typed fields. inflate loads the layout, adds it to
 * the parent when asked and passes the root to bind, which looks up five ImageButtons by ID and
 * builds the binding only once all are found. The root LinearLayout is held twice, as rootView and
 * as actionLayout. If a lookup fails, bind throws a NullPointerException that names the missing
 * resource.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ShareFileActionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionCollection;

  @NonNull
  public final ImageButton actionDownload;

  @NonNull
  public final ImageButton actionEncrpt;

  @NonNull
  public final ImageButton actionFormore;

  /**
   * Same object as rootView: bind takes it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageButton cancelShare;

  private ShareFileActionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionCollection, @NonNull ImageButton actionDownload,
      @NonNull ImageButton actionEncrpt, @NonNull ImageButton actionFormore,
      @NonNull LinearLayout actionLayout, @NonNull ImageButton cancelShare) {
    this.rootView = rootView;
    this.actionCollection = actionCollection;
    this.actionDownload = actionDownload;
    this.actionEncrpt = actionEncrpt;
    this.actionFormore = actionFormore;
    this.actionLayout = actionLayout;
    this.cancelShare = cancelShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareFileActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareFileActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_file_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareFileActionLayoutBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so after a break it identifies the missing view for the message.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. If action_download
    // is absent, the later lookups never run and id still equals R.id.action_download.
    missingId: {
      id = R.id.action_collection;
      ImageButton actionCollection = rootView.findViewById(id);
      if (actionCollection == null) {
        break missingId;
      }

      id = R.id.action_download;
      ImageButton actionDownload = rootView.findViewById(id);
      if (actionDownload == null) {
        break missingId;
      }

      id = R.id.action_encrpt;
      ImageButton actionEncrpt = rootView.findViewById(id);
      if (actionEncrpt == null) {
        break missingId;
      }

      id = R.id.action_formore;
      ImageButton actionFormore = rootView.findViewById(id);
      if (actionFormore == null) {
        break missingId;
      }

      // Cast instead of searched because this entry is the root itself; a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout actionLayout = (LinearLayout) rootView;

      id = R.id.cancel_share;
      ImageButton cancelShare = rootView.findViewById(id);
      if (cancelShare == null) {
        break missingId;
      }

      return new ShareFileActionLayoutBinding((LinearLayout) rootView, actionCollection,
          actionDownload, actionEncrpt, actionFormore, actionLayout, cancelShare);
    }
    // getResourceName yields the full package:type/entry name of the ID, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
