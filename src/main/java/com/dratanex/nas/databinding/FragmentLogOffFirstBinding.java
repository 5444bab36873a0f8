/*
 * Connects the views of the fragment_log_off_first layout to typed fields. inflate builds the view
 * tree and passes its root to bind. bind finds each required child by id in a fixed order and
 * wraps the included top bar in its own binding. The first lookup that returns null ends the
 * search, so bind either returns an object with every field set or throws.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.dratanex.nas.R;

public final class FragmentLogOffFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox mcbCheck;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final BaseTopNewTextBinding viewTop;

  private FragmentLogOffFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox mcbCheck, @NonNull TextView tvFirst, @NonNull TextView tvHint,
      @NonNull TextView tvNext, @NonNull TextView tvSecond, @NonNull TextView tvThird,
      @NonNull BaseTopNewTextBinding viewTop) {
    this.rootView = rootView;
    this.mcbCheck = mcbCheck;
    this.tvFirst = tvFirst;
    this.tvHint = tvHint;
    this.tvNext = tvNext;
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
  public static FragmentLogOffFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogOffFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without attaching
    // the view. The addView below does the attaching, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_log_off_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogOffFirstBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.mcbCheck;
      MaterialCheckBox mcbCheck = rootView.findViewById(id);
      if (mcbCheck == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = rootView.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }

      // This id is taken from the video player library's R class instead of the app's own.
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
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }
      BaseTopNewTextBinding binding_viewTop = BaseTopNewTextBinding.bind(viewTop);

      // The cast requires the layout's root element to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FragmentLogOffFirstBinding((ConstraintLayout) rootView, mcbCheck, tvFirst, tvHint,
          tvNext, tvSecond, tvThird, binding_viewTop);
    }
    // This is reached only through a break. getResourceName returns the package:type/entry form,
    // so a missing checkbox gives a message naming the id as package:id/mcbCheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
