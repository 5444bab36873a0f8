/*
 * Gives typed access to the views of the activity_offline_download layout so callers need no ID
 * lookups. Both inflate overloads build the tree from that layout and pass its root to bind. bind
 * resolves seven child views and stores them with the root in one instance whose fields never
 * change. If a view is missing, binding stops with an exception naming the first one not found, so
 * a layout edit that drops or renames an ID fails as soon as the screen binds rather than later as
 * a null field.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ActivityOfflineDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatEditText edtUrl;

  @NonNull
  public final LinearLayoutCompat llChooseBtFile;

  @NonNull
  public final RelativeLayout rlScanInput;

  @NonNull
  public final TextView tvClearText;

  @NonNull
  public final AppCompatTextView tvDownloadPre;

  @NonNull
  public final AppCompatTextView tvRemotePath;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private ActivityOfflineDownloadBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatEditText edtUrl,
      @NonNull LinearLayoutCompat llChooseBtFile, @NonNull RelativeLayout rlScanInput,
      @NonNull TextView tvClearText, @NonNull AppCompatTextView tvDownloadPre,
      @NonNull AppCompatTextView tvRemotePath) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edtUrl = edtUrl;
    this.llChooseBtFile = llChooseBtFile;
    this.rlScanInput = rlScanInput;
    this.tvClearText = tvClearText;
    this.tvDownloadPre = tvDownloadPre;
    this.tvRemotePath = tvRemotePath;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the layout_ attributes on the root element, and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply, and the false flag stops the inflater
    // from attaching; the step below attaches instead. Passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_offline_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineDownloadBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // A break leaves this block with id still holding the ID just tried: if edt_url is absent, id
    // equals R.id.edt_url and the message below names that resource.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edt_url;
      AppCompatEditText edtUrl = rootView.findViewById(id);
      if (edtUrl == null) {
        break missingId;
      }

      id = R.id.ll_choose_bt_file;
      LinearLayoutCompat llChooseBtFile = rootView.findViewById(id);
      if (llChooseBtFile == null) {
        break missingId;
      }

      id = R.id.rl_scan_input;
      RelativeLayout rlScanInput = rootView.findViewById(id);
      if (rlScanInput == null) {
        break missingId;
      }

      id = R.id.tv_clear_text;
      TextView tvClearText = rootView.findViewById(id);
      if (tvClearText == null) {
        break missingId;
      }

      id = R.id.tv_download_pre;
      AppCompatTextView tvDownloadPre = rootView.findViewById(id);
      if (tvDownloadPre == null) {
        break missingId;
      }

      id = R.id.tv_remote_path;
      AppCompatTextView tvRemotePath = rootView.findViewById(id);
      if (tvRemotePath == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast then needs the layout root to be a
      // LinearLayoutCompat, or it throws ClassCastException.
      return new ActivityOfflineDownloadBinding((LinearLayoutCompat) rootView, btnConfirm, edtUrl,
          llChooseBtFile, rlScanInput, tvClearText, tvDownloadPre, tvRemotePath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
