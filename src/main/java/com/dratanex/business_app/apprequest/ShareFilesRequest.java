/*
 * Describes a sharing request: the ShareFileInfo files, an integer position, an integer
 * share_status and a list of FileUserInfo entries in usr_list.
 */
package com.dratanex.business_app.apprequest;

import com.dratanex.business_app.appmodel.FileUserInfo;
import com.dratanex.business_app.appmodel.ShareFileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShareFilesRequest implements Serializable {
    ArrayList<ShareFileInfo> files;
    int position;
    int share_status;
    /**
     * Starts as an empty list, unlike files, which stays null until set, so getUsr_list returns an
     * empty list on a fresh instance. setUsr_list swaps in the caller's list by reference.
     */
    List<FileUserInfo> usr_list=new ArrayList<>();

    public ArrayList<ShareFileInfo> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<ShareFileInfo> files) {
        this.files = files;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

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
