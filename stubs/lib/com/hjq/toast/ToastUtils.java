// Stand-in for com.hjq.toast.ToastUtils (the Toast library is not served): shows a real
// android.widget.Toast on the main thread, drawn in the style given to init (a BaseToastStyle by
// default). A new toast replaces the one on screen.
package com.hjq.toast;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.BaseToastStyle;

public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Application sApplication;
    private static BaseToastStyle sStyle;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Application application) {
        init(application, new BaseToastStyle(application));
    }

    public static void init(Application application, BaseToastStyle style) {
        sApplication = application;
        sStyle = style;
    }

    public static void show(int id) {
        Context context = context();
        show(context.getResources().getText(id));
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    /** Empty text shows nothing. */
    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            MAIN.post(() -> showNow(text));
        }
    }

    public static void cancel() {
        MAIN.post(() -> {
            if (sToast != null) {
                sToast.cancel();
                sToast = null;
            }
        });
    }

    private static void showNow(CharSequence text) {
        Context context = context();
        BaseToastStyle style = sStyle != null ? sStyle : new BaseToastStyle(context);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(style.getTextColor());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
        view.setGravity(Gravity.CENTER);
        view.setPadding(style.getPaddingStart(), style.getPaddingTop(), style.getPaddingStart(),
                style.getPaddingTop());
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.getBackgroundColor());
        background.setCornerRadius(style.getCornerRadius());
        view.setBackground(background);

        if (sToast != null) {
            sToast.cancel();
        }
        Toast toast = Toast.makeText(context, text,
                text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.setGravity(style.getGravity(), 0, 0);
        toast.show();
        sToast = toast;
    }

    /** The application given to init, or the running one when init was not called. */
    private static Context context() {
        // This stub keeps working when init was never called, unlike the library, which throws an
        // IllegalStateException from show until init has run.
        return sApplication != null ? sApplication : ActivityThread.currentApplication();
    }
}
