package com.dratanex.business_app.apprequest;

import java.io.Serializable;

/**
 * Pairs an integer permission code with an integer dratanex_no; both default to 0, and this class
 * gives no meaning to particular values.
 */
public class SetUsbAuth implements Serializable {
    int permission;
    int dratanex_no;

    public int getDratanex_no() {
        return dratanex_no;
    }

    public void setDratanex_no(int dratanex_no) {
        this.dratanex_no = dratanex_no;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }
}
