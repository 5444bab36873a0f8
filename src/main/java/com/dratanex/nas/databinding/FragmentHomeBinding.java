/*
 * Gives typed, non-null access to the views of the fragment_home layout. Both inflate overloads
 * build the tree from that layout and pass its root to bind, and bind also works on a tree
 * inflated elsewhere. bind looks up each required child by id in field order and calls the private
 * constructor only after all ten are found, so a returned instance never holds a null field. The
 * first id that is not found stops the search and becomes the message of a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot typed as LinearLayout rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aviableSize;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView history;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView scaleIcon;

  @NonNull
  public final ImageView searchAction;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView totalSize;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView aviableSize,
      @NonNull TextView deviceName, @NonNull TextView history,
      @NonNull RecyclerView historyRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ImageView scaleIcon,
      @NonNull ImageView searchAction, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView totalSize) {
    this.rootView = rootView;
    this.aviableSize = aviableSize;
    this.deviceName = deviceName;
    this.history = history;
    this.historyRecyclerView = historyRecyclerView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scaleIcon = scaleIcon;
    this.searchAction = searchAction;
    this.titleLayout = titleLayout;
    this.totalSize = totalSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies layout params
    // for the root, and attaching happens only in the step below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // findViewById checks rootView itself and then its descendants. The lookups run in this
      // order and stop at the first miss, so only one absent id is ever reported even if several
      // are missing.
      id = R.id.aviableSize;
      TextView aviableSize = rootView.findViewById(id);
      if (aviableSize == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = rootView.findViewById(id);
      if (history == null) {
        break missingId;
      }

      id = R.id.historyRecyclerView;
      RecyclerView historyRecyclerView = rootView.findViewById(id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scaleIcon;
      ImageView scaleIcon = rootView.findViewById(id);
      if (scaleIcon == null) {
        break missingId;
      }

      id = R.id.searchAction;
      ImageView searchAction = rootView.findViewById(id);
      if (searchAction == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.totalSize;
      TextView totalSize = rootView.findViewById(id);
      if (totalSize == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new FragmentHomeBinding((LinearLayout) rootView, aviableSize, deviceName, history,
          historyRecyclerView, progressBar, recyclerView, scaleIcon, searchAction, titleLayout,
          totalSize);
    }
    // getResourceName turns the held int into a name of the form package:id/entry. For example, if
    // the first four lookups succeed and progressBar is absent, id still holds R.id.progressBar
    // and the message ends in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
