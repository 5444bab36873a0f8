/*
 * Connects an ImageGridSelectActivity to the views of its inflated layout through Butterknife's
 * Unbinder contract. The constructor looks up each required view by id and casts it into the
 * activity's fields. It also gives eight clickable views a debouncing listener that forwards every
 * click to the activity's single onClick handler, which must tell them apart by view id.
 * References to those clickable views are kept in fields so that unbind can detach their
 * listeners. unbind must run once; afterwards the activity's view fields are null and any further
 * call throws.
 */
package com.dratanex.nas.ui.activity.album_select;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.DragSelectRecyclerView;

public class ImageGridSelectActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled here; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private ImageGridSelectActivity target;

    /**
     * Each of these fields holds one clicked view only so unbind can remove its listener; bound
     * views without a click handler are not kept here.
     */
    private View view7f0905d4;

    private View view7f090098;

    private View view7f09009a;

    private View view7f09009d;

    private View view7f090450;

    private View view7f09044c;

    private View view7f0905a3;

    private View view7f09008e;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set, otherwise the required lookups fail.
     */
    public ImageGridSelectActivity_ViewBinding(ImageGridSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup passes a description that Butterknife puts in its error if the id is missing
     * from source, so a layout change that drops any of these ids fails here at bind time.
     */
    public ImageGridSelectActivity_ViewBinding(final ImageGridSelectActivity target, View source) {
        this.target = target;

        View view;
        // tv_des is both stored as desc and made clickable; the one looked-up View serves the
        // field, the saved reference and the listener.
        view = Utils.findRequiredView(source, R.id.tv_des, "field 'desc' and method 'onClick'");
        target.desc = Utils.castView(view, R.id.tv_des, "field 'desc'", TextView.class);
        view7f0905d4 = view;
        // The debouncing listener drops a click that arrives while a previous one is still
        // pending, so rapid taps do not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.selectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'selectLayout'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", DragSelectRecyclerView.class);
        // mFooterBar is kept as a plain View with no cast, so the layout may use any view type for
        // footer_bar.
        target.mFooterBar = Utils.findRequiredView(source, R.id.footer_bar, "field 'mFooterBar'");
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
        target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
        view7f090098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_preview, "field 'mBtnPre' and method 'onClick'");
        target.mBtnPre = Utils.castView(view, R.id.btn_preview, "field 'mBtnPre'", TextView.class);
        view7f09009a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_select_all, "field 'mBtnSelectAll' and method 'onClick'");
        target.mBtnSelectAll = Utils.castView(view, R.id.btn_select_all, "field 'mBtnSelectAll'", Button.class);
        view7f09009d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_area, "field 'selectArea' and method 'onClick'");
        target.selectArea = Utils.castView(view, R.id.select_area, "field 'selectArea'", RelativeLayout.class);
        view7f090450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // select_dir is only displayed, not clicked, so it gets no listener and no saved
        // reference.
        target.selectPath = Utils.findRequiredViewAsType(source, R.id.select_dir, "field 'selectPath'", TextView.class);
        view = Utils.findRequiredView(source, R.id.selectIt, "field 'selectIt' and method 'onClick'");
        target.selectIt = Utils.castView(view, R.id.selectIt, "field 'selectIt'", Button.class);
        view7f09044c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.clUpload = Utils.findRequiredViewAsType(source, R.id.clUpload, "field 'clUpload'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tvUpload, "field 'tvUpload' and method 'onClick'");
        target.tvUpload = Utils.castView(view, R.id.tvUpload, "field 'tvUpload'", TextView.class);
        view7f0905a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.clScrollBar = Utils.findRequiredViewAsType(source, R.id.clScrollBar, "field 'clScrollBar'", ConstraintLayout.class);
        // btn_back has a click handler but no activity field, so only the listener reference is
        // stored.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view7f09008e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local lets the method null the field first and still clear the
        // activity's views.
        ImageGridSelectActivity target = this.target;
        // This guard makes unbind single-use: the first call nulls this.target, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be released with the layout; code that
        // reads them after unbind gets null.
        target.desc = null;
        target.titleBar = null;
        target.selectLayout = null;
        target.mRecyclerView = null;
        target.mFooterBar = null;
        target.mBtnOk = null;
        target.mBtnPre = null;
        target.mBtnSelectAll = null;
        target.selectArea = null;
        target.selectPath = null;
        target.selectIt = null;
        target.clUpload = null;
        target.tvUpload = null;
        target.clScrollBar = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners that capture the activity.
        view7f0905d4.setOnClickListener(null);
        view7f0905d4 = null;
        view7f090098.setOnClickListener(null);
        view7f090098 = null;
        view7f09009a.setOnClickListener(null);
        view7f09009a = null;
        view7f09009d.setOnClickListener(null);
        view7f09009d = null;
        view7f090450.setOnClickListener(null);
        view7f090450 = null;
        view7f09044c.setOnClickListener(null);
        view7f09044c = null;
        view7f0905a3.setOnClickListener(null);
        view7f0905a3 = null;
        view7f09008e.setOnClickListener(null);
        view7f09008e = null;
    }
}
