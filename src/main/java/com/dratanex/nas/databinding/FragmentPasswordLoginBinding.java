/*
 * Collects the views of the fragment_password_login layout, including an EyeEditText and several
 * AppCompat widgets, into final fields for direct access. inflate builds the layout and passes its
 * root to bind. bind looks up each required id in a fixed order and either builds the instance or
 * throws, naming the first missing id. Fields are set only by the private constructor and are
 * non-null once it runs.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;
import com.dratanex.nas.widget.EyeEditText;

public final class FragmentPasswordLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnLogin;

    @NonNull
    public final ConstraintLayout clHintOne;

    /**
     * Typed RelativeLayout even though its id starts with cl_. bind assigns the lookup result to
     * this type, so the view with id cl_phone must be a RelativeLayout or bind throws
     * ClassCastException.
     */
    @NonNull
    public final RelativeLayout clPhone;

    /**
     * bind requires the view with id edt_password to be an EyeEditText, not just any EditText.
     */
    @NonNull
    public final EyeEditText edtPassword;

    @NonNull
    public final AppCompatEditText edtPhone;

    @NonNull
    public final ImageButton ivClearAccount;

    @NonNull
    public final ImageButton ivClearPassword;

    @NonNull
    public final ImageView ivHintOne;

    @NonNull
    public final RelativeLayout rlPwd;

    @NonNull
    public final AppCompatTextView tvForgetPassword;

    @NonNull
    public final TextView tvHintOne;

    @NonNull
    public final TextView tvLine;

    @NonNull
    public final AppCompatTextView tvRegister;

    /**
     * Private, so instances come only from bind after every null check. The argument order must
     * match the call in bind. Several pairs share a type (two ImageButtons, two
     * AppCompatTextViews, two RelativeLayouts, two TextViews), so a swap would still compile but
     * would bind the wrong view.
     */
    private FragmentPasswordLoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnLogin,
            @NonNull ConstraintLayout clHintOne, @NonNull RelativeLayout clPhone, @NonNull EyeEditText edtPassword,
            @NonNull AppCompatEditText edtPhone, @NonNull ImageButton ivClearAccount,
            @NonNull ImageButton ivClearPassword, @NonNull ImageView ivHintOne, @NonNull RelativeLayout rlPwd,
            @NonNull AppCompatTextView tvForgetPassword, @NonNull TextView tvHintOne, @NonNull TextView tvLine,
            @NonNull AppCompatTextView tvRegister) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.clHintOne = clHintOne;
        this.clPhone = clPhone;
        this.edtPassword = edtPassword;
        this.edtPhone = edtPhone;
        this.ivClearAccount = ivClearAccount;
        this.ivClearPassword = ivClearPassword;
        this.ivHintOne = ivHintOne;
        this.rlPwd = rlPwd;
        this.tvForgetPassword = tvForgetPassword;
        this.tvHintOne = tvHintOne;
        this.tvLine = tvLine;
        this.tvRegister = tvRegister;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach false, LayoutInflater returns the layout's own root rather than parent,
        // which is what bind expects; parent still supplies matching layout params.
        View root = inflater.inflate(R.layout.fragment_password_login, parent, false);
        // The root is added before bind runs, so if bind throws, the root stays attached to
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPasswordLoginBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup. A break out of this labeled block skips the return
        // and leaves id naming the view that was not found.
        missingId: {
            // Lookups follow the alphabetical order of the field names, not the ids. If edt_phone
            // and tv_register were both missing, the error would name edt_phone, which is checked
            // first.
            id = R.id.btn_login;
            AppCompatButton btnLogin = rootView.findViewById(R.id.btn_login);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.clHintOne;
            ConstraintLayout clHintOne = rootView.findViewById(R.id.clHintOne);
            if (clHintOne == null) {
                break missingId;
            }

            id = R.id.cl_phone;
            RelativeLayout clPhone = rootView.findViewById(R.id.cl_phone);
            if (clPhone == null) {
                break missingId;
            }

            id = R.id.edt_password;
            EyeEditText edtPassword = rootView.findViewById(R.id.edt_password);
            if (edtPassword == null) {
                break missingId;
            }

            id = R.id.edt_phone;
            AppCompatEditText edtPhone = rootView.findViewById(R.id.edt_phone);
            if (edtPhone == null) {
                break missingId;
            }

            id = R.id.iv_clear_account;
            ImageButton ivClearAccount = rootView.findViewById(R.id.iv_clear_account);
            if (ivClearAccount == null) {
                break missingId;
            }

            id = R.id.iv_clear_password;
            ImageButton ivClearPassword = rootView.findViewById(R.id.iv_clear_password);
            if (ivClearPassword == null) {
                break missingId;
            }

            id = R.id.ivHintOne;
            ImageView ivHintOne = rootView.findViewById(R.id.ivHintOne);
            if (ivHintOne == null) {
                break missingId;
            }

            id = R.id.rl_pwd;
            RelativeLayout rlPwd = rootView.findViewById(R.id.rl_pwd);
            if (rlPwd == null) {
                break missingId;
            }

            id = R.id.tv_forget_password;
            AppCompatTextView tvForgetPassword = rootView.findViewById(R.id.tv_forget_password);
            if (tvForgetPassword == null) {
                break missingId;
            }

            id = R.id.tvHintOne;
            TextView tvHintOne = rootView.findViewById(R.id.tvHintOne);
            if (tvHintOne == null) {
                break missingId;
            }

            id = R.id.tvLine;
            TextView tvLine = rootView.findViewById(R.id.tvLine);
            if (tvLine == null) {
                break missingId;
            }

            id = R.id.tv_register;
            AppCompatTextView tvRegister = rootView.findViewById(R.id.tv_register);
            if (tvRegister == null) {
                break missingId;
            }

            // All lookups have succeeded here. The cast requires the layout's top-level element to
            // be a ConstraintLayout, or this throws ClassCastException.
            return new FragmentPasswordLoginBinding((ConstraintLayout) rootView, btnLogin, clHintOne, clPhone,
                    edtPassword, edtPhone, ivClearAccount, ivClearPassword, ivHintOne, rlPwd, tvForgetPassword,
                    tvHintOne, tvLine, tvRegister);
        }
        // The name is readable in a crash log, for example "com.dratanex.nas:id/btn_login".
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here surfaces a missing view at bind time instead of later, when a field would
        // first be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
