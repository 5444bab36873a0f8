/*
 * Bridges a Completable subscription to the complete/error callbacks while showing an optional
 * progress dialog. onSubscribe keeps the Disposable and shows the dialog, and the terminal events
 * dismiss it before forwarding. Cancelling the dialog disposes the subscription. The subscriber
 * methods are final, so subclasses only supply complete and error.
 */
package com.dratanex.nas.utils.apprx;

import android.app.Dialog;
import android.content.DialogInterface;

import com.dratanex.common.http.subsciber.IProgressDialog;
import com.dratanex.common.http.subsciber.ProgressCancelListener;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public abstract class CompletableObserverAdapter implements CompletableObserver, ProgressCancelListener, CompletableCallBack {
    // 是否需要显示进度条,默认为显示
    private boolean isShowProgress = true;
    private Disposable disposed;
    private IProgressDialog progressDialog;
    private Dialog mDialog;

    public CompletableObserverAdapter() {
        // With no dialog provider there is nothing to show, so the flag is turned off.
        this.isShowProgress = false;
    }

    public CompletableObserverAdapter(IProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
        // Keeps the field's default of showing progress, but the dialog cannot be cancelled.
        init(false);
    }

    public CompletableObserverAdapter(IProgressDialog progressDialog, boolean isShowProgress, boolean cancelable) {
        this.progressDialog = progressDialog;
        this.isShowProgress = isShowProgress;
        init(cancelable);
    }

    private void init(boolean cancelable) {
        if (progressDialog == null) {
            return;
        }
        mDialog = progressDialog.getDialog();
        if (mDialog == null) {
            return;
        }
        mDialog.setCancelable(cancelable);
        // Only a cancelable dialog gets the listener that disposes the subscription.
        if (cancelable) {
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onCancelProgress();
                }
            });
        }
    }

    @Override
    public void onCancelProgress() {
        // The field is null before onSubscribe, and a subscription that is already disposed is
        // left alone.
        if (null != disposed && !disposed.isDisposed()) {
            disposed.dispose();
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        disposed = d;
        showProgress();
    }

    @Override
    public final void onComplete() {
        dismissProgress();
        complete();
    }

    @Override
    public final void onError(Throwable e) {
        dismissProgress();
        error(e);
    }

    private void showProgress() {
        // Skips showing when the subscription is already disposed; onSubscribe assigns disposed
        // just before this call.
        if (disposed.isDisposed()) {
            return;
        }
        if (isShowProgress) {
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    private void dismissProgress() {
        // With progress off the dialog was never shown here, so there is nothing to dismiss.
        if (!isShowProgress) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

}
