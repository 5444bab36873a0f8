/*
 * Reports a scan's state and progress as two ints with plain accessors. Neither value is checked
 * against a range, so callers must handle unexpected codes.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * The duplicate-file scan (GET /v1/remove_duplicate_files/status): status 1..7.
 */
public class RemovalDuplicateStatusRes implements Serializable {
    private int status;
    private int progress;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
