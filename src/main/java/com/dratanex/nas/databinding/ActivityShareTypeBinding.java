/*
 * Binds the activity_share_type layout: two matching sets of views, suffixed ForAll and ForUser,
 * each made of a ConstraintLayout, an ImageView and two TextViews, plus a RecyclerView and a
 * TitleBar under a ConstraintLayout root. inflate builds the view tree and passes it to bind. bind
 * checks the ten child ids one after another and throws on the first missing one. When all ten
 * exist, it hands them to the private constructor. The binding only stores references and sets no
 * text, listeners or state on the views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivityShareTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id, so it is a descendant of the root rather than the root itself.
   */
  @NonNull
  public final ConstraintLayout clShareForAll;

  @NonNull
  public final ConstraintLayout clShareForUser;

  @NonNull
  public final ImageView ivShareForAll;

  @NonNull
  public final ImageView ivShareForUser;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvShareForAll;

  @NonNull
  public final TextView tvShareForAllDetail;

  @NonNull
  public final TextView tvShareForUser;

  @NonNull
  public final TextView tvShareForUserDetail;

  /**
   * Takes views that bind has already verified are non-null; callers cannot construct an instance
   * any other way.
   */
  private ActivityShareTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clShareForAll, @NonNull ConstraintLayout clShareForUser,
      @NonNull ImageView ivShareForAll, @NonNull ImageView ivShareForUser,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull TextView tvShareForAll, @NonNull TextView tvShareForAllDetail,
      @NonNull TextView tvShareForUser, @NonNull TextView tvShareForUserDetail) {
    this.rootView = rootView;
    this.clShareForAll = clShareForAll;
    this.clShareForUser = clShareForUser;
    this.ivShareForAll = ivShareForAll;
    this.ivShareForUser = ivShareForUser;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvShareForAll = tvShareForAll;
    this.tvShareForAllDetail = tvShareForAllDetail;
    this.tvShareForUser = tvShareForUser;
    this.tvShareForUserDetail = tvShareForUserDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root stands alone until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_type, parent, false);
    // Adding the view after inflation, instead of passing attachToRoot true, keeps the inflater's
    // return value equal to the layout root, which is what bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id always holds the id of the lookup in progress. If clShareForAll is absent, the block
      // breaks with id equal to it, and the nine later lookups are skipped.
      id = R.id.clShareForAll;
      ConstraintLayout clShareForAll = rootView.findViewById(R.id.clShareForAll);
      if (clShareForAll == null) {
        break missingId;
      }

      id = R.id.clShareForUser;
      ConstraintLayout clShareForUser = rootView.findViewById(R.id.clShareForUser);
      if (clShareForUser == null) {
        break missingId;
      }

      id = R.id.ivShareForAll;
      ImageView ivShareForAll = rootView.findViewById(R.id.ivShareForAll);
      if (ivShareForAll == null) {
        break missingId;
      }

      id = R.id.ivShareForUser;
      ImageView ivShareForUser = rootView.findViewById(R.id.ivShareForUser);
      if (ivShareForUser == null) {
        break missingId;
      }

      // The recycler_view id also appears in other layouts; findViewById searches only this root
      // and its descendants, so those views do not collide.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvShareForAll;
      TextView tvShareForAll = rootView.findViewById(R.id.tvShareForAll);
      if (tvShareForAll == null) {
        break missingId;
      }

      id = R.id.tvShareForAllDetail;
      TextView tvShareForAllDetail = rootView.findViewById(R.id.tvShareForAllDetail);
      if (tvShareForAllDetail == null) {
        break missingId;
      }

      id = R.id.tvShareForUser;
      TextView tvShareForUser = rootView.findViewById(R.id.tvShareForUser);
      if (tvShareForUser == null) {
        break missingId;
      }

      id = R.id.tvShareForUserDetail;
      TextView tvShareForUserDetail = rootView.findViewById(R.id.tvShareForUserDetail);
      if (tvShareForUserDetail == null) {
        break missingId;
      }

      // Reached only when all ten views exist. The argument order must match the constructor's
      // parameters, because several share a type (two ConstraintLayouts, two ImageViews, four
      // TextViews) and a swap would still compile.
      return new ActivityShareTypeBinding((ConstraintLayout) rootView, clShareForAll, clShareForUser,
          ivShareForAll, ivShareForUser, recyclerView, titleBar, tvShareForAll, tvShareForAllDetail,
          tvShareForUser, tvShareForUserDetail);
    }
    // Turns the failing id into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
