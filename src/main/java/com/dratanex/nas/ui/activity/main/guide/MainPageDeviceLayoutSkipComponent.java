package com.dratanex.nas.ui.activity.main.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dratanex.nas.R;
import com.dratanex.nas.ui.activity.main.guide.base.Component;

public class MainPageDeviceLayoutSkipComponent implements Component {
    /**
     * This stays null until getView runs. setOnClickListener only updates the most recently
     * inflated view, if any; otherwise getView applies the stored listener.
     */
    LinearLayout ll = null;

    View.OnClickListener onClickListener;

    public MainPageDeviceLayoutSkipComponent() {
    }

    public MainPageDeviceLayoutSkipComponent(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    @Override
    public View getView(LayoutInflater inflater) {
        ll = (LinearLayout) inflater.inflate(R.layout.guide_mainpage_skip, null);


        // With the no-arg constructor, no listener is attached here unless setOnClickListener ran
        // first. Both getView and setOnClickListener put the listener on tvSkip.
        if (onClickListener != null) {
            View v = ll.findViewById(R.id.tvSkip);
            v.setOnClickListener(onClickListener);
        }
        return ll;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        if (ll != null) {
            ll.findViewById(R.id.tvSkip).setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getAnchor() {
        return ANCHOR_TOP;
    }

    @Override
    public int getFitPosition() {
        return FIT_START;
    }

    @Override
    public int getXOffset() {
        return 315;
    }

    @Override
    public int getYOffset() {
        return -18;
    }
}
