/*
 * Binds the account-security layout: a ConstraintLayout root holding a TitleBar and three child
 * layouts, each wrapped in its own BaseNewItemLayoutBinding. The inflate methods feed into bind,
 * which looks the views up in a fixed order. bind stops at the first missing id and reports its
 * resource name in a NullPointerException, so no partly filled binding is returned.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.bar.TitleBar;
import com.dratanex.nas.R;

public final class ActivityAccountSecurityBinding implements ViewBinding {
    /**
     * Private root, reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * clLogOff, clPhone and clPsd are three separate bindings of the same item layout, each built
     * from a different found view, so each field refers to the views of its own row.
     */
    @NonNull
    public final BaseNewItemLayoutBinding clLogOff;

    @NonNull
    public final BaseNewItemLayoutBinding clPhone;

    @NonNull
    public final BaseNewItemLayoutBinding clPsd;

    @NonNull
    public final TitleBar titleBar;

    private ActivityAccountSecurityBinding(@NonNull ConstraintLayout rootView,
            @NonNull BaseNewItemLayoutBinding clLogOff, @NonNull BaseNewItemLayoutBinding clPhone,
            @NonNull BaseNewItemLayoutBinding clPsd, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.clLogOff = clLogOff;
        this.clPhone = clPhone;
        this.clPsd = clPsd;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the call returns the layout root rather than the parent;
        // bind needs that root for its cast, and any attaching is done by hand with addView.
        View root = inflater.inflate(R.layout.activity_account_security, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.cl_log_off;
            View clLogOff = rootView.findViewById(id);
            if (clLogOff == null) {
                break missingId;
            }
            // The found view is wrapped right after its null check, before the next lookup; the
            // field holds this binding, not the raw view.
            BaseNewItemLayoutBinding binding_clLogOff = BaseNewItemLayoutBinding.bind(clLogOff);

            id = R.id.cl_phone;
            View clPhone = rootView.findViewById(id);
            if (clPhone == null) {
                break missingId;
            }
            BaseNewItemLayoutBinding binding_clPhone = BaseNewItemLayoutBinding.bind(clPhone);

            id = R.id.cl_psd;
            View clPsd = rootView.findViewById(id);
            if (clPsd == null) {
                break missingId;
            }
            BaseNewItemLayoutBinding binding_clPsd = BaseNewItemLayoutBinding.bind(clPsd);

            // This id is titleBar, unlike the snake_case ids above, so the layout must declare
            // exactly that name.
            id = R.id.titleBar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // The root passed in must itself be a ConstraintLayout, or the cast throws
            // ClassCastException.
            return new ActivityAccountSecurityBinding((ConstraintLayout) rootView, binding_clLogOff,
                    binding_clPhone, binding_clPsd, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
