/*
 * Binds the activity_network_download layout, which has the same path selector, refresh area and
 * scrollbar bindings as the network disk layout but no more button. inflate builds the tree, and
 * bind checks four ids in order and wraps three of the found views in nested bindings. bind then
 * returns the binding or throws with the first missing id's name.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivityNetworkDownloadBinding implements ViewBinding {
    /**
     * Root returned by getRoot, cast from the view given to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final BasePathSelectBinding viewPathSelect;

    @NonNull
    public final BaseRefreshBinding viewRefresh;

    @NonNull
    public final BaseScrollBarBinding viewScrollbar;

    /**
     * Private; bind is the only caller, after all four lookups succeed.
     */
    private ActivityNetworkDownloadBinding(@NonNull ConstraintLayout rootView,
            @NonNull TitleBar titleBar, @NonNull BasePathSelectBinding viewPathSelect,
            @NonNull BaseRefreshBinding viewRefresh, @NonNull BaseScrollBarBinding viewScrollbar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.viewPathSelect = viewPathSelect;
        this.viewRefresh = viewRefresh;
        this.viewScrollbar = viewScrollbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNetworkDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, returning a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNetworkDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false means the layout root is returned. Attaching, if requested, is done by
        // addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_network_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNetworkDownloadBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A null lookup breaks to the throw below with id still set. If viewScrollbar alone is
        // missing, id is R.id.viewScrollbar and the three earlier views were already found.
        missingId: {
            id = R.id.titleBar;
            TitleBar titleBar = rootView.findViewById(R.id.titleBar);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.viewPathSelect;
            View viewPathSelect = rootView.findViewById(R.id.viewPathSelect);
            if (viewPathSelect == null) {
                break missingId;
            }
            BasePathSelectBinding binding_viewPathSelect = BasePathSelectBinding.bind(viewPathSelect);

            id = R.id.viewRefresh;
            View viewRefresh = rootView.findViewById(R.id.viewRefresh);
            if (viewRefresh == null) {
                break missingId;
            }
            // Nested bindings are made one by one, so any built before a later missing view is
            // discarded when the exception is thrown.
            BaseRefreshBinding binding_viewRefresh = BaseRefreshBinding.bind(viewRefresh);

            id = R.id.viewScrollbar;
            View viewScrollbar = rootView.findViewById(R.id.viewScrollbar);
            if (viewScrollbar == null) {
                break missingId;
            }
            BaseScrollBarBinding binding_viewScrollbar = BaseScrollBarBinding.bind(viewScrollbar);

            return new ActivityNetworkDownloadBinding((ConstraintLayout) rootView, titleBar,
                    binding_viewPathSelect, binding_viewRefresh, binding_viewScrollbar);
        }
        // Only reached on failure; the exception carries the id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
