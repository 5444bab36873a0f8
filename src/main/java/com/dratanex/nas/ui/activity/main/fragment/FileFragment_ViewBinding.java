/*
 * Looks up FileFragment's title bar, list, refresh layout and two icons in the inflated view. It
 * wires both icons to the fragment's onClick through debounced listeners, so rapid repeated taps
 * are ignored. The two clickable views are kept here so that unbind can detach their listeners as
 * well as null the fragment's fields.
 */
package com.dratanex.nas.ui.activity.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;

public class FileFragment_ViewBinding implements Unbinder {
    private FileFragment target;

    /**
     * Held only so unbind can remove the listener.
     */
    private View forMoreView;
    private View taskLayoutView;

    public FileFragment_ViewBinding(FileFragment target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.tileBar, "field 'titleBar'", ConstraintLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        View view;
        // A single lookup serves both the field and the click handler; castView then checks its
        // type.
        view = Utils.findRequiredView(source, R.id.threepoint, "field 'forMore' and method 'onClick'");
        target.forMore = Utils.castView(view, R.id.threepoint, "field 'forMore'", ImageView.class);
        forMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.taskLayout, "field 'taskLayout' and method 'onClick'");
        target.taskLayout = Utils.castView(view, R.id.taskLayout, "field 'taskLayout'", ImageView.class);
        taskLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FileFragment target = this.target;
        // Calling unbind twice throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.forMore = null;
        target.taskLayout = null;

        // Removing the listeners drops their references to the fragment, so the view tree no
        // longer reaches it through them.
        forMoreView.setOnClickListener(null);
        forMoreView = null;
        taskLayoutView.setOnClickListener(null);
        taskLayoutView = null;
    }
}
