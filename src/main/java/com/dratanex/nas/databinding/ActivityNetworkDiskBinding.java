/*
 * Gives typed access to the activity_network_disk layout: a more button, a title bar, and three
 * sub-layouts (path selector, refresh area, scrollbar), each wrapped in its own nested binding.
 * inflate produces the tree, and bind checks five ids in order, building nested bindings as it
 * goes. bind then constructs the binding or throws naming the first id not found.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivityNetworkDiskBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the incoming view to ConstraintLayout to fill it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton ibMore;

    @NonNull
    public final TitleBar titleBar;

    /**
     * A nested binding rather than a view; the path selector's own children are read through its
     * fields.
     */
    @NonNull
    public final BasePathSelectBinding viewPathSelect;

    @NonNull
    public final BaseRefreshBinding viewRefresh;

    @NonNull
    public final BaseScrollBarBinding viewScrollbar;

    /**
     * Only bind calls this, after all five lookups returned non-null.
     */
    private ActivityNetworkDiskBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton ibMore, @NonNull TitleBar titleBar,
            @NonNull BasePathSelectBinding viewPathSelect,
            @NonNull BaseRefreshBinding viewRefresh, @NonNull BaseScrollBarBinding viewScrollbar) {
        this.rootView = rootView;
        this.ibMore = ibMore;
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
    public static ActivityNetworkDiskBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNetworkDiskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned View equal to the layout root. When
        // attachToParent is true, addView below does the attaching and parent must not be null.
        View root = inflater.inflate(R.layout.activity_network_disk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNetworkDiskBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // On the first null, break jumps past the return to the throw, and id names that lookup.
        // For example, it is R.id.viewPathSelect when ib_more and titleBar exist but the path
        // selector does not.
        missingId: {
            id = R.id.ib_more;
            ImageButton ibMore = rootView.findViewById(R.id.ib_more);
            if (ibMore == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = rootView.findViewById(R.id.titleBar);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.viewPathSelect;
            // Found as a plain View and wrapped by BasePathSelectBinding.bind; only the outer
            // view's presence is checked here.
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
            BaseRefreshBinding binding_viewRefresh = BaseRefreshBinding.bind(viewRefresh);

            id = R.id.viewScrollbar;
            View viewScrollbar = rootView.findViewById(R.id.viewScrollbar);
            if (viewScrollbar == null) {
                break missingId;
            }
            BaseScrollBarBinding binding_viewScrollbar = BaseScrollBarBinding.bind(viewScrollbar);

            return new ActivityNetworkDiskBinding((ConstraintLayout) rootView, ibMore, titleBar,
                    binding_viewPathSelect, binding_viewRefresh, binding_viewScrollbar);
        }
        // Reached only through a break; the resource name, not the raw int, goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
