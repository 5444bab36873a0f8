package com.dratanex.thirdparty.qq;

import android.app.Activity;
import android.widget.Toast;

/**
 * Feedback of the QQ login on screen.
 */
public class Util {
    private Util() {
    }

    public static void toastMessage(final Activity activity, final String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * The login screens show their own loading dialog and close it on the login's result; this
     * login shows none of its own, so there is nothing to close here.
     */
    public static void dismissDialog() {
    }
}
