/*
 * Holds a share status int alongside a list of FileUserInfo entries.
 */
package com.dratanex.business_app.appmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileShareUserBean implements Serializable {

    int share_status;
    /**
     * Starts empty rather than null. setUsr_list replaces the list reference and accepts null.
     */
    List<FileUserInfo> usr_list = new ArrayList<>();

    public int getShare_status() {
        return share_status;
    }

    public void setShare_status(int share_status) {
        this.share_status = share_status;
    }

    public List<FileUserInfo> getUsr_list() {
        return usr_list;
    }

    public void setUsr_list(List<FileUserInfo> usr_list) {
        this.usr_list = usr_list;
    }
}
