/*
 * Wraps UserInfoShareBean entries under nas_users. The list has no initializer, so it is null
 * until set.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * description:获取所有用户信息
 */
public class GetAllUserResponseBean implements Serializable {
    ArrayList<UserInfoShareBean> nas_users;

    public ArrayList<UserInfoShareBean> getNas_users() {
        return nas_users;
    }

    public void setNas_users(ArrayList<UserInfoShareBean> nas_users) {
        this.nas_users = nas_users;
    }
}
