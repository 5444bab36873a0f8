package com.dratanex.nas.ui.activity.transport;

import android.view.View;

/**
 * Callback that receives the view whose more-action control was clicked.
 */
public interface MoreActionClickListener {

    public void onMoreActionClick(View view);

}
