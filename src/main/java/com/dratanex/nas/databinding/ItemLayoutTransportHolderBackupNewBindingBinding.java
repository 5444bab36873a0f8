/*
 * Defines the abstract data-binding base for a backup-progress list row, which holds a progress
 * bar, a type icon, four text views and the RoomBackupProgress task bound to them. Callers get an
 * instance from inflate or bind. Both hand the item_layout_transport_holder_backup_new_binding
 * layout to the data binding runtime, which returns the concrete subclass. That subclass
 * implements setTask and fills the views. The overloads without a component argument forward to
 * the deprecated ones and pass DataBindingUtil's default component.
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

import com.lzy.okserver.roomdb.RoomBackupProgress;
import com.dratanex.nas.R;

public abstract class ItemLayoutTransportHolderBackupNewBindingBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Task shown by the row; only the subclass's setTask writes it and getTask reads it back, so
     * it is null until a task is set.
     */
    @androidx.databinding.Bindable
    protected RoomBackupProgress mTask;
    public final ProgressBar cpvProgress;
    public final ImageView ivType;
    public final TextView tvFileName;
    public final TextView tvFinishTime;
    public final TextView tvProgress;
    public final TextView tvStatus;

    /**
     * Receives views the subclass has already located; _localFieldCount goes to ViewDataBinding as
     * the number of observable fields it tracks.
     */
    protected ItemLayoutTransportHolderBackupNewBindingBinding(Object _bindingComponent,
                                                               View _root, int _localFieldCount, ProgressBar cpvProgress,

                                                               ImageView ivType, TextView tvFileName, TextView tvFinishTime,
                                                               TextView tvProgress, TextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cpvProgress = cpvProgress;

        this.ivType = ivType;
        this.tvFileName = tvFileName;
        this.tvFinishTime = tvFinishTime;
        this.tvProgress = tvProgress;
        this.tvStatus = tvStatus;
    }

    /**
     * The subclass stores the task here and schedules the views to be refreshed from it.
     */
    public abstract void setTask(@Nullable RoomBackupProgress task);

    @Nullable
    public RoomBackupProgress getTask() {
        return mTask;
    }




    @NonNull
    public static ItemLayoutTransportHolderBackupNewBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLayoutTransportHolderBackupNewBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                                           @Nullable Object bindingComponent) {
        // The runtime inflates the layout and returns the binding class registered for it; the
        // cast holds because this layout maps to a subclass of this type.
        return (ItemLayoutTransportHolderBackupNewBindingBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_layout_transport_holder_backup_new_binding, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLayoutTransportHolderBackupNewBindingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLayoutTransportHolderBackupNewBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and unattached, so the row's root gets no layout parameters from
        // a container at inflate time.
        return (ItemLayoutTransportHolderBackupNewBindingBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_layout_transport_holder_backup_new_binding,
                null, false, bindingComponent);
    }

    public static ItemLayoutTransportHolderBackupNewBindingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLayoutTransportHolderBackupNewBindingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one; the
        // layout id lets the runtime pick the matching binding class.
        return (ItemLayoutTransportHolderBackupNewBindingBinding) bind(bindingComponent, view, R.layout.item_layout_transport_holder_backup_new_binding);
    }
}
