/*
 * Binds the four views MainActivity uses (the pager, the bottom navigation bar and the two action
 * layouts) from a view tree onto its fields, and clears them again on unbind. Each lookup is
 * required, so a view that is missing from the layout or has the wrong type fails at bind time
 * rather than later as a null field.
 */
package com.dratanex.nas.ui.activity.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.FileActionLayout;
import com.dratanex.nas.widget.LocalAlbumActionLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must be set before
     * this runs.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_pager, "field 'mViewPager'", ViewPager.class);
        target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bv_home_navigation, "field 'mBottomNavigationView'", BottomNavigationView.class);
        target.fileActionLayout = Utils.findRequiredViewAsType(source, R.id.fileActionLayout, "field 'fileActionLayout'", FileActionLayout.class);
        target.localAlbumActionLayout = Utils.findRequiredViewAsType(source, R.id.localAlbumActionLayout, "field 'localAlbumActionLayout'", LocalAlbumActionLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mBottomNavigationView = null;
        target.fileActionLayout = null;
        target.localAlbumActionLayout = null;
    }
}
