/*
 * Binds the activity's recycler view and three title-bar text views to its annotated fields by
 * view id. The one-argument constructor searches the window's decor view; unbind clears the fields
 * and throws if it is called a second time.
 */
package com.dratanex.nas.ui.activity.diskselect;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanex.nas.R;

public class DiskSelectActivity_ViewBinding implements Unbinder {
    private DiskSelectActivity target;

    public DiskSelectActivity_ViewBinding(DiskSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DiskSelectActivity_ViewBinding(DiskSelectActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has a different type,
        // and the quoted name is the field it was meant to fill.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvTopBack = Utils.findRequiredViewAsType(source, R.id.tv_top_back, "field 'tvTopBack'", TextView.class);
        target.tvTopLeft = Utils.findRequiredViewAsType(source, R.id.tv_top_left, "field 'tvTopLeft'", TextView.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        DiskSelectActivity target = this.target;
        // The target reference is the only record of whether binding is still active, so it is
        // cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvTopBack = null;
        target.tvTopLeft = null;
        target.tvTopTitle = null;
    }
}
