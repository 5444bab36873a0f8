/*
 * Connects the fragment_new_album_dock layout to typed fields: header layouts, an included top bar
 * held as clSelect, image and text views, and a NoScrollViewPager. inflate builds the tree, and
 * bind finds each child by id in the listed order. bind wraps clSelect in a BaseTopNewTextBinding
 * as soon as its view is found. A missing child stops the search and bind throws with that child's
 * resource name, so a returned binding never holds a null field.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.widget.NoScrollViewPager;

public final class FragmentNewAlbumDockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNormal;

  @NonNull
  public final BaseTopNewTextBinding clSelect;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final NoScrollViewPager viewPager;

  private FragmentNewAlbumDockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNormal, @NonNull BaseTopNewTextBinding clSelect,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivSearch, @NonNull TextView tvCloud,
      @NonNull TextView tvLocal, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.clNormal = clNormal;
    this.clSelect = clSelect;
    this.clTop = clTop;
    this.ivSearch = ivSearch;
    this.tvCloud = tvCloud;
    this.tvLocal = tvLocal;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewAlbumDockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewAlbumDockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters during inflation. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_new_album_dock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewAlbumDockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clNormal;
      ConstraintLayout clNormal = rootView.findViewById(id);
      if (clNormal == null) {
        break missingId;
      }

      id = R.id.clSelect;
      View clSelect = rootView.findViewById(id);
      if (clSelect == null) {
        break missingId;
      }
      // clSelect stores this binding of the included layout, not the view found under its id.
      BaseTopNewTextBinding binding_clSelect = BaseTopNewTextBinding.bind(clSelect);

      // The clTop id comes from the com.dratanex.dialog module's R class rather than this app's.
      id = com.dratanex.dialog.R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tvCloud;
      TextView tvCloud = rootView.findViewById(id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.tvLocal;
      TextView tvLocal = rootView.findViewById(id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. clNormal and clTop are
      // separate children found above.
      return new FragmentNewAlbumDockBinding((ConstraintLayout) rootView, clNormal,
          binding_clSelect, clTop, ivSearch, tvCloud, tvLocal, viewPager);
    }
    // getResourceName gives the failed id in package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
