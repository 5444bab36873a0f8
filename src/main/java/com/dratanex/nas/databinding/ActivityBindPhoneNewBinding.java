/*
 * Declares the typed fields of the activity_bind_phone_new layout for the data-binding library: an
 * included custom title bar, a FrameLayout and two AppCompatTextViews. The static inflate and bind
 * overloads never construct a binding themselves. They go through ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with this layout id and cast the result to this type. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * ones that take one.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratanex.nas.R;

public abstract class ActivityBindPhoneNewBinding extends ViewDataBinding {
    @NonNull
    public final CustomTitleBarBinding customTitleBar;

    @NonNull
    public final FrameLayout navHostFragment;

    @NonNull
    public final AppCompatTextView tvPhoneHint;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Subclasses pass the binding component, the root view and the number of observable fields
     * they track up to ViewDataBinding, then the child views they have already found.
     */
    protected ActivityBindPhoneNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomTitleBarBinding customTitleBar, FrameLayout navHostFragment,
            AppCompatTextView tvPhoneHint, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customTitleBar = customTitleBar;
        this.navHostFragment = navHostFragment;
        this.tvPhoneHint = tvPhoneHint;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityBindPhoneNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBindPhoneNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation and binding both happen inside inflateInternal, and attachToRoot is passed on
        // unchanged.
        return ViewDataBinding.<ActivityBindPhoneNewBinding>inflateInternal(inflater, R.layout.activity_bind_phone_new, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBindPhoneNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBindPhoneNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the overload above, with no parent and no attachment.
        return ViewDataBinding.<ActivityBindPhoneNewBinding>inflateInternal(inflater, R.layout.activity_bind_phone_new, null, false, component);
    }

    public static ActivityBindPhoneNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBindPhoneNewBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding for this layout id, and the cast assumes it
        // yields an ActivityBindPhoneNewBinding.
        return (ActivityBindPhoneNewBinding)bind(component, view, R.layout.activity_bind_phone_new);
    }
}
