/*
 * Binds the activity_choose_bt_file layout, giving typed access to the deviceName TextView, the
 * two LinearLayout sections and a TitleBar under a LinearLayout root. The inflate overloads
 * inflate the layout and pass the root to bind. bind finds the four ids in order and constructs
 * the holder only if none is missing.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivityChooseBtFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final LinearLayout localLayout;

    @NonNull
    public final LinearLayout remoteLayout;

    @NonNull
    public final TitleBar titleBar;

    private ActivityChooseBtFileBinding(@NonNull LinearLayout rootView,
            @NonNull TextView deviceName, @NonNull LinearLayout localLayout,
            @NonNull LinearLayout remoteLayout, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.deviceName = deviceName;
        this.localLayout = localLayout;
        this.remoteLayout = remoteLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChooseBtFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseBtFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. If attaching is asked for, it happens through
        // addView, so bind receives the inflated root itself.
        View root = inflater.inflate(R.layout.activity_choose_bt_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChooseBtFileBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error names the missing one.
        int id;
        missingId: {
            // deviceName is looked up first, so it is the id reported when it and any later views
            // are all missing.
            id = R.id.deviceName;
            TextView deviceName = (TextView) rootView.findViewById(id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.localLayout;
            LinearLayout localLayout = (LinearLayout) rootView.findViewById(id);
            if (localLayout == null) {
                break missingId;
            }

            id = R.id.remoteLayout;
            LinearLayout remoteLayout = (LinearLayout) rootView.findViewById(id);
            if (remoteLayout == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with another root type throws
            // ClassCastException here, after all four lookups have passed.
            return new ActivityChooseBtFileBinding((LinearLayout) rootView, deviceName, localLayout,
                    remoteLayout, titleBar);
        }
        // getResourceName turns the int id into its full package:type/entry name. For a missing
        // remoteLayout, for example, the message ends with the entry name remoteLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
