/*
 * Wraps the activity_ip_login layout in a view binding with ten child references: a button, two
 * edit fields, two plain View lines, a title bar and four text views. inflate inflates without
 * attaching, attaches by hand if asked, and hands the root to bind. bind looks each child up by id
 * in a fixed order and returns only when all ten were found. On the first miss it stops and throws
 * a NullPointerException naming the missing resource.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivityIpLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final TextView goToPage;

  @NonNull
  public final EditText ipAddress;

  @NonNull
  public final EditText ipPort;

  /**
   * Typed as plain View because bind looks it up without a cast, so a view of any class with this
   * id is accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvPort;

  @NonNull
  public final TextView tvWarning;

  private ActivityIpLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull TextView goToPage, @NonNull EditText ipAddress,
      @NonNull EditText ipPort, @NonNull View line1, @NonNull View line2,
      @NonNull TitleBar titleBar, @NonNull TextView tvIp, @NonNull TextView tvPort,
      @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.goToPage = goToPage;
    this.ipAddress = ipAddress;
    this.ipPort = ipPort;
    this.line1 = line1;
    this.line2 = line2;
    this.titleBar = titleBar;
    this.tvIp = tvIp;
    this.tvPort = tvPort;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIpLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIpLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated top view as the returned view, which bind then casts to
    // ConstraintLayout; attaching to parent happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ip_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIpLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path below can report which view was missing.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = (AppCompatButton) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.goToPage;
      TextView goToPage = (TextView) rootView.findViewById(id);
      if (goToPage == null) {
        break missingId;
      }

      id = R.id.ipAddress;
      EditText ipAddress = (EditText) rootView.findViewById(id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.ipPort;
      EditText ipPort = (EditText) rootView.findViewById(id);
      if (ipPort == null) {
        break missingId;
      }

      id = R.id.line1;
      // No cast here, so only a missing id can fail this step, not a wrong view type.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvIp;
      TextView tvIp = (TextView) rootView.findViewById(id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tvPort;
      TextView tvPort = (TextView) rootView.findViewById(id);
      if (tvPort == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = (TextView) rootView.findViewById(id);
      if (tvWarning == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, after every child lookup; a root of another
      // type fails here with ClassCastException even when all children exist.
      return new ActivityIpLoginBinding((ConstraintLayout) rootView, btnConfirm, goToPage, ipAddress,
          ipPort, line1, line2, titleBar, tvIp, tvPort, tvWarning);
    }
    // The message carries the full resource name, in the form package:type/entry, for example
    // "com.dratanex.nas:id/tvPort".
    String missingId = rootView.getResources().getResourceName(id);
    // For instance, if ipPort is missing, the lookups for line1 onward never run and the message
    // names ipPort.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
