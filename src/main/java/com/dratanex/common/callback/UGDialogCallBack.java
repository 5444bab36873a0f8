/*
 * Callback base that ties an optional Dialog to one request: onStart shows it, onStop dismisses
 * it, and a user cancel of the dialog disposes whatever Disposable was handed in through
 * subscription. The cancel listener is wired once in the constructor, so subscription must be
 * called before a cancel can stop the request.
 */
package com.dratanex.common.callback;

import android.app.Dialog;
import android.content.DialogInterface;

import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.common.http.subsciber.ProgressCancelListener;

import io.reactivex.disposables.Disposable;

/**
 * A callback that shows the loading dialog while its request runs (UGCallBackWrapper calls onStart
 * and onStop). Cancelling the dialog disposes the request.
 */
public abstract class UGDialogCallBack<T> extends UGCallBack<T> implements ProgressCancelListener {
    private Dialog dialog;
    private Disposable disposable;

    /**
     * A null progressDialog, or one that returns no Dialog, leaves dialog null, and then the show,
     * dismiss and cancel wiring here all do nothing.
     */
    public UGDialogCallBack(IProgressDialog progressDialog) {
        if (progressDialog != null) {
            dialog = progressDialog.getDialog();
            if (dialog != null) {
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        onCancelProgress();
                    }
                });
            }
        }
    }

    public void subscription(Disposable disposable) {
        this.disposable = disposable;
    }

    public void onStart() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void onStop() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onCancelProgress() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
