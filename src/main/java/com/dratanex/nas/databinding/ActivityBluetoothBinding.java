/*
 * Exposes eight typed child views of the activity_bluetooth layout under a ConstraintLayout root:
 * two RecyclerViews, a LinearLayout, an ImageView, a plain View, a BluetoothSwitchButton and two
 * TextViews. inflate builds the tree and passes the root to bind. bind looks up the eight ids in
 * alphabetical order of their names, breaks to a single throw at the first absent one, and
 * constructs the holder only after all eight are found. bind may be called directly on a root
 * inflated elsewhere, as long as that root contains every id.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.widget.BluetoothSwitchButton;

public final class ActivityBluetoothBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView bondRcv;

    @NonNull
    public final LinearLayout btListViews;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final View lineHeadEnd;

    @NonNull
    public final RecyclerView nearRcv;

    @NonNull
    public final BluetoothSwitchButton sbtn;

    @NonNull
    public final TextView tvBtName;

    @NonNull
    public final TextView tvBtNameKey;

    private ActivityBluetoothBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView bondRcv, @NonNull LinearLayout btListViews,
            @NonNull ImageView ivRefresh, @NonNull View lineHeadEnd, @NonNull RecyclerView nearRcv,
            @NonNull BluetoothSwitchButton sbtn, @NonNull TextView tvBtName,
            @NonNull TextView tvBtNameKey) {
        this.rootView = rootView;
        this.bondRcv = bondRcv;
        this.btListViews = btListViews;
        this.ivRefresh = ivRefresh;
        this.lineHeadEnd = lineHeadEnd;
        this.nearRcv = nearRcv;
        this.sbtn = sbtn;
        this.tvBtName = tvBtName;
        this.tvBtNameKey = tvBtNameKey;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBluetoothBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent with a null parent fails at addView, while the one-argument
        // inflate always passes null and false.
        View root = inflater.inflate(R.layout.activity_bluetooth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBluetoothBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error names the missing one.
        int id;
        missingId: {
            id = R.id.bond_rcv;
            RecyclerView bondRcv = (RecyclerView) rootView.findViewById(id);
            if (bondRcv == null) {
                break missingId;
            }

            id = R.id.bt_list_views;
            LinearLayout btListViews = (LinearLayout) rootView.findViewById(id);
            if (btListViews == null) {
                break missingId;
            }

            id = R.id.iv_refresh;
            ImageView ivRefresh = (ImageView) rootView.findViewById(id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.line_head_end;
            // Unlike the other lookups this one has no cast, so any widget under line_head_end
            // passes, and only its absence can make it fail.
            View lineHeadEnd = rootView.findViewById(id);
            if (lineHeadEnd == null) {
                break missingId;
            }

            id = R.id.near_rcv;
            RecyclerView nearRcv = (RecyclerView) rootView.findViewById(id);
            if (nearRcv == null) {
                break missingId;
            }

            id = R.id.sbtn;
            // The cast throws ClassCastException if the layout places a view of another type under
            // sbtn.
            BluetoothSwitchButton sbtn = (BluetoothSwitchButton) rootView.findViewById(id);
            if (sbtn == null) {
                break missingId;
            }

            id = R.id.tv_bt_name;
            TextView tvBtName = (TextView) rootView.findViewById(id);
            if (tvBtName == null) {
                break missingId;
            }

            id = R.id.tv_bt_name_key;
            TextView tvBtNameKey = (TextView) rootView.findViewById(id);
            if (tvBtNameKey == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout and returned unchanged by getRoot.
            return new ActivityBluetoothBinding((ConstraintLayout) rootView, bondRcv, btListViews,
                    ivRefresh, lineHeadEnd, nearRcv, sbtn, tvBtName, tvBtNameKey);
        }
        // For example, if bond_rcv through near_rcv exist but sbtn does not, id is R.id.sbtn here
        // and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
