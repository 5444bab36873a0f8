package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 * The storage mode the NAS switched to (/v1/disk/mode_switch).
 */
public class SwitchModeResponse implements Serializable {
    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
