/*
 * Connects the fragment's rvContent field to its view: the constructor finds R.id.rv_content in
 * the given root view and assigns it, and unbind sets the field back to null.
 */
package com.dratanex.nas.ui.fragment.remote_task;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public class TransportRemoteTaskFragment_ViewBinding implements Unbinder {
    private TransportRemoteTaskFragment target;

    public TransportRemoteTaskFragment_ViewBinding(TransportRemoteTaskFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TransportRemoteTaskFragment target = this.target;
        // The target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
    }
}
