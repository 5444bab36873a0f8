package com.dratanex.business_app.appmodel;

import java.io.Serializable;

/**
 *
 * int permission = 2;//当前目录的权限 0:拒绝 1:读 2:写
 */
public class PermissionBean implements Serializable {
    /**
     * With no initializer this is 0 (deny) until set.
     */
    int permission;  //0:拒绝 1:读 2:写

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }
}
