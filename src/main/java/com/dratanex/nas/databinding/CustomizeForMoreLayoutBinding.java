/*
 * Wraps the customize_for_more_layout view tree, a LinearLayout root with three clickable
 * RelativeLayout rows (delete, setting, share), a shareStatus text and three sort icons for name,
 * size and time. inflate creates the tree and calls bind; bind can also take a view inflated
 * elsewhere. bind resolves all seven children in one pass and fails fast with the name of the
 * first one it cannot find, so a binding object always has every field set.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class CustomizeForMoreLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout delete;

    @NonNull
    public final ImageView nameSort;

    @NonNull
    public final RelativeLayout setting;

    @NonNull
    public final RelativeLayout share;

    @NonNull
    public final TextView shareStatus;

    @NonNull
    public final ImageView sizeSort;

    @NonNull
    public final ImageView timeSort;

    private CustomizeForMoreLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout delete, @NonNull ImageView nameSort,
            @NonNull RelativeLayout setting, @NonNull RelativeLayout share,
            @NonNull TextView shareStatus, @NonNull ImageView sizeSort,
            @NonNull ImageView timeSort) {
        this.rootView = rootView;
        this.delete = delete;
        this.nameSort = nameSort;
        this.setting = setting;
        this.share = share;
        this.shareStatus = shareStatus;
        this.sizeSort = sizeSort;
        this.timeSort = timeSort;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomizeForMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomizeForMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so root is the LinearLayout from the layout file;
        // attaching is handled separately below.
        View root = inflater.inflate(R.layout.customize_for_more_layout, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomizeForMoreLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Seven lookups run in field order; each writes its id to id first, so when one returns
        // null the break leaves id naming that view. For example, if sizeSort is absent, the
        // lookups for delete through shareStatus succeed and the message names sizeSort.
        missingId: {
            id = R.id.delete;
            RelativeLayout delete = (RelativeLayout) rootView.findViewById(id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.nameSort;
            ImageView nameSort = (ImageView) rootView.findViewById(id);
            if (nameSort == null) {
                break missingId;
            }

            id = R.id.setting;
            RelativeLayout setting = (RelativeLayout) rootView.findViewById(id);
            if (setting == null) {
                break missingId;
            }

            id = R.id.share;
            RelativeLayout share = (RelativeLayout) rootView.findViewById(id);
            if (share == null) {
                break missingId;
            }

            id = R.id.shareStatus;
            TextView shareStatus = (TextView) rootView.findViewById(id);
            if (shareStatus == null) {
                break missingId;
            }

            id = R.id.sizeSort;
            ImageView sizeSort = (ImageView) rootView.findViewById(id);
            if (sizeSort == null) {
                break missingId;
            }

            id = R.id.timeSort;
            ImageView timeSort = (ImageView) rootView.findViewById(id);
            if (timeSort == null) {
                break missingId;
            }

            // The root view is cast to LinearLayout; a root of another class throws a
            // ClassCastException here.
            return new CustomizeForMoreLayoutBinding((LinearLayout) rootView, delete, nameSort,
                    setting, share, shareStatus, sizeSort, timeSort);
        }
        // The failing id is turned into its resource name so the exception reports which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
