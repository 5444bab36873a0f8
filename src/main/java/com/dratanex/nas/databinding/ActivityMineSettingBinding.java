/*
 * Binds the activity_mine_setting layout: nine setting rows, each bound with
 * BaseNewItemLayoutBinding, plus a title bar and a logout text. For each row, bind finds the row's
 * root view by id and hands it to BaseNewItemLayoutBinding.bind, so each row field is a nested
 * binding rather than a plain view. The lookups run in a fixed order and stop at the first missing
 * id, which is turned into a resource name for the exception. inflate is the usual entry point;
 * bind alone suits a tree that is already inflated.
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

public final class ActivityMineSettingBinding implements ViewBinding {
    /**
     * Root returned by getRoot; the nine row bindings each wrap a view found inside it by id.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Row fields hold nested bindings, not views; a row's children are reached through the nested
     * binding's own fields.
     */
    @NonNull
    public final BaseNewItemLayoutBinding clAccount;

    @NonNull
    public final BaseNewItemLayoutBinding clBackgroundWork;

    @NonNull
    public final BaseNewItemLayoutBinding clCache;

    @NonNull
    public final BaseNewItemLayoutBinding clFlow;

    @NonNull
    public final BaseNewItemLayoutBinding clLoginDevice;

    @NonNull
    public final BaseNewItemLayoutBinding clPlayer;

    @NonNull
    public final BaseNewItemLayoutBinding clPolicy;

    @NonNull
    public final BaseNewItemLayoutBinding clService;

    @NonNull
    public final BaseNewItemLayoutBinding clVersion;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvLogout;

    /**
     * Private; bind calls it only after every row and both plain views were found.
     */
    private ActivityMineSettingBinding(@NonNull LinearLayout rootView,
            @NonNull BaseNewItemLayoutBinding clAccount,
            @NonNull BaseNewItemLayoutBinding clBackgroundWork,
            @NonNull BaseNewItemLayoutBinding clCache,
            @NonNull BaseNewItemLayoutBinding clFlow,
            @NonNull BaseNewItemLayoutBinding clLoginDevice,
            @NonNull BaseNewItemLayoutBinding clPlayer,
            @NonNull BaseNewItemLayoutBinding clPolicy,
            @NonNull BaseNewItemLayoutBinding clService,
            @NonNull BaseNewItemLayoutBinding clVersion, @NonNull TitleBar titleBar,
            @NonNull TextView tvLogout) {
        this.rootView = rootView;
        this.clAccount = clAccount;
        this.clBackgroundWork = clBackgroundWork;
        this.clCache = clCache;
        this.clFlow = clFlow;
        this.clLoginDevice = clLoginDevice;
        this.clPlayer = clPlayer;
        this.clPolicy = clPolicy;
        this.clService = clService;
        this.clVersion = clVersion;
        this.titleBar = titleBar;
        this.tvLogout = tvLogout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false so inflate returns the layout root. Attaching, when asked, is
        // done by addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_mine_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineSettingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // The block exits early through break missingId on the first null lookup. The code after
        // the block runs only then, using whatever id was last assigned.
        missingId: {
            id = R.id.cl_account;
            // Looked up as a plain View: only the row's root is checked here, and its contents are
            // resolved by the nested bind on the next step.
            View clAccount = rootView.findViewById(R.id.cl_account);
            if (clAccount == null) {
                break missingId;
            }
            // Nested bindings are built as the lookups go, so if a later row is missing, the ones
            // already made are dropped when the exception is thrown.
            BaseNewItemLayoutBinding binding_clAccount = BaseNewItemLayoutBinding.bind(clAccount);

            id = R.id.cl_background_work;
            View clBackgroundWork = rootView.findViewById(R.id.cl_background_work);
            if (clBackgroundWork == null) {
                break missingId;
            }
            BaseNewItemLayoutBinding binding_clBackgroundWork = BaseNewItemLayoutBinding.bind(clBackgroundWork);

            id = R.id.cl_cache;
            View clCache = rootView.findViewById(R.id.cl_cache);
            if (clCache == null) {
                break missingId;
            }
            BaseNewItemLayoutBinding binding_clCache = BaseNewItemLayoutBinding.bind(clCache);

            id = R.id.cl_flow;
            View clFlow = rootView.findViewById(R.id.cl_flow);
            if (clFlow == null) {
                break missingId;
            }
            BaseNewItemLayoutBinding binding_clFlow = BaseNewItemLayoutBinding.bind(clFlow);

            id = R.id.cl_login_device;
            View clLoginDevice = rootView.findViewById(R.id.cl_login_device);
            if (clLoginDevice == null) {
                break missingId;
            }
            BaseNewItemLayoutBinding binding_clLoginDevice = BaseNewItemLayoutBinding.bind(clLoginDevice);

            id = R.id.cl_player;
            View clPlayer = rootView.findViewById(R.id.cl_player);
            if (clPlayer == null) {
                break missingId;
            }
            BaseNewItemLayoutBinding binding_clPlayer = BaseNewItemLayoutBinding.bind(clPlayer);

            id = R.id.cl_policy;
            View clPolicy = rootView.findViewById(R.id.cl_policy);
            if (clPolicy == null) {
                break missingId;
            }
            BaseNewItemLayoutBinding binding_clPolicy = BaseNewItemLayoutBinding.bind(clPolicy);

            id = R.id.cl_service;
            View clService = rootView.findViewById(R.id.cl_service);
            if (clService == null) {
                break missingId;
            }
            BaseNewItemLayoutBinding binding_clService = BaseNewItemLayoutBinding.bind(clService);

            id = R.id.cl_version;
            View clVersion = rootView.findViewById(R.id.cl_version);
            if (clVersion == null) {
                break missingId;
            }
            BaseNewItemLayoutBinding binding_clVersion = BaseNewItemLayoutBinding.bind(clVersion);

            // After the rows come the two direct views, titleBar and tv_logout. If tv_logout is
            // missing, all nine rows have been bound and id is R.id.tv_logout.
            id = R.id.titleBar;
            TitleBar titleBar = rootView.findViewById(R.id.titleBar);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_logout;
            TextView tvLogout = rootView.findViewById(R.id.tv_logout);
            if (tvLogout == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a different root type throws ClassCastException
            // here instead of the missing-view error.
            return new ActivityMineSettingBinding((LinearLayout) rootView, binding_clAccount,
                    binding_clBackgroundWork, binding_clCache, binding_clFlow,
                    binding_clLoginDevice, binding_clPlayer, binding_clPolicy, binding_clService,
                    binding_clVersion, titleBar, tvLogout);
        }
        // Reached only via break; the resource name, for example one ending in id/cl_flow, is put
        // in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
