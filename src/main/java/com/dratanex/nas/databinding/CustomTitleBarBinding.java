/*
 * Binds the layout custom_title_bar, whose root is a RelativeLayout. It exposes a back text, a
 * right text and a title text, and the root appears both as rootView and as clCustomTitleBar.
 * inflate delegates to bind, which finds the three texts by id and throws, naming the first one
 * not found. The ids come from two R classes: the app's R for back and right, and the
 * com.shuyu.gsyvideoplayer R for the title.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class CustomTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clCustomTitleBar;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private CustomTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clCustomTitleBar, @NonNull TextView tvBack, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCustomTitleBar = clCustomTitleBar;
    this.tvBack = tvBack;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout instance as clCustomTitleBar.
    return rootView;
  }

  @NonNull
  public static CustomTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and any attaching happens through the addView below, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.custom_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTitleBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvBack;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      // This id is written tv_right, while the field is tvRight, so the layout must use the
      // underscored id.
      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The title id comes from the com.shuyu.gsyvideoplayer R class, so the title view in
      // custom_title_bar must carry that package's tvTitle id for this lookup to succeed.
      id = com.shuyu.gsyvideoplayer.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top element must be of that type.
      RelativeLayout clCustomTitleBar = (RelativeLayout) rootView;

      return new CustomTitleBarBinding((RelativeLayout) rootView, clCustomTitleBar, tvBack, tvRight,
          tvTitle);
    }
    // This is reached only after a break, and it names whichever of the three ids was set just
    // before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
