/*
 * ButterKnife-style binding that looks up rvContent and layoutButton by id in the source view and
 * stores them on the activity. unbind clears those fields and may run only once.
 */
package com.dratanex.nas.ui.activity.backup_detail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.BaseButterKnifeActivity_ViewBinding;

public class BackupDetailActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
    private BackupDetailActivity target;

    public BackupDetailActivity_ViewBinding(BackupDetailActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public BackupDetailActivity_ViewBinding(BackupDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // The quoted field name is used in the error raised when the view is missing or has the
        // wrong type.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvContent'", RecyclerView.class);
        target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        BackupDetailActivity target = this.target;
        if (target == null) {
            // A second unbind fails here because target was set to null by the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvContent = null;

        target.layoutButton = null;

        super.unbind();
    }
}
