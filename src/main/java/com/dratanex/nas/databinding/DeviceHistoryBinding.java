/*
 * Binds the device_history layout, a RelativeLayout root with a hide_history image, a RecyclerView
 * and a history text. inflate creates the view and hands it to bind, and bind can also wrap an
 * existing view. All three children are looked up once and kept in final fields, and bind throws
 * naming the first child it cannot find.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class DeviceHistoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView hideHistory;

    @NonNull
    public final RecyclerView rvHistory;

    @NonNull
    public final TextView tvHistory;

    private DeviceHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView hideHistory,
            @NonNull RecyclerView rvHistory, @NonNull TextView tvHistory) {
        this.rootView = rootView;
        this.hideHistory = hideHistory;
        this.rvHistory = rvHistory;
        this.tvHistory = tvHistory;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so root is the layout's RelativeLayout, not the parent.
        View root = inflater.inflate(R.layout.device_history, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceHistoryBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each lookup so that after a break it identifies the child that was
        // null; later lookups are skipped.
        missingId: {
            id = R.id.hide_history;
            ImageView hideHistory = (ImageView) rootView.findViewById(id);
            if (hideHistory == null) {
                break missingId;
            }

            id = R.id.rv_history;
            RecyclerView rvHistory = (RecyclerView) rootView.findViewById(id);
            if (rvHistory == null) {
                break missingId;
            }

            id = R.id.tv_history;
            TextView tvHistory = (TextView) rootView.findViewById(id);
            if (tvHistory == null) {
                break missingId;
            }

            // Every child was found; the root must also be a RelativeLayout or the cast throws a
            // ClassCastException.
            return new DeviceHistoryBinding((RelativeLayout) rootView, hideHistory, rvHistory,
                    tvHistory);
        }
        // The numeric id is turned into a name such as package:id/rv_history for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
