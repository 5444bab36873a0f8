/*
 * View-binding holder for local_album_action_layout, a ConstraintLayout root holding two text
 * views, tvDel and tvUpload. inflate creates the view without attaching it, adds it to the parent
 * on request, and passes it to bind. bind looks up each required child by id and either builds the
 * holder or throws with the first id it could not find.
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

public final class LocalAlbumActionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvUpload;

  private LocalAlbumActionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull TextView tvDel, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.tvDel = tvDel;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalAlbumActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalAlbumActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so bind always receives the
    // inflated root rather than the parent; when attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.local_album_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalAlbumActionLayoutBinding bind(@NonNull View rootView) {
    // clItem is the root view itself under a second name; the root must be a ConstraintLayout or
    // this cast throws.
    ConstraintLayout clItem = (ConstraintLayout) rootView;

    int id;
    // The labeled block lets every failed lookup jump to one shared error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.tvDel;
      TextView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      return new LocalAlbumActionLayoutBinding((ConstraintLayout) rootView, clItem, tvDel,
          tvUpload);
    }
    // Turns the numeric id into its resource name, for example the tvUpload id, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
