/*
 * Binds the device_function layout: a LinearLayout root containing a button row, an ExpandLayout,
 * a TabLayout, a trigger image and a HomeViewPager. inflate produces the tree and passes it to
 * bind, which resolves each child once and stores it in a final field. bind can also wrap an
 * already inflated view, and it throws as soon as one required child is missing, naming that
 * child.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.dratanex.nas.R;
import com.dratanex.nas.widget.ExpandLayout;
import com.dratanex.nas.widget.HomeViewPager;

public final class DeviceFunctionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final ExpandLayout expandLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ImageView trigger;

    @NonNull
    public final HomeViewPager viewPagerFunction;

    private DeviceFunctionBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout buttonLayout, @NonNull ExpandLayout expandLayout,
            @NonNull TabLayout tabLayout, @NonNull ImageView trigger,
            @NonNull HomeViewPager viewPagerFunction) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.expandLayout = expandLayout;
        this.tabLayout = tabLayout;
        this.trigger = trigger;
        this.viewPagerFunction = viewPagerFunction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceFunctionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the LinearLayout root itself; attaching, if
        // requested, happens after inflation.
        View root = inflater.inflate(R.layout.device_function, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, otherwise this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceFunctionBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go in field order and each first records its id, so a break leaves id on the
        // first child that was not found. For example, a layout without tabLayout passes the
        // buttonLayout and expandLayout checks and then reports tabLayout.
        missingId: {
            id = R.id.buttonLayout;
            LinearLayout buttonLayout = (LinearLayout) rootView.findViewById(id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.expandLayout;
            // The casts to ExpandLayout, TabLayout and HomeViewPager require the layout to use
            // those exact view classes, or a ClassCastException is thrown.
            ExpandLayout expandLayout = (ExpandLayout) rootView.findViewById(id);
            if (expandLayout == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.trigger;
            ImageView trigger = (ImageView) rootView.findViewById(id);
            if (trigger == null) {
                break missingId;
            }

            id = R.id.viewPagerFunction;
            HomeViewPager viewPagerFunction = (HomeViewPager) rootView.findViewById(id);
            if (viewPagerFunction == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a different root type throws a ClassCastException.
            return new DeviceFunctionBinding((LinearLayout) rootView, buttonLayout, expandLayout,
                    tabLayout, trigger, viewPagerFunction);
        }
        // The failing id is resolved to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
