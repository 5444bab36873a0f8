package com.dratanex.widget.verification;

/** A field that takes an SMS verification code of a fixed number of digits. */
public interface VerificationAction {

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    interface OnVerificationCodeChangedListener {
        /** the code changed, as TextWatcher.onTextChanged reports it */
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        /** all digits are typed */
        void onInputCompleted(CharSequence s);
    }
}
