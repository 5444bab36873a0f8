/*
 * Holds a list of UserDevicesBean entries in one Serializable object; the list starts null until
 * setUserDevices is called.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.List;

public class UserBindDeviceList implements Serializable {

    private List<UserDevicesBean> userDevices;

    public List<UserDevicesBean> getUserDevices() {
        return userDevices;
    }

    public void setUserDevices(List<UserDevicesBean> userDevices) {
        this.userDevices = userDevices;
    }

    @Override
    public String toString() {
        // Prints the list through its own toString, so a null list shows as userDevices=null.
        return "UserBindDeviceList{" +
                "userDevices=" + userDevices +
                '}';
    }
}
