package com.dratanex.nas.bean;

import java.io.Serializable;

/**
 * A row of a simple device setting list: a name and a value; status 1 selected, 0 not selected
 * (a choice), -1 a row that opens further settings.
 */
public class SimpleDeviceSettingBean implements Serializable {

    private final String name;
    private final String value;
    private int status;

    public SimpleDeviceSettingBean(String name, String value, int status) {
        this.name = name;
        this.value = value;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
