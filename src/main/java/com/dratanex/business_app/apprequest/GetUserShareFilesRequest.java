/*
 * Carries a list of DratanexNoBean entries under nas_users; the list is stored and returned by
 * reference and is null until set.
 */
package com.dratanex.business_app.apprequest;

import com.dratanex.business_app.appmodel.DratanexNoBean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetUserShareFilesRequest implements Serializable {
    ArrayList<DratanexNoBean> nas_users;

    public ArrayList<DratanexNoBean> getNas_users() {
        return nas_users;
    }

    public void setNas_users(ArrayList<DratanexNoBean> nas_users) {
        this.nas_users = nas_users;
    }
}
