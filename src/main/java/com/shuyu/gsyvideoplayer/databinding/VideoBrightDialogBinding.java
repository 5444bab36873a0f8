/*
 * Holds typed references to the video_bright_dialog layout: a LinearLayout root, a ProgressBar and
 * a LinearLayout child named content. inflate inflates detached, attaches to the parent only on
 * request, and then calls bind. bind finds both children by id in order and throws, naming the
 * first missing one, if either is absent.
 */
package com.shuyu.gsyvideoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.shuyu.gsyvideoplayer.R;

public final class VideoBrightDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar brightProgressbar;

  @NonNull
  public final LinearLayout content;

  private VideoBrightDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar brightProgressbar, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.brightProgressbar = brightProgressbar;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBrightDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBrightDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value the layout root. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.video_bright_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBrightDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A missing view breaks out of the block with id set to that view's id. The success path
    // returns inside the block.
    missingId: {
      id = R.id.bright_progressbar;
      ProgressBar brightProgressbar = rootView.findViewById(id);
      if (brightProgressbar == null) {
        break missingId;
      }

      // R.id.content is only searched within rootView, so it resolves to the content view inside
      // this layout.
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new VideoBrightDialogBinding((LinearLayout) rootView, brightProgressbar, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
