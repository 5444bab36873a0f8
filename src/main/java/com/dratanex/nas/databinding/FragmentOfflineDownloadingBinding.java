/*
 * Declares typed fields and factory methods for the fragment_offline_downloading layout on top of
 * the ViewDataBinding runtime. The class is abstract: inflate and bind go through ViewDataBinding,
 * which creates the concrete subclass for this layout id and casts it to this type. The overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads that take one.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dratanex.nas.R;

public abstract class FragmentOfflineDownloadingBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlHeader;

    @NonNull
    public final TextView tvTotalCount;

    @NonNull
    public final TextView tvWholeScopeAction;

    /**
     * Protected, so only a subclass can call it. _localFieldCount goes to ViewDataBinding, which
     * uses it to size its tracking of observed fields.
     */
    protected FragmentOfflineDownloadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, RelativeLayout rlHeader, TextView tvTotalCount, TextView tvWholeScopeAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rlHeader = rlHeader;
        this.tvTotalCount = tvTotalCount;
        this.tvWholeScopeAction = tvWholeScopeAction;
    }

    @NonNull
    public static FragmentOfflineDownloadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOfflineDownloadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects which binding class the runtime builds. It must be this layout's
        // id, or the result will not be of this type.
        return ViewDataBinding.<FragmentOfflineDownloadingBinding>inflateInternal(inflater, R.layout.fragment_offline_downloading, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOfflineDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOfflineDownloadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root gets no parent-derived layout
        // params.
        return ViewDataBinding.<FragmentOfflineDownloadingBinding>inflateInternal(inflater, R.layout.fragment_offline_downloading, null, false, component);
    }

    public static FragmentOfflineDownloadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOfflineDownloadingBinding bind(@NonNull View view, @Nullable Object component) {
        // This calls ViewDataBinding's three-argument static bind, not an overload of this class.
        // That method returns a general ViewDataBinding, hence the cast.
        return (FragmentOfflineDownloadingBinding)bind(component, view, R.layout.fragment_offline_downloading);
    }
}
