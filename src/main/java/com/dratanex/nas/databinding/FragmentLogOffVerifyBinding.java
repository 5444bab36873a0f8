/*
 * Connects the views of the fragment_log_off_verify layout to typed fields, including an included
 * top bar and six copies of one included edit layout, each wrapped in its own
 * BaseEditOneLayoutBinding. inflate creates the tree and calls bind. bind searches for children by
 * id inside one labeled block and builds the binding only after every search succeeds. A caller
 * reads the six edit rows through clOne to clSix and attaches getRoot to the screen.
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

public final class FragmentLogOffVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clEdit is a plain ConstraintLayout found by id, while the six fields after it hold bindings
   * for included layouts rather than views.
   */
  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final BaseEditOneLayoutBinding clFive;

  @NonNull
  public final BaseEditOneLayoutBinding clFour;

  @NonNull
  public final BaseEditOneLayoutBinding clOne;

  @NonNull
  public final BaseEditOneLayoutBinding clSix;

  @NonNull
  public final BaseEditOneLayoutBinding clThree;

  @NonNull
  public final BaseEditOneLayoutBinding clTwo;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final BaseTopNewTextBinding viewTop;

  private FragmentLogOffVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEdit, @NonNull BaseEditOneLayoutBinding clFive,
      @NonNull BaseEditOneLayoutBinding clFour, @NonNull BaseEditOneLayoutBinding clOne,
      @NonNull BaseEditOneLayoutBinding clSix, @NonNull BaseEditOneLayoutBinding clThree,
      @NonNull BaseEditOneLayoutBinding clTwo, @NonNull TextView tvGet, @NonNull TextView tvHint,
      @NonNull TextView tvType, @NonNull BaseTopNewTextBinding viewTop) {
    this.rootView = rootView;
    this.clEdit = clEdit;
    this.clFive = clFive;
    this.clFour = clFour;
    this.clOne = clOne;
    this.clSix = clSix;
    this.clThree = clThree;
    this.clTwo = clTwo;
    this.tvGet = tvGet;
    this.tvHint = tvHint;
    this.tvType = tvType;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogOffVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogOffVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters during inflation. If attachToParent is true, parent has
    // to be non-null for addView to work.
    View root = inflater.inflate(R.layout.fragment_log_off_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogOffVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Searches run in the order written here. clFive is checked before clOne, so if both are
    // missing the exception names clFive.
    missingId: {
      id = R.id.clEdit;
      ConstraintLayout clEdit = rootView.findViewById(id);
      if (clEdit == null) {
        break missingId;
      }

      id = R.id.clFive;
      View clFive = rootView.findViewById(id);
      if (clFive == null) {
        break missingId;
      }
      // Each included layout is bound right after its root is found, so the nested binding is
      // created before the remaining lookups run.
      BaseEditOneLayoutBinding binding_clFive = BaseEditOneLayoutBinding.bind(clFive);

      id = R.id.clFour;
      View clFour = rootView.findViewById(id);
      if (clFour == null) {
        break missingId;
      }
      BaseEditOneLayoutBinding binding_clFour = BaseEditOneLayoutBinding.bind(clFour);

      id = R.id.clOne;
      View clOne = rootView.findViewById(id);
      if (clOne == null) {
        break missingId;
      }
      BaseEditOneLayoutBinding binding_clOne = BaseEditOneLayoutBinding.bind(clOne);

      id = R.id.clSix;
      View clSix = rootView.findViewById(id);
      if (clSix == null) {
        break missingId;
      }
      BaseEditOneLayoutBinding binding_clSix = BaseEditOneLayoutBinding.bind(clSix);

      id = R.id.clThree;
      View clThree = rootView.findViewById(id);
      if (clThree == null) {
        break missingId;
      }
      BaseEditOneLayoutBinding binding_clThree = BaseEditOneLayoutBinding.bind(clThree);

      id = R.id.clTwo;
      View clTwo = rootView.findViewById(id);
      if (clTwo == null) {
        break missingId;
      }
      BaseEditOneLayoutBinding binding_clTwo = BaseEditOneLayoutBinding.bind(clTwo);

      id = R.id.tvGet;
      TextView tvGet = rootView.findViewById(id);
      if (tvGet == null) {
        break missingId;
      }

      // The tvHint id constant is read from the video player library's R class, not from this
      // app's R.
      id = com.shuyu.gsyvideoplayer.R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }
      BaseTopNewTextBinding binding_viewTop = BaseTopNewTextBinding.bind(viewTop);

      // All twelve constructor arguments exist at this point. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentLogOffVerifyBinding((ConstraintLayout) rootView, clEdit, binding_clFive,
          binding_clFour, binding_clOne, binding_clSix, binding_clThree, binding_clTwo, tvGet,
          tvHint, tvType, binding_viewTop);
    }
    // id still holds the last id tried, and getResourceName turns it into its package:id/entry
    // name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
