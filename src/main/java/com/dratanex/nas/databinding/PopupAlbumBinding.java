/*
 * Binds popup_album, a LinearLayout root holding three ConstraintLayouts, two ImageViews and two
 * TextViews. inflate creates the tree and passes it to bind, which resolves all seven children by
 * ID before building the holder. A caller therefore either gets every field set or a
 * NullPointerException naming the first absent ID.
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

public final class PopupAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCollect;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clSelect;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivSelectPic;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvSelectPic;

  private PopupAlbumBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clCollect,
      @NonNull ConstraintLayout clEdit, @NonNull ConstraintLayout clSelect,
      @NonNull ImageView ivCollect, @NonNull ImageView ivSelectPic, @NonNull TextView tvCollect,
      @NonNull TextView tvSelectPic) {
    this.rootView = rootView;
    this.clCollect = clCollect;
    this.clEdit = clEdit;
    this.clSelect = clSelect;
    this.ivCollect = ivCollect;
    this.ivSelectPic = ivSelectPic;
    this.tvCollect = tvCollect;
    this.tvSelectPic = tvSelectPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned object is the popup_album root that bind
    // expects. It is then added to parent only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAlbumBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error thrown below.
    int id;
    // Lookups go clCollect, clEdit, clSelect, ivCollect, ivSelectPic, tvCollect, tvSelectPic. If
    // clEdit is missing, clCollect is found first, id is then set to R.id.clEdit, the search
    // returns null, and the message names clEdit.
    missingId: {
      id = R.id.clCollect;
      ConstraintLayout clCollect = rootView.findViewById(id);
      if (clCollect == null) {
        break missingId;
      }

      id = R.id.clEdit;
      ConstraintLayout clEdit = rootView.findViewById(id);
      if (clEdit == null) {
        break missingId;
      }

      id = R.id.clSelect;
      ConstraintLayout clSelect = rootView.findViewById(id);
      if (clSelect == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivSelectPic;
      ImageView ivSelectPic = rootView.findViewById(id);
      if (ivSelectPic == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvSelectPic;
      TextView tvSelectPic = rootView.findViewById(id);
      if (tvSelectPic == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new PopupAlbumBinding((LinearLayout) rootView, clCollect, clEdit, clSelect, ivCollect,
          ivSelectPic, tvCollect, tvSelectPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
