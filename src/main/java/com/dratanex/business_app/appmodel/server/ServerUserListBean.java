/*
 * Wraps the nas_users list of ServerFullUserInfoBean entries as one Serializable object.
 */
package com.dratanex.business_app.appmodel.server;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServerUserListBean implements Serializable {
    /**
     * Starts as an empty list, not null.
     */
    private List<ServerFullUserInfoBean> nas_users = new ArrayList<>();

    public List<ServerFullUserInfoBean> getNas_users() {
        return nas_users;
    }

    public void setNas_users(List<ServerFullUserInfoBean> nas_users) {
        this.nas_users = nas_users;
    }
}
