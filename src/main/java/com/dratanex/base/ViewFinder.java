package com.dratanex.base;

import android.view.View;

/**
 * Finds a view of a fragment's layout by id. Declared outside the generic BaseFragment so that
 * screens that extend it raw keep the typed result.
 */
public interface ViewFinder {

    View getView();

    /** The view with the given id in the layout, or null before the view exists. */
    @SuppressWarnings("unchecked")
    default <V extends View> V findViewById(int id) {
        View root = getView();
        return root == null ? null : (V) root.findViewById(id);
    }
}
