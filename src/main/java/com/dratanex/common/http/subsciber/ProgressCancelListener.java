package com.dratanex.common.http.subsciber;

/**
 * Told when the user cancels a request's progress dialog.
 */
public interface ProgressCancelListener {
    void onCancelProgress();
}
