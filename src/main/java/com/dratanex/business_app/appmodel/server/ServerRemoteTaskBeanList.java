/*
 * Wraps a list of ServerRemoteTaskBean entries as one Serializable object; the list is null until
 * setList is called.
 */
package com.dratanex.business_app.appmodel.server;

import java.io.Serializable;
import java.util.List;

public class ServerRemoteTaskBeanList implements Serializable {
    private List<ServerRemoteTaskBean> list;

    public List<ServerRemoteTaskBean> getList() {
        return list;
    }

    public void setList(List<ServerRemoteTaskBean> list) {
        this.list = list;
    }
}
