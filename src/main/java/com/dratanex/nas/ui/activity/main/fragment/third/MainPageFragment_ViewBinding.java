/*
 * Connects MainPageFragment to the views of its layout. The constructor looks up each required
 * view by id in source and stores it in a field of the fragment. Seven views also get a debounced
 * click listener that forwards to the fragment's single onClick(View); five of these are stored in
 * fragment fields, while searchLayout and scanLayout only get the listener. The binding keeps its
 * own reference to each of the seven clickable views so unbind can detach their listeners. Create
 * one binding per inflated view and call unbind once, when those views are thrown away; after that
 * the fragment's view fields are null.
 */
package com.dratanex.nas.ui.activity.main.fragment.third;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.DeviceConnectStatusView;
import com.dratanex.nas.widget.StickLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public class MainPageFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind call is detected.
     */
    private MainPageFragment target;

    /**
     * This field and the six View fields below keep each clickable view so unbind can clear its
     * listener, including the two views that have no fragment field.
     */
    private View eyeView;

    private View taskLayoutView;

    private View uploadButtonView;

    private View rlLoginDeviceLogoView;

    private View deviceLayoutView;

    private View searchLayoutView;

    private View scanLayoutView;

    /**
     * Writes straight into the fragment's fields, so those fields must be reachable from this
     * class and must have the declared types. Any id missing from source makes the lookup throw,
     * so every listed id must exist in the layout passed in.
     */
    public MainPageFragment_ViewBinding(final MainPageFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found untyped first, so the same object can be
        // cast for the field, saved for unbind and given a listener.
        View view;
        // findRequiredViewAsType throws, quoting the field description, if the id is absent or the
        // view is not of the given class. For example, a TextView at R.id.recyclerView would fail
        // here rather than later in the fragment.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.hisRecyclerView = Utils.findRequiredViewAsType(source, R.id.historyRecyclerView, "field 'hisRecyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.defaultLayout = Utils.findRequiredViewAsType(source, R.id.default_layout, "field 'defaultLayout'", LinearLayout.class);
        target.noHistory = Utils.findRequiredViewAsType(source, R.id.noHistory, "field 'noHistory'", ImageView.class);
        target.hasGone = Utils.findRequiredViewAsType(source, R.id.hasGone, "field 'hasGone'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", ConstraintLayout.class);
        target.spaceSize = Utils.findRequiredViewAsType(source, R.id.space_size, "field 'spaceSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.eye, "field 'eye' and method 'onClick'");
        target.eye = Utils.castView(view, R.id.eye, "field 'eye'", ImageButton.class);
        eyeView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled. All seven listeners call the same target.onClick, so the fragment must tell the
        // views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.historyText = Utils.findRequiredViewAsType(source, R.id.history_text, "field 'historyText'", TextView.class);
        // The id transportLayout is bound to the field taskLayout, and the cast requires that view
        // to be an ImageView.
        view = Utils.findRequiredView(source, R.id.transportLayout, "field 'taskLayout' and method 'onClick'");
        target.taskLayout = Utils.castView(view, R.id.transportLayout, "field 'taskLayout'", ImageView.class);
        taskLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
        target.userRecyclerView = Utils.findRequiredViewAsType(source, R.id.userRecyclerView, "field 'userRecyclerView'", RecyclerView.class);
        target.networkIcon = Utils.findRequiredViewAsType(source, R.id.networkIcon, "field 'networkIcon'", ImageView.class);
        target.networkText = Utils.findRequiredViewAsType(source, R.id.networkText, "field 'networkText'", TextView.class);
        target.connectIcon = Utils.findRequiredViewAsType(source, R.id.connectIcon, "field 'connectIcon'", ImageView.class);
        target.connectText = Utils.findRequiredViewAsType(source, R.id.connectText, "field 'connectText'", TextView.class);
        target.stickLayout = Utils.findRequiredViewAsType(source, R.id.stickLayout, "field 'stickLayout'", StickLayout.class);
        target.deviceBg = Utils.findRequiredViewAsType(source, R.id.deviceBg, "field 'deviceBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.uploadButton, "field 'uploadButton' and method 'onClick'");
        target.uploadButton = Utils.castView(view, R.id.uploadButton, "field 'uploadButton'", ImageView.class);
        uploadButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.clBase = Utils.findRequiredViewAsType(source, R.id.cl_base, "field 'clBase'", RelativeLayout.class);
        target.llNetwork = Utils.findRequiredViewAsType(source, R.id.llNetwork, "field 'llNetwork'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_login_device_logo, "field 'rlLoginDeviceLogo' and method 'onClick'");
        target.rlLoginDeviceLogo = Utils.castView(view, R.id.rl_login_device_logo, "field 'rlLoginDeviceLogo'", RelativeLayout.class);
        rlLoginDeviceLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.deviceConnectStatusView = Utils.findRequiredViewAsType(source, R.id.device_status_view, "field 'deviceConnectStatusView'", DeviceConnectStatusView.class);
        view = Utils.findRequiredView(source, R.id.deviceLayout, "field 'deviceLayout' and method 'onClick'");
        target.deviceLayout = Utils.castView(view, R.id.deviceLayout, "field 'deviceLayout'", ConstraintLayout.class);
        deviceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", RectangleIndicator.class);
        // searchLayout and scanLayout are bound only for clicks. No fragment field receives them,
        // so searchLayoutView and scanLayoutView are the only references to them kept here.
        view = Utils.findRequiredView(source, R.id.searchLayout, "method 'onClick'");
        searchLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.scanLayout, "method 'onClick'");
        scanLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the view fields can still be
        // nulled. A second call finds null and throws IllegalStateException.
        MainPageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field drops the fragment's hold on the old view tree, so that tree
        // can be released while the fragment instance lives on. Fragment code that touches these
        // fields afterwards gets null.
        target.recyclerView = null;
        target.hisRecyclerView = null;
        target.smartRefreshLayout = null;
        target.defaultLayout = null;
        target.noHistory = null;
        target.hasGone = null;
        target.progressBar = null;
        target.titleBar = null;
        target.spaceSize = null;
        target.eye = null;
        target.historyText = null;
        target.taskLayout = null;
        target.deviceName = null;
        target.userRecyclerView = null;
        target.networkIcon = null;
        target.networkText = null;
        target.connectIcon = null;
        target.connectText = null;
        target.stickLayout = null;
        target.deviceBg = null;
        target.uploadButton = null;
        target.clBase = null;
        target.llNetwork = null;
        target.rlLoginDeviceLogo = null;
        target.deviceConnectStatusView = null;
        target.deviceLayout = null;
        target.banner = null;
        target.indicator = null;

        // Each anonymous listener captured target, so removing it breaks the view's path back to
        // the fragment. A view that still had its listener would keep the fragment reachable.
        eyeView.setOnClickListener(null);
        eyeView = null;
        taskLayoutView.setOnClickListener(null);
        taskLayoutView = null;
        uploadButtonView.setOnClickListener(null);
        uploadButtonView = null;
        rlLoginDeviceLogoView.setOnClickListener(null);
        rlLoginDeviceLogoView = null;
        deviceLayoutView.setOnClickListener(null);
        deviceLayoutView = null;
        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;
        scanLayoutView.setOnClickListener(null);
        scanLayoutView = null;
    }
}
