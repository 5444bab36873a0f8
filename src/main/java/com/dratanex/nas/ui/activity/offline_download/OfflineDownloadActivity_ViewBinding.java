/*
 * Wires the offline download screen's views to its activity. The constructor looks up seven views
 * in the given root, stores six of them in the activity's fields, and sends clicks on all seven to
 * the activity's single onViewClicked handler through debouncing listeners. Each clickable view is
 * also kept in a field of this class so that unbind can later detach its listener. Binding must
 * happen after the layout is set, because a required lookup throws when the id is absent. unbind
 * may run once; a second call throws because target is already null.
 */
package com.dratanex.nas.ui.activity.offline_download;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;

public class OfflineDownloadActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, and that null also marks the bindings as already
   * cleared.
   */
  private OfflineDownloadActivity target;

  /**
   * Kept only so unbind can remove the click listener set below; the other click-view fields serve
   * the same purpose for their views.
   */
  private View edtUrlClickView;

  private View rlScanInputClickView;

  private View llChooseBtFileClickView;

  private View tvRemotePathClickView;

  private View btnConfirmClickView;

  private View tvClearTextClickView;

  private View tvDownloadPreClickView;

  public OfflineDownloadActivity_ViewBinding(OfflineDownloadActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public OfflineDownloadActivity_ViewBinding(final OfflineDownloadActivity target, View source) {
    // The parent binding runs before any of the lookups below.
    super(target, source);

    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing or has
    // the wrong type. The URL edit box is made clickable as well as bound to a field.
    view = Utils.findRequiredView(source, R.id.edt_url, "field 'edtUrl' and method 'onViewClicked'");
    target.edtUrl = Utils.castView(view, R.id.edt_url, "field 'edtUrl'", AppCompatEditText.class);
    edtUrlClickView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous click has
    // been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scan_input, "field 'rlScanInput' and method 'onViewClicked'");
    target.rlScanInput = Utils.castView(view, R.id.rl_scan_input, "field 'rlScanInput'", RelativeLayout.class);
    rlScanInputClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_bt_file, "field 'llChooseBtFile' and method 'onViewClicked'");
    target.llChooseBtFile = Utils.castView(view, R.id.ll_choose_bt_file, "field 'llChooseBtFile'", LinearLayoutCompat.class);
    llChooseBtFileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remote_path, "field 'tvRemotePath' and method 'onViewClicked'");
    target.tvRemotePath = Utils.castView(view, R.id.tv_remote_path, "field 'tvRemotePath'", AppCompatTextView.class);
    tvRemotePathClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", AppCompatButton.class);
    btnConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_text, "field 'tvClearText' and method 'onViewClicked'");
    target.tvClearText = Utils.castView(view, R.id.tv_clear_text, "field 'tvClearText'", TextView.class);
    tvClearTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a click handler but no activity field, so unbind clears no target field for
    // it.
    view = Utils.findRequiredView(source, R.id.tv_download_pre, "method 'onViewClicked'");
    tvDownloadPreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfflineDownloadActivity target = this.target;
    // target is nulled before anything else so that a repeated unbind is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view references leaves it holding none of the window's views after
    // unbinding.
    target.edtUrl = null;
    target.rlScanInput = null;
    target.llChooseBtFile = null;
    target.tvRemotePath = null;
    target.btnConfirm = null;
    target.tvClearText = null;

    // Each stored view loses its listener, because the anonymous listener reaches the activity
    // through the captured target.
    edtUrlClickView.setOnClickListener(null);
    edtUrlClickView = null;
    rlScanInputClickView.setOnClickListener(null);
    rlScanInputClickView = null;
    llChooseBtFileClickView.setOnClickListener(null);
    llChooseBtFileClickView = null;
    tvRemotePathClickView.setOnClickListener(null);
    tvRemotePathClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
    tvClearTextClickView.setOnClickListener(null);
    tvClearTextClickView = null;
    tvDownloadPreClickView.setOnClickListener(null);
    tvDownloadPreClickView = null;

    // The parent unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
