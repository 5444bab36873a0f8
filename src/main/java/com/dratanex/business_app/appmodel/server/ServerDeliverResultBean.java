package com.dratanex.business_app.appmodel.server;

import java.io.Serializable;
import java.util.List;

/**
 * The NAS users after the admin role was handed over (POST /v1/user/admin/deliver).
 */
public class ServerDeliverResultBean implements Serializable {
    private List<ServerFullUserInfoBean> nas_users;

    public List<ServerFullUserInfoBean> getNas_users() {
        return nas_users;
    }

    public void setNas_users(List<ServerFullUserInfoBean> nas_users) {
        this.nas_users = nas_users;
    }
}
