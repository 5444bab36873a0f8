/*
 * ButterKnife binding that fills the activity's titleBar from the view tree and clears it on
 * unbind; the one-argument constructor searches the window's decor view. Subclass bindings call
 * the two-argument constructor first and this unbind last.
 */
package com.dratanex.nas.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public class BaseButterKnifeActivity_ViewBinding implements Unbinder {
    private BaseButterKnifeActivity target;

    public BaseButterKnifeActivity_ViewBinding(BaseButterKnifeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseButterKnifeActivity_ViewBinding(BaseButterKnifeActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        BaseButterKnifeActivity target = this.target;
        // Nulling target makes a second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
    }
}
