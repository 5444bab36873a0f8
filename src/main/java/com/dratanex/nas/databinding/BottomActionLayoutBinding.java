/*
 * Binds the layout bottom_action_layout to ten text views that stand for file actions: collection,
 * copy, delete, detail, download, tvEncrption, move, rename, send and share. The root
 * ConstraintLayout is kept privately and is reachable only through getRoot. No public field
 * aliases it. Both inflate overloads route through bind, which looks up all ten children by id in
 * a fixed order. bind either returns a fully populated holder or throws naming the first id that
 * is absent, so each public field is non-null once construction succeeds.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class BottomActionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvEncrption;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvShare;

  private BottomActionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCollection, @NonNull TextView tvCopy, @NonNull TextView tvDelete,
      @NonNull TextView tvDetail, @NonNull TextView tvDownload, @NonNull TextView tvEncrption,
      @NonNull TextView tvMove, @NonNull TextView tvRename, @NonNull TextView tvSend,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.tvCollection = tvCollection;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvDetail = tvDetail;
    this.tvDownload = tvDownload;
    this.tvEncrption = tvEncrption;
    this.tvMove = tvMove;
    this.tvRename = tvRename;
    this.tvSend = tvSend;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // getRoot is the only way to reach the container, because no other field points to it.
    return rootView;
  }

  @NonNull
  public static BottomActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. When attachToParent is true, the addView below
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomActionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ten lookups run alphabetically, from tvCollection to tvShare. Each one overwrites id
      // first, so the value left after a break identifies the missing view.
      id = R.id.tvCollection;
      TextView tvCollection = rootView.findViewById(id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      // The id name is tvEncrption, exactly as spelled, so a layout view must carry that same id
      // for this lookup to succeed.
      id = R.id.tvEncrption;
      TextView tvEncrption = rootView.findViewById(id);
      if (tvEncrption == null) {
        break missingId;
      }

      id = R.id.tvMove;
      TextView tvMove = rootView.findViewById(id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.tvRename;
      TextView tvRename = rootView.findViewById(id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // Example: if every view but tvShare is found, nine lookups pass, this one returns null, and
      // the break leaves id set to R.id.tvShare for the error message.
      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // Unlike the children, the root is not looked up by id. It is only cast, so the layout's top
      // element must be a ConstraintLayout.
      return new BottomActionLayoutBinding((ConstraintLayout) rootView, tvCollection, tvCopy,
          tvDelete, tvDetail, tvDownload, tvEncrption, tvMove, tvRename, tvSend, tvShare);
    }
    // getResourceName turns the recorded id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
