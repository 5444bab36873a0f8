/*
 * Binds the base_top_album_icon layout: a root ConstraintLayout with two ImageButtons and two
 * TextViews. inflate creates the tree and delegates to bind. bind checks the four children by id
 * in a fixed order: the left button, the right button, the back text and then the title. The first
 * one missing stops binding with a NullPointerException that names it, so every field of a
 * returned object is non-null. clTopIconBase is not looked up, because it is the root.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class BaseTopAlbumIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 基础头部布局
   */
  @NonNull
  public final ConstraintLayout clTopIconBase;

  @NonNull
  public final ImageButton ibTopIconLeft;

  @NonNull
  public final ImageButton ibTopIconRight;

  @NonNull
  public final TextView tvTopIconBack;

  @NonNull
  public final TextView tvTopIconTitle;

  private BaseTopAlbumIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopIconBase, @NonNull ImageButton ibTopIconLeft,
      @NonNull ImageButton ibTopIconRight, @NonNull TextView tvTopIconBack,
      @NonNull TextView tvTopIconTitle) {
    this.rootView = rootView;
    // clTopIconBase gets the root passed in by bind, so it is identical to getRoot().
    this.clTopIconBase = clTopIconBase;
    this.ibTopIconLeft = ibTopIconLeft;
    this.ibTopIconRight = ibTopIconRight;
    this.tvTopIconBack = tvTopIconBack;
    this.tvTopIconTitle = tvTopIconTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTopAlbumIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTopAlbumIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, and parent only supplies layout params. If attachToParent is true with
    // a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.base_top_album_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTopAlbumIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with a ClassCastException before any
      // child lookup.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.ibTopIconLeft;
      ImageButton ibTopIconLeft = rootView.findViewById(id);
      if (ibTopIconLeft == null) {
        break missingId;
      }

      // This check runs only after ibTopIconLeft was found. With both buttons absent, the error
      // names ibTopIconLeft.
      id = R.id.ibTopIconRight;
      ImageButton ibTopIconRight = rootView.findViewById(id);
      if (ibTopIconRight == null) {
        break missingId;
      }

      id = R.id.tvTopIconBack;
      TextView tvTopIconBack = rootView.findViewById(id);
      if (tvTopIconBack == null) {
        break missingId;
      }

      id = R.id.tvTopIconTitle;
      TextView tvTopIconTitle = rootView.findViewById(id);
      if (tvTopIconTitle == null) {
        break missingId;
      }

      return new BaseTopAlbumIconBinding(root, root,
          ibTopIconLeft, ibTopIconRight, tvTopIconBack, tvTopIconTitle);
    }
    // Example: if only tvTopIconTitle is absent, the other three checks pass, id ends as
    // R.id.tvTopIconTitle, and its resource name is in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
