package com.dratanex.business_app.apprequest;

/**
 * Switches the storage mode (/v1/disk/mode_switch); force 1 formats the disks.
 */
public class SwitchModeRequest {
    private int mode;
    private int force;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }
}
