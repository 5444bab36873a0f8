package com.dratanex.business_app.appmodel.server;

import java.io.Serializable;

/**
 * Whether a local account name is free (v1/user/checkOfflineName): is_ok 1 when it is.
 */
public class ServerCheckOfflineResultBean implements Serializable {
    private int is_ok;

    public int getIs_ok() {
        return is_ok;
    }

    public void setIs_ok(int is_ok) {
        this.is_ok = is_ok;
    }
}
