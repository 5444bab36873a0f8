/*
 * Holds direct references to the fifteen views of an item layout whose root is a ConstraintLayout.
 * Either inflate overload creates the layout and passes its root to bind. bind resolves each view
 * once by id, so callers use the public fields instead of repeated lookups. Instances come only
 * from bind, so a binding exists only when every view was found.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

/**
 * All fields are final and set once in the private constructor, so a binding stays tied to the
 * view tree it was built from.
 */
public final class StorageinfoItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bad;

    @NonNull
    public final TextView currentTemp;

    @NonNull
    public final ImageView diskIcon;

    @NonNull
    public final TextView diskName;

    @NonNull
    public final TextView diskSize;

    @NonNull
    public final TextView diskStatus;

    @NonNull
    public final Button formatButton;

    @NonNull
    public final TextView modelName;

    @NonNull
    public final TextView smartStatus;

    @NonNull
    public final TextView tvAnswer1;

    @NonNull
    public final TextView tvAnswer2;

    @NonNull
    public final TextView tvAnswer3;

    @NonNull
    public final TextView tvAnswer4;

    @NonNull
    public final TextView tvDiskType;

    @NonNull
    public final TextView useTime;

    private StorageinfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bad,
            @NonNull TextView currentTemp, @NonNull ImageView diskIcon, @NonNull TextView diskName,
            @NonNull TextView diskSize, @NonNull TextView diskStatus, @NonNull Button formatButton,
            @NonNull TextView modelName, @NonNull TextView smartStatus, @NonNull TextView tvAnswer1,
            @NonNull TextView tvAnswer2, @NonNull TextView tvAnswer3, @NonNull TextView tvAnswer4,
            @NonNull TextView tvDiskType, @NonNull TextView useTime) {
        this.rootView = rootView;
        this.bad = bad;
        this.currentTemp = currentTemp;
        this.diskIcon = diskIcon;
        this.diskName = diskName;
        this.diskSize = diskSize;
        this.diskStatus = diskStatus;
        this.formatButton = formatButton;
        this.modelName = modelName;
        this.smartStatus = smartStatus;
        this.tvAnswer1 = tvAnswer1;
        this.tvAnswer2 = tvAnswer2;
        this.tvAnswer3 = tvAnswer3;
        this.tvAnswer4 = tvAnswer4;
        this.tvDiskType = tvDiskType;
        this.useTime = useTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StorageinfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the layout params declared on the root in XML are not
        // applied until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StorageinfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params are built for it, but attachToRoot is
        // always false, so inflate returns the layout root that bind expects rather than the
        // parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.storageinfo_item, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StorageinfoItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break carries the id of the first missing
        // view to the error path, and no later views are checked. For example, if disk_size is
        // absent, id equals R.id.disk_size when the block is left, and the exception message ends
        // with that resource's name.
        missingId: {
            id = R.id.bad;
            TextView bad = (TextView) rootView.findViewById(id);
            if (bad == null) {
                break missingId;
            }

            id = R.id.currentTemp;
            TextView currentTemp = (TextView) rootView.findViewById(id);
            if (currentTemp == null) {
                break missingId;
            }

            id = R.id.disk_icon;
            ImageView diskIcon = (ImageView) rootView.findViewById(id);
            if (diskIcon == null) {
                break missingId;
            }

            id = R.id.disk_name;
            TextView diskName = (TextView) rootView.findViewById(id);
            if (diskName == null) {
                break missingId;
            }

            id = R.id.disk_size;
            TextView diskSize = (TextView) rootView.findViewById(id);
            if (diskSize == null) {
                break missingId;
            }

            id = R.id.disk_status;
            TextView diskStatus = (TextView) rootView.findViewById(id);
            if (diskStatus == null) {
                break missingId;
            }

            id = R.id.formatButton;
            Button formatButton = (Button) rootView.findViewById(id);
            if (formatButton == null) {
                break missingId;
            }

            id = R.id.modelName;
            TextView modelName = (TextView) rootView.findViewById(id);
            if (modelName == null) {
                break missingId;
            }

            id = R.id.smart_status;
            TextView smartStatus = (TextView) rootView.findViewById(id);
            if (smartStatus == null) {
                break missingId;
            }

            id = R.id.tv_answer1;
            TextView tvAnswer1 = (TextView) rootView.findViewById(id);
            if (tvAnswer1 == null) {
                break missingId;
            }

            id = R.id.tv_answer2;
            TextView tvAnswer2 = (TextView) rootView.findViewById(id);
            if (tvAnswer2 == null) {
                break missingId;
            }

            id = R.id.tv_answer3;
            TextView tvAnswer3 = (TextView) rootView.findViewById(id);
            if (tvAnswer3 == null) {
                break missingId;
            }

            id = R.id.tv_answer4;
            TextView tvAnswer4 = (TextView) rootView.findViewById(id);
            if (tvAnswer4 == null) {
                break missingId;
            }

            id = R.id.tv_disk_type;
            TextView tvDiskType = (TextView) rootView.findViewById(id);
            if (tvDiskType == null) {
                break missingId;
            }

            id = R.id.useTime;
            TextView useTime = (TextView) rootView.findViewById(id);
            if (useTime == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of any other type throws
            // ClassCastException, but only after all fifteen lookups have succeeded.
            return new StorageinfoItemBinding((ConstraintLayout) rootView, bad, currentTemp, diskIcon,
                    diskName, diskSize, diskStatus, formatButton, modelName, smartStatus, tvAnswer1,
                    tvAnswer2, tvAnswer3, tvAnswer4, tvDiskType, useTime);
        }
        // getResourceName turns the numeric id into its full resource name so the message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
