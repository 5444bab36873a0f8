/*
 * Supplies a dialog Builder that requires a FragmentActivity and keeps it, so builder subclasses
 * can reach the activity through getActivity. The fragment class itself adds nothing to
 * DialogFragment.
 */
package com.dratanex.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Dialogs opened from a FragmentActivity; their Builder keeps the activity.
 */
public class BaseDialogFragment extends DialogFragment {

    @SuppressWarnings("rawtypes")
    public static class Builder<B extends Builder> extends BaseDialog.Builder<B> {

        private final FragmentActivity mActivity;

        public Builder(FragmentActivity activity) {
            super(activity);
            mActivity = activity;
        }

        public FragmentActivity getActivity() {
            return mActivity;
        }
    }
}
