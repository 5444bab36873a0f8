package com.dratanex.common.http.subsciber;

import android.app.Dialog;

/**
 * Supplies the loading dialog a request shows while it runs.
 */
public interface IProgressDialog {
    Dialog getDialog();
}
