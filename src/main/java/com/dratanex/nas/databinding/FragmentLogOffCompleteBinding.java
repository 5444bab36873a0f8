/*
 * Gives typed, non-null access to the views of the fragment_log_off_complete layout, with its
 * viewTop child wrapped in a BaseTopNewTextBinding. The inflate overloads build the tree and pass
 * its root to bind. bind looks up eight children by id in field order and builds the instance only
 * once all are present. One id comes from the com.shuyu.gsyvideoplayer R class and the rest from
 * the app's R. The first absent id stops the search with a NullPointerException naming it.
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

public final class FragmentLogOffCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSecond;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  /**
   * Stores the nested binding made from the viewTop view, not the view itself.
   */
  @NonNull
  public final BaseTopNewTextBinding viewTop;

  private FragmentLogOffCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSecond, @NonNull TextView tvFirst, @NonNull TextView tvHint,
      @NonNull TextView tvNext, @NonNull TextView tvPhone, @NonNull TextView tvSecond,
      @NonNull TextView tvThird, @NonNull BaseTopNewTextBinding viewTop) {
    this.rootView = rootView;
    this.clSecond = clSecond;
    this.tvFirst = tvFirst;
    this.tvHint = tvHint;
    this.tvNext = tvNext;
    this.tvPhone = tvPhone;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogOffCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogOffCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Adding the root happens
    // below and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_log_off_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogOffCompleteBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.clSecond;
      ConstraintLayout clSecond = rootView.findViewById(id);
      if (clSecond == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = rootView.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }

      // This constant is read from the video player library's R class, but the lookup still
      // searches only this layout's tree. If nothing matches, getResourceName reports the name
      // registered for that id.
      id = com.shuyu.gsyvideoplayer.R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvThird;
      TextView tvThird = rootView.findViewById(id);
      if (tvThird == null) {
        break missingId;
      }

      id = R.id.viewTop;
      // Only presence is checked before BaseTopNewTextBinding.bind wraps this view and its
      // children.
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }
      BaseTopNewTextBinding binding_viewTop = BaseTopNewTextBinding.bind(viewTop);

      // The cast requires a ConstraintLayout root. Any other root type throws ClassCastException
      // only after all eight lookups and the nested bind succeed.
      return new FragmentLogOffCompleteBinding((ConstraintLayout) rootView, clSecond, tvFirst,
          tvHint, tvNext, tvPhone, tvSecond, tvThird, binding_viewTop);
    }
    // Example: with clSecond found but tvFirst absent, id still holds R.id.tvFirst, so the message
    // ends in id/tvFirst and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
