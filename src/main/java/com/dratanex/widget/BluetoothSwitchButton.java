package com.dratanex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The switch of the NAS's Bluetooth and Wi-Fi screens: a SwitchButton drawn in blue whose listener
 * is handed this type, and told when the switch is tapped while disabled.
 */
public class BluetoothSwitchButton extends SwitchButton {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(BluetoothSwitchButton button, boolean isChecked);

        /** The switch was tapped while disabled. */
        void onEnableFalse();
    }

    private OnCheckedChangeListener listener;

    public BluetoothSwitchButton(Context context) {
        this(context, null);
    }

    public BluetoothSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnColor(Color.parseColor("#FF037BFF"));
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener == null ? null
                : (SwitchButton.OnCheckedChangeListener) (button, isChecked) -> listener.onCheckedChanged(this, isChecked));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                listener.onEnableFalse();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
