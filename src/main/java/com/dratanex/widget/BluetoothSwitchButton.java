package com.dratanex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The switch of the NAS's Bluetooth and Wi-Fi screens: a SwitchButton drawn in blue whose listener
 * is handed this type.
 */
public class BluetoothSwitchButton extends SwitchButton {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(BluetoothSwitchButton button, boolean isChecked);
    }

    public BluetoothSwitchButton(Context context) {
        this(context, null);
    }

    public BluetoothSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnColor(Color.parseColor("#FF037BFF"));
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener == null ? null
                : (SwitchButton.OnCheckedChangeListener) (button, isChecked) -> listener.onCheckedChanged(this, isChecked));
    }
}
