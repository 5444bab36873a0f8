/*
 * Defines the abstract data-binding base for a remote-task list row, bound to a
 * ServerRemoteTaskBean. Besides the progress bar and the type icon, it holds a remote-type icon,
 * an action icon and four text views. inflate and bind pass
 * item_layout_transport_holder_remote_binding to the data binding runtime, which builds the
 * concrete subclass that implements setTask. The overloads without a component argument forward to
 * the deprecated ones using DataBindingUtil's default component.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratanex.business_app.appmodel.server.ServerRemoteTaskBean;
import com.dratanex.nas.R;

public abstract class ItemLayoutTransportHolderRemoteBindingBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Task held by the row; the subclass's setTask assigns it and getTask returns it, and it is
     * null until set.
     */
    @androidx.databinding.Bindable
    protected ServerRemoteTaskBean mTask;
    /**
     * Typed as a plain ProgressBar here, unlike the CircularProgressView in the remote
     * view-binding holder.
     */
    public final ProgressBar cpvProgress;
    public final ImageView ivRemoteTaskType;
    public final ImageView ivTaskAction;
    public final ImageView ivType;
    public final TextView tvFileName;
    public final TextView tvFinishTime;
    public final TextView tvProgress;
    public final TextView tvStatus;

    /**
     * Takes views the subclass has already located; _localFieldCount tells ViewDataBinding how
     * many observable fields it tracks.
     */
    protected ItemLayoutTransportHolderRemoteBindingBinding(Object _bindingComponent,
                                                            View _root, int _localFieldCount, ProgressBar cpvProgress, ImageView ivRemoteTaskType,
                                                            ImageView ivTaskAction, ImageView ivType, TextView tvFileName, TextView tvFinishTime,
                                                            TextView tvProgress, TextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cpvProgress = cpvProgress;
        this.ivRemoteTaskType = ivRemoteTaskType;
        this.ivTaskAction = ivTaskAction;
        this.ivType = ivType;
        this.tvFileName = tvFileName;
        this.tvFinishTime = tvFinishTime;
        this.tvProgress = tvProgress;
        this.tvStatus = tvStatus;
    }

    /**
     * The concrete subclass decides how the task is stored and whether the views are refreshed.
     */
    public abstract void setTask(@Nullable ServerRemoteTaskBean task);

    @Nullable
    public ServerRemoteTaskBean getTask() {
        return mTask;
    }




    @NonNull
    public static ItemLayoutTransportHolderRemoteBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLayoutTransportHolderRemoteBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                                        @Nullable Object bindingComponent) {
        // The runtime inflates the layout and returns the binding registered for it; the cast
        // relies on that binding extending this type.
        return (ItemLayoutTransportHolderRemoteBindingBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_layout_transport_holder_remote_binding, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLayoutTransportHolderRemoteBindingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLayoutTransportHolderRemoteBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Always inflated without a parent and unattached.
        return (ItemLayoutTransportHolderRemoteBindingBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_layout_transport_holder_remote_binding,
                null, false, bindingComponent);
    }

    public static ItemLayoutTransportHolderRemoteBindingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLayoutTransportHolderRemoteBindingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view inflated from this layout, identified by the layout id, rather
        // than creating a new one.
        return (ItemLayoutTransportHolderRemoteBindingBinding) bind(bindingComponent, view, R.layout.item_layout_transport_holder_remote_binding);
    }
}
