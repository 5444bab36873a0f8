/*
 * Binds the about-screen layout: it inflates a view tree or takes one that is already inflated,
 * finds twelve child views by id, and keeps them in public final fields next to the RelativeLayout
 * root. Both inflate methods end in bind, so bind, through the private constructor, is the only
 * way to create an instance. bind checks the views one at a time in a fixed order and stops at the
 * first id it cannot find. It turns that id into its resource name for the exception message. Once
 * built, the object holds no other state and does no further lookups.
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
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

public final class ActivityAboutUsBinding implements ViewBinding {
    /**
     * The top of the inflated tree, kept private and reached only through getRoot, while the child
     * views below are public.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iconLauncher;

    @NonNull
    public final ImageView ivCheckUpdateArrow;

    @NonNull
    public final RelativeLayout rlAboutDratanex;

    @NonNull
    public final RelativeLayout rlAgreement;

    @NonNull
    public final RelativeLayout rlCheckUpdate;

    @NonNull
    public final RelativeLayout rlPrivacy;

    @NonNull
    public final RelativeLayout rlVersion;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvAppVersion;

    @NonNull
    public final TextView tvCheckUpdate;

    @NonNull
    public final TextView tvCopyright;

    @NonNull
    public final TextView tvVersion;

    /**
     * Private so that only bind can create the object, after it has found every argument non-null;
     * the constructor only stores references and makes no checks of its own.
     */
    private ActivityAboutUsBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView iconLauncher, @NonNull ImageView ivCheckUpdateArrow,
            @NonNull RelativeLayout rlAboutDratanex, @NonNull RelativeLayout rlAgreement,
            @NonNull RelativeLayout rlCheckUpdate, @NonNull RelativeLayout rlPrivacy,
            @NonNull RelativeLayout rlVersion, @NonNull TextView tvAppName,
            @NonNull TextView tvAppVersion, @NonNull TextView tvCheckUpdate,
            @NonNull TextView tvCopyright, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.iconLauncher = iconLauncher;
        this.ivCheckUpdateArrow = ivCheckUpdateArrow;
        this.rlAboutDratanex = rlAboutDratanex;
        this.rlAgreement = rlAgreement;
        this.rlCheckUpdate = rlCheckUpdate;
        this.rlPrivacy = rlPrivacy;
        this.rlVersion = rlVersion;
        this.tvAppName = tvAppName;
        this.tvAppVersion = tvAppVersion;
        this.tvCheckUpdate = tvCheckUpdate;
        this.tvCopyright = tvCopyright;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when attaching. Inflating with true would
        // return the parent rather than the layout root, and bind would then search and cast the
        // wrong view. The parent is used here only to build the root's layout params.
        View root = inflater.inflate(R.layout.activity_about_us, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Each lookup first stores its id in id, then breaks out on null, so reaching the end of
        // the block means all twelve views exist. For example, if only tv_copyright is absent, the
        // ten lookups before it succeed and id is left holding R.id.tv_copyright.
        missingId: {
            id = R.id.icon_launcher;
            ImageView iconLauncher = rootView.findViewById(id);
            if (iconLauncher == null) {
                break missingId;
            }

            id = R.id.iv_check_update_arrow;
            ImageView ivCheckUpdateArrow = rootView.findViewById(id);
            if (ivCheckUpdateArrow == null) {
                break missingId;
            }

            id = R.id.rl_about_dratanex;
            RelativeLayout rlAboutDratanex = rootView.findViewById(id);
            if (rlAboutDratanex == null) {
                break missingId;
            }

            id = R.id.rl_agreement;
            RelativeLayout rlAgreement = rootView.findViewById(id);
            if (rlAgreement == null) {
                break missingId;
            }

            id = R.id.rl_check_update;
            RelativeLayout rlCheckUpdate = rootView.findViewById(id);
            if (rlCheckUpdate == null) {
                break missingId;
            }

            id = R.id.rl_privacy;
            RelativeLayout rlPrivacy = rootView.findViewById(id);
            if (rlPrivacy == null) {
                break missingId;
            }

            id = R.id.rl_version;
            RelativeLayout rlVersion = rootView.findViewById(id);
            if (rlVersion == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = rootView.findViewById(id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tv_app_version;
            TextView tvAppVersion = rootView.findViewById(id);
            if (tvAppVersion == null) {
                break missingId;
            }

            id = R.id.tv_check_update;
            TextView tvCheckUpdate = rootView.findViewById(id);
            if (tvCheckUpdate == null) {
                break missingId;
            }

            id = R.id.tv_copyright;
            TextView tvCopyright = rootView.findViewById(id);
            if (tvCopyright == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = rootView.findViewById(id);
            if (tvVersion == null) {
                break missingId;
            }

            // The cast requires the given root itself to be a RelativeLayout; any other type
            // throws ClassCastException here, after all child lookups have already succeeded.
            return new ActivityAboutUsBinding((RelativeLayout) rootView, iconLauncher,
                    ivCheckUpdateArrow, rlAboutDratanex, rlAgreement, rlCheckUpdate, rlPrivacy,
                    rlVersion, tvAppName, tvAppVersion, tvCheckUpdate, tvCopyright, tvVersion);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full name,
        // of the form package:id/entry, so the message names the missing view instead of giving a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
